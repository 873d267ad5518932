/*
 * Id, name, description, image, points cost, price strings and the stock left as an int.
 */
package com.quararia.chaoda.model.store;

import lombok.Data;

/**
 * A product of the points mall.
 */
@Data
public class Product {
    private long id;
    private String productName;
    private String productDesc;
    private String image;
    private int costIntegral;
    private String price;
    private String marketPrice;
    private int restStock;
}
