/*
 * Name, mileage and three double prices: price, original price and the range's upper bound.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A maintenance item with its price range; maxPrice 0 means a single price.
 */
@Data
public class MaintainProject {
    private String name;
    private int mileage;
    private double price;
    private double oriPrice;
    private double maxPrice;
}
