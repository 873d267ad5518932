/*
 * Device file operations: fetching the file list, parsing list JSON for a listener, and requesting
 * covers for several paths.
 */
package com.jieli.camera168.tool;

import java.util.List;

/** The file operations on the device. */
public interface IDeviceFileOperation {
    void requestDeviceFileList(IDeviceFileListListener listener);

    void parseFileListJson(String json, IDeviceFileListListener listener);

    void requestMulitCover(List<String> paths, OnCoverListener listener);
}
