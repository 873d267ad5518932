/*
 * Implements every IDeviceFileListListener method as a no-op. A caller can extend it, override
 * only the events it needs and leave the rest ignored.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;

import java.util.List;

/** An IDeviceFileListListener whose methods do nothing; override those needed. */
public class DeviceFileListCallback implements IDeviceFileListListener {
    @Override
    public void onFirstUpdate() {
    }

    @Override
    public void onJsonData(String json) {
    }

    @Override
    public void onAllFileList(List<FileInfo> list) {
    }

    @Override
    public void onVideoFileList(List<FileInfo> list) {
    }

    @Override
    public void onPictureFileList(List<FileInfo> list) {
    }

    @Override
    public void onError(JL_Error error) {
    }
}
