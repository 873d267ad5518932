/*
 * Order number, int status and its description, the items bought and the delivery Address.
 */
package com.quararia.chaoda.model.store;

import java.util.List;

import lombok.Data;

/**
 * An order of the points mall; status 2 shows its status text.
 */
@Data
public class Order {
    private String orderNo;
    private int status;
    private String orderStatusDesc;
    private List<OrderItemListBean> orderItemList;
    private Address address;

    /**
     * One line of the order: product id, name, image, count and points per piece, with price and
     * market price kept as strings.
     */
    @Data
    public static class OrderItemListBean {
        private long productId;
        private String productName;
        private String productImage;
        private int productNum;
        private int productCostIntegral;
        private String productPrice;
        private String productMarketPrice;
    }
}
