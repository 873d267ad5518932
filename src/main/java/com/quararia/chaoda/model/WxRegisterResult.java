/*
 * Carries a token and phone number, with Lombok's @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.quararia.chaoda.model;

import lombok.Data;

@Data
public class WxRegisterResult {
    String token;
    String phone;
}
