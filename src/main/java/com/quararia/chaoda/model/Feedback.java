/*
 * Plain data holder of one feedback entry.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A feedback the user sent; type 1 is a complaint, isDeal tells whether it was handled.
 */
@Data
public class Feedback {
    private int type;
    private String content;
    private String createTime;
    private boolean isDeal;

    /**
     * Lombok names this boolean's getter isDeal(); isIsDeal() is a second name for the same value.
     */
    public boolean isIsDeal() {
        return isDeal;
    }
}
