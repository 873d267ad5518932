/*
 * Holds one membership package record for a car as plain fields. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and canLook, a primitive, defaults to false.
 */
package com.quararia.chaoda.model;

import lombok.Data;

@Data
public class MemberProject {
    private String carFrame;
    private Integer carId;
    private Integer id;
    private Integer level;
    private Integer packageId;
    private String packageName;
    private Double price;
    private String startTime;
    private String stopTime;
    private String updateTime;
    private Integer validPeriod;
    private boolean canLook;
    private String cardImg;
    private String styleImg;
    private String memberScanUrl;
    private String memberName;
}
