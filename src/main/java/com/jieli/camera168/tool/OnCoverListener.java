/*
 * Callback for cover and thumbnail jobs: the start and stop of a run, each image's bytes or
 * failure for a file, and errors for the whole run.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.JL_Error;
import com.jieli.lib.dv.control.model.MediaInfo;

/** Hears covers (type 11) and thumbnails (type 12) of device videos. */
public interface OnCoverListener {
    void onStart(int type);

    void onCoverSuccess(byte[] data, int type, MediaInfo info);

    void onCoverFailed(String path, int type, MediaInfo info, JL_Error error);

    void onStop(int type);

    void onError(int type, JL_Error error);
}
