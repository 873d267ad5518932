/*
 * Id, name, picture, grade and city, with the position as two doubles.
 */
package com.quararia.chaoda.model.trip;

import lombok.Data;

/**
 * A scenic spot; blat/blng are Baidu coordinates.
 */
@Data
public class TripSpot {
    private long id;
    private String name;
    private String picture;
    private String grade;
    private String city;
    private double blat;
    private double blng;
}
