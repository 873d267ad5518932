/*
 * Holds one model of a car series, with its name and model year.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A car model of a series.
 */
@Data
public class CarModel {
    private int id;
    private int audiId;
    private String name;
    private String modelYear;
}
