/*
 * A thumbnail request keyed by path: equals and hashCode use path only, so two requests for one
 * path count as one in lists and sets, whatever videoFile holds.
 */
package com.jieli.camera168.model;

import java.util.Objects;

/** A thumbnail request for one file. */
public class ThumbInfo {
    private String path;
    private boolean videoFile;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public boolean isVideoFile() { return videoFile; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbInfo && Objects.equals(path, ((ThumbInfo) o).path);
    }

    @Override
    public int hashCode() { return Objects.hashCode(path); }
}
