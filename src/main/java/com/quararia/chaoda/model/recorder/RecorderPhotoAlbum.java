package com.quararia.chaoda.model.recorder;

import java.util.List;

import lombok.Data;

/**
 * One page of the files on the recorder's card and their total count.
 */
@Data
public class RecorderPhotoAlbum {
    private int total;
    private List<DeviceFile> indexs;

    @Data
    public static class DeviceFile {
        private String beginTime;
        private long duration;
        private String thumbUrl;
        private String liveUrl;
        private String localFileName;
        private String localFilePath;
    }
}
