/*
 * Two strings naming the conversation's type and its target id.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Extras of a Huawei push that opens a conversation.
 */
@Data
public class HwPushData {
    private String conversationType;
    private String targetId;
}
