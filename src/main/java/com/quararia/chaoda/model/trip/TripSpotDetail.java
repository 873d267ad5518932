/*
 * Full spot record: strings for address, grade, introduction, notice, traffic, open time and
 * phone, doubles blat and blng, and a list of nested Image objects, each wrapping one img string.
 */
package com.quararia.chaoda.model.trip;

import java.util.List;

import lombok.Data;

/**
 * Details of a scenic spot.
 */
@Data
public class TripSpotDetail {
    private long id;
    private String name;
    private String city;
    private String address;
    private String grade;
    private String introduction;
    private String notice;
    private String traffic;
    private String openTime;
    private String phone;
    private double blat;
    private double blng;
    private List<Image> images;


    @Data
    public static class Image {
        private String img;
    }
}
