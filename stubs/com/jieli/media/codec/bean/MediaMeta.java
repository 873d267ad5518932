// Stand-in for the JieLi media codec (com.jieli.media.codec): what a conversion produced.
package com.jieli.media.codec.bean;

/** The source path and size of a converted frame. */
public class MediaMeta {
    private final String path;
    private final int duration;
    private final int width;
    private final int height;

    public MediaMeta(String path, int duration, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }
    public int getDuration() { return duration; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
