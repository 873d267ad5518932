/*
 * Callback for a finished job, carrying its result of type T.
 */
package com.jieli.camera168.tool;

/** Hears that a job has completed. */
public interface OnCompletedListener<T> {
    void onCompleted(T result);
}
