/*
 * One progress step: when it happened and its status text.
 */
package com.quararia.chaoda.model.chaoda;

import lombok.Data;

/**
 * One step of a rescue order's progress.
 */
@Data
public class RescueStatus {
    private String createTime;
    private String statusComment;
}
