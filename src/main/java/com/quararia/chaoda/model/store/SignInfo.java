/*
 * Sign-in summary bean; Lombok @Data generates accessors, equals, hashCode and toString for the
 * counters, the balance and the nested settings.
 */
package com.quararia.chaoda.model.store;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SignInfo {

    private int continueSignDay;
    /**
     * For a primitive boolean, Lombok drops the "is" prefix, so the accessors are isTodaySign()
     * and setTodaySign().
     */
    private boolean isTodaySign;
    private int signNum;
    private int totalSignDay;
    private SignSetting signIntegralSetting;

    // 可用积分数量
    private BigDecimal integral;

    // 本月过期积分
    private String monthExpireIntegral;

    @Data
    public static class SignSetting{
        private int dailySign;
        private int rewardMultiple;
        private int continueSignDay;
    }
}
