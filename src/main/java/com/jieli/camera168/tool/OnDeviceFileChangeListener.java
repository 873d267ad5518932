/*
 * Callback that receives the new file list JSON, the operation code and the affected file.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.FileInfo;

/** Hears changes of the device's file list (op 1 add, 2 remove, 3 reset). */
public interface OnDeviceFileChangeListener {
    void onFileChange(String json, int op, FileInfo info);
}
