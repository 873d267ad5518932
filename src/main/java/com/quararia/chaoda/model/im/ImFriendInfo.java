/*
 * Three strings: IM id, nickname and head portrait address.
 */
package com.quararia.chaoda.model.im;

import lombok.Data;

/**
 * An IM user: username is the IM user id.
 */
@Data
public class ImFriendInfo {
    private String username;
    private String nickName;
    private String headPortraitUrl;
}
