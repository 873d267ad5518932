/*
 * Lombok @Data bean for coupon, item and commission link data. Every field, including counts,
 * rates and times, is a String that callers must parse.
 */
package com.quararia.chaoda.model.tbk;

import lombok.Data;

@Data
public class TbkLink {
    private String couponClickUrl;
    private String couponEndTime;
    private String couponInfo;
    private String couponRemainCount;
    private String couponStartTime;
    private String couponTotalCount;
    private String itemId;
    private String itemUrl;
    private String maxCommissionRate;
    private String minCommissionRate;
    private String shortUrl;
    private String tpwd;
}
