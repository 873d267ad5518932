/*
 * Fills each chat tag row's button with the name of a Dictionary entry; no click handling is set
 * here.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Dictionary;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatTagAdapter extends CustomAdapter<Dictionary> {

    public ChatTagAdapter(Context context, List<Dictionary> list) {
        // Rows inflate item_chat_tag, and the list is handed to the base adapter as its data.
        super(context, R.layout.item_chat_tag, list);
    }

    @Override
    protected void convert(ViewHolder holder, Dictionary dictionary, int position) {
        holder.setText(R.id.bt_tag, dictionary.getName());
    }
}
