/*
 * Holds shared string keys for page arguments, here the integral-record key.
 */
package com.quararia.chaoda.util;

public class PageParam {
    // 积分记录
    public static final String IntegralSubFragment_integral = "IntegralSubFragment_integral";

}
