/*
 * Callback for a job on a path: its start, its fractional progress, its stop, or an error with a
 * code.
 */
package com.jieli.camera168.tool;

/** The progress of a download or conversion. */
public interface IProgressListener {
    void onStart(String path);

    void onProgress(float progress);

    void onStop(String path);

    void onError(int code, String message);
}
