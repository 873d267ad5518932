/*
 * Pairs a time stamp and a type with the saved path of one video thumbnail; the time stamp has no
 * setter.
 */
package com.jieli.camera168.model;

/** A saved video thumbnail at a time stamp. */
public class VideoThumbInfo {
    private long timestamp;
    private int type;
    private String saveUrl;

    public long getTimestamp() { return timestamp; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getSaveUrl() { return saveUrl; }
    public void setSaveUrl(String saveUrl) { this.saveUrl = saveUrl; }
}
