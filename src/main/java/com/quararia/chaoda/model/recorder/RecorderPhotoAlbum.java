/*
 * Holds the card's total file count and one page of DeviceFile entries in indexs.
 */
package com.quararia.chaoda.model.recorder;

import com.lormelio.videolist.visibility.items.ListItem;

import java.util.List;

import lombok.Data;

/**
 * One page of the files on the recorder's card and their total count. A file is an item of the
 * album's auto-playing video list.
 */
@Data
public class RecorderPhotoAlbum {
    private int total;
    private List<DeviceFile> indexs;

    /**
     * Each file carries its begin time, a long duration, thumbnail and live addresses, and a local
     * file name and path.
     */
    @Data
    public static class DeviceFile implements ListItem {
        private String beginTime;
        private long duration;
        private String thumbUrl;
        private String liveUrl;
        private String localFileName;
        private String localFilePath;
    }
}
