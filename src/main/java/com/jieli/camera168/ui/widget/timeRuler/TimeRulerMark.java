/*
 * A plain holder for one zoom level of the time ruler, with no logic or range checks. The int
 * fields start at 0 and dateFormat starts as null until a setter is called, so a level used before
 * it is filled holds zeros.
 */
package com.jieli.camera168.ui.widget.timeRuler;

/** One zoom level of the time ruler: seconds per screen, mark spacing, label format, width. */
public class TimeRulerMark {
    private int oneScreenInSec;
    private int keyMarkInSec;
    private int minMarkInSec;
    private String dateFormat;
    private int viewLength;

    public int getOneScreenInSec() { return oneScreenInSec; }
    public void setOneScreenInSec(int oneScreenInSec) { this.oneScreenInSec = oneScreenInSec; }
    public int getKeyMarkInSec() { return keyMarkInSec; }
    public void setKeyMarkInSec(int keyMarkInSec) { this.keyMarkInSec = keyMarkInSec; }
    public int getMinMarkInSec() { return minMarkInSec; }
    public void setMinMarkInSec(int minMarkInSec) { this.minMarkInSec = minMarkInSec; }
    public String getDateFormat() { return dateFormat; }
    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
    public int getViewLength() { return viewLength; }
    public void setViewLength(int viewLength) { this.viewLength = viewLength; }
}
