/*
 * Single-method listener for an item click carrying a value of T.
 */
package com.xh.baselibrary.callback;

public interface OnClickListener<T> {

    void onItemClick(T index);

}
