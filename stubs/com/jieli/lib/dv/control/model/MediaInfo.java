// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): what a stream carries.
package com.jieli.lib.dv.control.model;

/** The media a stream carries: path, size, duration (s), frame and sample rate. */
public class MediaInfo implements Cloneable {
    private String path;
    private int width;
    private int height;
    private int duration;
    private int frameRate;
    private int sampleRate = 8000;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getFrameRate() { return frameRate; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
