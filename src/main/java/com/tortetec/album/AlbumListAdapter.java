/*
 * ListView adapter over a caller-owned list of ListItem. It uses the platform two-line row, with
 * the name as the first line and the time as the second. The list is held by reference, so changes
 * made by the caller show in the rows once the ListView redraws.
 */
package com.tortetec.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of an album: the file name over its time. */
public class AlbumListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ListItem> items;

    public AlbumListAdapter(Context context, ArrayList<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void removeItem(int position) {
        // Removes by index and does not notify the ListView; the caller must call
        // notifyDataSetChanged afterwards.
        items.remove(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both text views are rewritten on every call, so no
        // old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ListItem item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getTime());
        return convertView;
    }
}
