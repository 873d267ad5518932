/*
 * Cart row: its own id, the product's id, name and image, plus points per piece and the piece
 * count.
 */
package com.quararia.chaoda.model.store;

import lombok.Data;

/**
 * A product in the cart: costIntegral points each, cartNum pieces.
 */
@Data
public class Cart {
    private long id;
    private long productId;
    private String productName;
    private String mainImage;
    private int costIntegral;
    private int cartNum;
}
