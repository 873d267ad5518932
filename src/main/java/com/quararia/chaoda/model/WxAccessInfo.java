/*
 * Both classes implement Serializable, so the whole result, nested WxMsg included, can be
 * serialized; access_token keeps its JSON-style name.
 */
package com.quararia.chaoda.model;

import java.io.Serializable;

import lombok.Data;

/**
 * WeChat sign-in result: the app token and phone, or the WeChat token to register with.
 */
@Data
public class WxAccessInfo implements Serializable {
    private String token;
    private String phone;
    private WxMsg wxMsg;

    @Data
    public static class WxMsg implements Serializable {
        private String access_token;
    }
}
