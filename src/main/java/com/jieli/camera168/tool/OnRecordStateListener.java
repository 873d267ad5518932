/*
 * Callback for a recording: prepared, completed with its path, stopped, or failed.
 */
package com.jieli.camera168.tool;

/** Hears a local recording. */
public interface OnRecordStateListener {
    void onPrepared();

    void onCompletion(String savePath);

    void onStop();

    void onError(String message);
}
