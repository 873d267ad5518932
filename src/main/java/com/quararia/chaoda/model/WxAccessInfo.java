package com.quararia.chaoda.model;

import lombok.Data;

/**
 * WeChat sign-in result: the app token and phone, or the WeChat token to register with.
 */
@Data
public class WxAccessInfo {
    private String token;
    private String phone;
    private WxMsg wxMsg;

    @Data
    public static class WxMsg {
        private String access_token;
    }
}
