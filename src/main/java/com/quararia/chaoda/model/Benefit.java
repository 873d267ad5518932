/*
 * Holds a status code and a use count, with Lombok generating the accessors.
 */
package com.quararia.chaoda.model;

import lombok.Data;
import lombok.ToString;

/**
 * @Description :  抵扣券
 */
@Data
@ToString
public class Benefit {

    /**
     * 用户权益状态
     */
    private int status;
    private int totalCanUseTimes;


    /**
     *  权益可以使用  true
     *  权益不可以使用  false
     */
    public boolean canUse() {
        // For example, status 1 with 0 uses gives false, status 2 ignores the count, and any other
        // status gives false.
        return (status == 1 && totalCanUseTimes > 0) || status == 2;
    }

    /**
     * 状态为 1 时显示次数
     */
    public boolean showCount() {
        return status == 1;
    }
}
