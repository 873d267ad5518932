/*
 * Three order counts by state; Lombok @Data supplies accessors.
 */
package com.quararia.chaoda.model.mall;

import lombok.Data;

@Data
public class OrderCount {
    Integer notPayCount;//未支付
    Integer notReceiveCount;//待收货
    Integer notSendCount;//待发货
}
