/*
 * One product as listed by a shop, linking shop and product ids and embedding a MallProduct;
 * prices are strings.
 */
package com.quararia.chaoda.model.mall;

import lombok.Data;

@Data
public class ProductCenter {

    private Integer createBySelf;

    private Long id;

    private String originalPrice;

    private String price;

    private Long productId;

    private Long productShopId;

    private Integer recommandStatus;

    private Integer retailTimeType;

    private Integer retailType;

    private Long shopId;

    private MallProduct product;
}
