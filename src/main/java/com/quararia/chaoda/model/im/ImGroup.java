/*
 * Group id and name plus its members, each an ImFriendInfo keyed by its username.
 */
package com.quararia.chaoda.model.im;

import java.util.List;

import lombok.Data;

/**
 * An IM group with its members.
 */
@Data
public class ImGroup {
    private String groupId;
    private String groupName;
    private List<ImFriendInfo> memberList;
}
