/*
 * One offline points redemption by a customer; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.quararia.chaoda.model.integral;

import lombok.Data;

@Data
public class OfflineConsumeIntegral {
    private Long cashierId;
    // 用户积分
    private Integer consumeIntegral;
    // 消费者id
    private Long customerId;
    // 消费项目
    private String consumeItem;
    // 用户备注
    private  String remark;
    /*消费项目id*/
    private Long consumeItemId;

}
