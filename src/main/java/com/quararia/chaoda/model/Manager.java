/*
 * A staff member's name, phone and picture, plus a separate IM id and IM picture for chat; the
 * nested Role carries the role name.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A shop staff member the customer can call or chat with.
 */
@Data
public class Manager {
    private String name;
    private String phone;
    private String headUrl;
    private String imUserId;
    private String imHeadUrl;
    private Role role;

    @Data
    public static class Role {
        private String roleName;
    }
}
