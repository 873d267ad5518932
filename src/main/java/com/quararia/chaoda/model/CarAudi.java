/*
 * Lombok data holder pairing an id with a display name.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A car series of a brand.
 */
@Data
public class CarAudi {
    private int id;
    private String name;
}
