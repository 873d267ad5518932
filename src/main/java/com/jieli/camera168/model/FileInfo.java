/*
 * Describes one media file, either on the device or a local download, and travels between
 * components as a Parcel or as a serialized object. Equality rests on path, localPath and source
 * only, so selection and download flags can change without changing identity. getStartTime parses
 * createTime, and getEndTime adds duration to that result. clone gives an independent copy because
 * every field is a primitive or an immutable String.
 */
package com.jieli.camera168.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * A media file of the device (source 0) or a local download. Built from the device's file-list
 * JSON by JSonManager; createTime is yyyyMMddHHmmss, duration in seconds, offset in ms.
 */
public class FileInfo implements Serializable, Parcelable, Cloneable {
    private String name;
    private String path;
    private String localPath;
    private long size;
    /**
     * FileScanner sets 1 for local files; together with path it decides equality.
     */
    private int source;
    private boolean video;
    private int type;
    private String cameraType;
    private String createTime;
    private int duration;
    private int rate;
    private int width;
    private int height;
    private int offset;
    private int thumbType;
    private boolean selected;
    private boolean newDownloaded;

    public FileInfo() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCameraType() { return cameraType; }
    public void setCameraType(String cameraType) { this.cameraType = cameraType; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getRate() { return rate; }
    public void setRate(int rate) { this.rate = rate; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public int getThumbType() { return thumbType; }
    public void setThumbType(int thumbType) { this.thumbType = thumbType; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isNewDownloaded() { return newDownloaded; }
    public void setNewDownloaded(boolean newDownloaded) { this.newDownloaded = newDownloaded; }

    /** The recording start, from createTime. */
    public Calendar getStartTime() {
        // The Calendar starts at the current time, so a null or unparsable createTime gives "now"
        // rather than an error.
        Calendar calendar = Calendar.getInstance();
        if (createTime != null) {
            try {
                // Locale.US keeps digit parsing independent of the device locale; SimpleDateFormat
                // is lenient by default, so an out-of-range field such as month 13 rolls over
                // instead of failing.
                calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(createTime));
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }

    /** The recording end: start plus duration. */
    public Calendar getEndTime() {
        Calendar calendar = getStartTime();
        // Example: a start of 10:00:00 with duration 90 gives 10:01:30; a duration of 0 makes the
        // end equal the start.
        calendar.add(Calendar.SECOND, duration);
        return calendar;
    }

    public Calendar getFileEndTime() {
        return getEndTime();
    }

    @Override
    public Object clone() {
        try {
            // The shallow copy is independent because all fields are Strings, primitives or
            // booleans; a ThumbnailInfo clones as a ThumbnailInfo.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileInfo)) return false;
        FileInfo other = (FileInfo) o;
        // A device entry and a local entry with the same path differ because source differs; name,
        // size, selected and newDownloaded are ignored, so toggling selection keeps equality.
        return source == other.source && Objects.equals(path, other.path) && Objects.equals(localPath, other.localPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps hash-based collections
        // consistent with equals.
        return Objects.hash(path, localPath, source);
    }

    @Override
    public String toString() {
        return "FileInfo{path=" + path + ", createTime=" + createTime + ", duration=" + duration + ", video=" + video + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes through Java serialization as one value, and createFromParcel
        // reads it back the same way, so both sides need the same class definition.
        dest.writeSerializable(this);
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            // Serialization keeps the runtime class, so a ThumbnailInfo written here comes back as
            // a ThumbnailInfo.
            return (FileInfo) in.readSerializable();
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
