/*
 * Callback for a device file list request: a first-update signal, the raw JSON, the full list, its
 * video and picture parts, or an error.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;

import java.util.List;

/** Hears the device's file list. */
public interface IDeviceFileListListener {
    void onFirstUpdate();

    void onJsonData(String json);

    void onAllFileList(List<FileInfo> list);

    void onVideoFileList(List<FileInfo> list);

    void onPictureFileList(List<FileInfo> list);

    void onError(JL_Error error);
}
