/*
 * Generic callback that hands over a single response value of type T.
 */
package com.jieli.camera168.tool;

/** Hears a response. */
public interface OnResponseListener<T> {
    void response(T data);
}
