/*
 * Pairs a coupon status code with a count; Lombok adds getters and setters.
 */
package com.quararia.chaoda.model.coupon;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CouponNumber {

    private int couponStatus;
    private int number;
}
