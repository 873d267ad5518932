/*
 * Callback that reports whether a still capture succeeded or failed.
 */
package com.jieli.camera168.tool;

/** Hears a still capture from the stream. */
public interface OnVideoCaptureListener {
    void onCompleted();

    void onFailed();
}
