/*
 * Carries a set of driving figures, including separate monthly counts, through getters and setters
 * that neither compute nor check anything. Time spans are held as start and end strings with no
 * enforced format, and counts and durations are ints that read 0 when unset.
 */
package com.quararia.chaoda.model;

public class DailySummary {
    /**
     * 总里程
     */
    private double totalMileage;
    /**
     * 怠速时间
     */
    private int idleTime;
    /**
     * 急加速次数
     */
    private int sharpAccelerateTimes;
    /**
     * 急减速次数
     */
    private int sharpDecelerateTimes;

    //夜间驾驶
    private String nightDriveStart;
    /**
     * Set independently of nightDriveStart; nothing checks that a start has an end or that the end
     * follows the start.
     */
    private String nightDriveEnd;
    //疲劳驾驶
    private String tiredDriveStart;
    /**
     * Follows the same pairing rule as the night drive fields.
     */
    private String tiredDriveEnd;
    //本月急加速、急减速次数
    private int monthlySharpAccelerateTimes;
    /**
     * The monthly counts are separate fields; nothing here adds the sharp acceleration and
     * deceleration counts above into them.
     */
    private int monthlySharpDecelerateTimes;
    //热车时间
    private int hotCarTime;

    public int getSharpDecelerateTimes() {
        return sharpDecelerateTimes;
    }

    public void setSharpDecelerateTimes(int sharpDecelerateTimes) {
        this.sharpDecelerateTimes = sharpDecelerateTimes;
    }

    public String getTiredDriveStart() {
        return tiredDriveStart;
    }

    public void setTiredDriveStart(String tiredDriveStart) {
        this.tiredDriveStart = tiredDriveStart;
    }

    public String getTiredDriveEnd() {
        return tiredDriveEnd;
    }

    public void setTiredDriveEnd(String tiredDriveEnd) {
        this.tiredDriveEnd = tiredDriveEnd;
    }

    public int getHotCarTime() {
        return hotCarTime;
    }

    public void setHotCarTime(int hotCarTime) {
        this.hotCarTime = hotCarTime;
    }

    public int getMonthlySharpAccelerateTimes() {
        return monthlySharpAccelerateTimes;
    }

    public void setMonthlySharpAccelerateTimes(int monthlySharpAccelerateTimes) {
        this.monthlySharpAccelerateTimes = monthlySharpAccelerateTimes;
    }

    public String getNightDriveStart() {
        return nightDriveStart;
    }

    public void setNightDriveStart(String nightDriveStart) {
        this.nightDriveStart = nightDriveStart;
    }

    public int getMonthlySharpDecelerateTimes() {
        return monthlySharpDecelerateTimes;
    }

    public void setMonthlySharpDecelerateTimes(int monthlySharpDecelerateTimes) {
        this.monthlySharpDecelerateTimes = monthlySharpDecelerateTimes;
    }

    /**
     * The class has no setter for this field, so it stays 0.0 unless filled reflectively, for
     * example by a JSON mapper.
     */
    public double getTotalMileage() {
        return totalMileage;
    }

    public int getSharpAccelerateTimes() {
        return sharpAccelerateTimes;
    }

    public void setSharpAccelerateTimes(int sharpAccelerateTimes) {
        this.sharpAccelerateTimes = sharpAccelerateTimes;
    }

    /**
     * An int with no unit stated here, like hotCarTime.
     */
    public int getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public String getNightDriveEnd() {
        return nightDriveEnd;
    }

    public void setNightDriveEnd(String nightDriveEnd) {
        this.nightDriveEnd = nightDriveEnd;
    }
}
