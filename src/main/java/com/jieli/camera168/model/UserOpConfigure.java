/*
 * A serializable snapshot of the ruler state: timer mode plus the current time and the cut points,
 * all in milliseconds. Nothing checks that left <= center <= right.
 */
package com.jieli.camera168.model;

import java.io.Serializable;

/** What the user was doing on the ruler, handed between the portrait and landscape screens. */
public class UserOpConfigure implements Serializable {
    private int timerMode;
    private long currentTimeMs;
    private long cutLeftTimeMs;
    private long cutRightTimeMs;
    private long cutCenterTimeMs;

    public int getTimerMode() { return timerMode; }
    public void setTimerMode(int timerMode) { this.timerMode = timerMode; }
    public long getCurrentTimeMs() { return currentTimeMs; }
    public void setCurrentTimeMs(long currentTimeMs) { this.currentTimeMs = currentTimeMs; }
    public long getCutLeftTimeMs() { return cutLeftTimeMs; }
    public void setCutLeftTimeMs(long cutLeftTimeMs) { this.cutLeftTimeMs = cutLeftTimeMs; }
    public long getCutRightTimeMs() { return cutRightTimeMs; }
    public void setCutRightTimeMs(long cutRightTimeMs) { this.cutRightTimeMs = cutRightTimeMs; }
    /**
     * These accessors spell the suffix MS, while the field and the other accessors use Ms; callers
     * must use the spelling shown.
     */
    public long getCutCenterTimeMS() { return cutCenterTimeMs; }
    public void setCutCenterTimeMS(long cutCenterTimeMs) { this.cutCenterTimeMs = cutCenterTimeMs; }
}
