/*
 * Plain data holder for a move-car code record; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.quararia.chaoda.model.movecar;

import lombok.Data;

@Data
public class MoveCarCode {
    private Long carId;
    private String createTime;
    private Long id;
    private Long pid;
    private Boolean privacy;
    private String carNum;
    private String bindDate;
    private String phone;
    private String url;
}
