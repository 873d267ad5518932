/*
 * Extends FileInfo with the thumbnail's save location and a cache time stamp, and inherits
 * FileInfo's equality on path, localPath and source.
 */
package com.jieli.camera168.model;

/** A file's thumbnail: where it is saved and the file it shows. */
public class ThumbnailInfo extends FileInfo {
    private String saveUrl;
    private long cacheThumbTimestamp;

    public String getSaveUrl() { return saveUrl; }
    public void setSaveUrl(String saveUrl) { this.saveUrl = saveUrl; }
    public long getCacheThumbTimestamp() { return cacheThumbTimestamp; }
    // start and end follow createTime and duration, which are copied too
    public void setStartTime(java.util.Calendar c) { }
    public void setEndTime(java.util.Calendar c) { }
    public void setFileEndTime(java.util.Calendar c) { }
}
