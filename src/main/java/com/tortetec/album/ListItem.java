/*
 * Plain mutable holder for one album entry; every field stays null until its setter runs.
 * LocalFileActivity sets url and fpath to the same local file path.
 */
package com.tortetec.album;

/** One file of an album: its name, where to fetch it, the camera path and the time. */
public class ListItem {
    private String url;
    private String name;
    private String fpath;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
