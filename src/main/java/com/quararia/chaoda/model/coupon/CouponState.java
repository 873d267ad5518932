package com.quararia.chaoda.model.coupon;

import lombok.Data;

/**
 * Whether the user has coupons to collect (callers read only the envelope).
 */
@Data
public class CouponState {

}
