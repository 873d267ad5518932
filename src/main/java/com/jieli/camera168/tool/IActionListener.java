/*
 * Callback for an action that ends either with a typed result or with an error.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.JL_Error;

/** The result of an action. */
public interface IActionListener<T> {
    void onSuccess(T result);

    void onError(JL_Error error);
}
