/*
 * Holds five integral figures as strings, each read and written only through a plain getter and
 * setter with no parsing, arithmetic or checks.
 */
package com.quararia.chaoda.model;

public class Award {
    /**
     * These fields have no access modifier, so classes in this package can read or write them
     * directly without the setters; each is null until set.
     */
    String currentIntegral;
    String yesterdayIntegral;
    String totalIntegral;
    String largestRemainIntegral;
    //当前积分 未提现
    String currentIntegralNotWithdraw;

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getYesterdayIntegral() {
        return yesterdayIntegral;
    }

    public void setYesterdayIntegral(String yesterdayIntegral) {
        this.yesterdayIntegral = yesterdayIntegral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getLargestRemainIntegral() {
        return largestRemainIntegral;
    }

    public void setLargestRemainIntegral(String largestRemainIntegral) {
        this.largestRemainIntegral = largestRemainIntegral;
    }

    /**
     * Nothing ties this value to currentIntegral; the two are set independently.
     */
    public String getCurrentIntegralNotWithdraw() {
        return currentIntegralNotWithdraw;
    }

    public void setCurrentIntegralNotWithdraw(String currentIntegralNotWithdraw) {
        this.currentIntegralNotWithdraw = currentIntegralNotWithdraw;
    }
}
