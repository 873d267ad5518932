/*
 * Prices are strings, so comparing price with originalPrice needs parsing; preMonth is an int.
 */
package com.quararia.chaoda.model.trip;

import lombok.Data;

/**
 * A kind of travel card on sale: price, original price and months of validity.
 */
@Data
public class TripCardType {
    private int id;
    private String name;
    private String background;
    private String price;
    private String originalPrice;
    private int preMonth;
}
