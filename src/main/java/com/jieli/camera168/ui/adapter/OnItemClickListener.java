/*
 * Long clicks report only the view and the position, with no data item.
 */
package com.jieli.camera168.ui.adapter;

import android.view.View;

/** Hears clicks on list items. */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);

    void onItemLongClick(View view, int position);
}
