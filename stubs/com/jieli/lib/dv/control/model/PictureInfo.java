// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): a received thumbnail frame.
package com.jieli.lib.dv.control.model;

/** A thumbnail frame: its time stamp and whether it is the last of the batch. */
public class PictureInfo extends MediaInfo {
    private long time;
    private boolean last;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isLast() { return last; }
    public void setLast(boolean last) { this.last = last; }

    @Override
    public Object clone() {
        return super.clone();
    }
}
