/*
 * Entry carrying a type, flags, a coupon and a nested list; @Data already generates what the other
 * annotations add.
 */
package com.quararia.chaoda.model.delegate;

import com.quararia.chaoda.model.coupon.Coupon;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@Getter
@Data
public class CouponGroup {
    int couponType;
    /**
     * The generated equals, hashCode and toString recurse into these nested entries.
     */
    List<CouponGroup> list;
    boolean isTitle;
    String couponTypeName;
    boolean isExpanded;
    Coupon coupon;
    boolean isLastInGroup;
}
