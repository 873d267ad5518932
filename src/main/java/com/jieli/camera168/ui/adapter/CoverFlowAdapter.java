/*
 * A list adapter that shows FileInfo entries as thumbnail cells with a formatted creation time, a
 * temporary new-download badge and, in edit mode, a selection icon. addData appends to the live
 * list and notifies; the remove methods change the list without notifying. getView loads
 * thumbnails with Glide and tags each image view with the position it was bound to, so a recycled
 * cell showing another position has its old request cleared first. Turning edit mode off clears
 * the selected flag of each entry as it is bound.
 */
package com.jieli.camera168.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.util.HandlerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件路径缩略图的适配器(缩略图方式显示)
 */
public class CoverFlowAdapter extends BaseAdapter {
    /**
     * Kept in the order items were added; addData only appends and nothing here sorts it. getList
     * hands out this live list, so outside changes are seen on the next redraw.
     */
    private List<FileInfo> sortedList;
    private boolean isEditMode;

    /**
     * One formatter shared by every getView call; each call switches its pattern to parse and then
     * back to format, so it must only be used from one thread.
     */
    private SimpleDateFormat mDateFormat;

    public CoverFlowAdapter() {
        isEditMode = false;
        sortedList = new ArrayList<>();
        mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Null is treated as an empty list, but listeners are still notified.
     */
    public void addData(List<FileInfo> arrayList) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        sortedList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return sortedList == null || sortedList.size() == 0;
    }

    /**
     * Neither remove method calls notifyDataSetChanged, so the caller must do so.
     */
    public void remove(FileInfo path) {
        if (sortedList != null && sortedList.size() > 0) {
            sortedList.remove(path);
        }
    }

    /**
     * Returns the removed entry, or null when the list is empty; an index past the end of a
     * non-empty list throws IndexOutOfBoundsException.
     */
    public FileInfo remove(int position) {
        if (sortedList != null && sortedList.size() > 0) {
            return sortedList.remove(position);
        }
        return null;
    }

    public List<FileInfo> getList() {
        return sortedList;
    }

    public void setEditMode(boolean mode) {
        isEditMode = mode;
        notifyDataSetChanged();
    }

    public boolean getEditMode() {
        return isEditMode;
    }

    @Override
    public int getCount() {
        return sortedList != null ? sortedList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (sortedList == null || sortedList.size() <= 0 || position >= sortedList.size()) {
            return null;
        }
        return sortedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == sortedList) {
            return convertView;
        }
        final FileInfo fileInfo = sortedList.get(position);
        if (fileInfo == null) {
            return convertView;
        }

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag holds the position this cell last showed; if it differs, the old Glide request
        // and image are dropped so the previous thumbnail does not flash while the new one loads.
        Object objTagObj = holder.ivPicture.getTag(R.id.image_view);
        if (objTagObj != null) {
            int tag = (int) objTagObj;
            if (tag != position) {
                Glide.with(MainApplication.getApplication()).clear(holder.ivPicture);
                holder.ivPicture.setImageDrawable(null);
            }
        }
        // frame(0) asks Glide for the frame at time zero, so video paths get their first frame as
        // a thumbnail.
        Glide.with(MainApplication.getApplication())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(0)
                        .placeholder(R.mipmap.bg_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565))
                .load(fileInfo.getPath())
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(holder.ivPicture);
        // The badge is hidden after 10,000 ms, and the entry's flag is cleared then so later
        // rebinds no longer show it.
        if (fileInfo.isNewDownloaded()) {
            holder.ivNewFlag.setVisibility(View.VISIBLE);
            HandlerUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fileInfo.setNewDownloaded(false);
                    holder.ivNewFlag.setVisibility(View.GONE);
                }
            }, 10 * 1000);

        } else {
            holder.ivNewFlag.setVisibility(View.GONE);
        }

        Date date = null;
        try {
            // The stored time is parsed as fourteen digits in yyyyMMddHHmmss and reformatted with
            // slashes and colons; if parsing fails the time text is left as it was.
            mDateFormat.applyLocalizedPattern("yyyyMMddHHmmss");
            date = mDateFormat.parse(fileInfo.getCreateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            mDateFormat.applyLocalizedPattern("yyyy/MM/dd HH:mm:ss");
            holder.tvTime.setText(mDateFormat.format(date));
        }
        // Leaving edit mode clears the selected flag on each entry as it is bound, so rows never
        // drawn keep their flag.
        if (isEditMode) {
            holder.ibFileOperation.setVisibility(View.VISIBLE);
            if (fileInfo.isSelected()) {
                holder.ibFileOperation.setImageResource(R.mipmap.ic_blue_selection);
            } else {
                holder.ibFileOperation.setImageResource(R.mipmap.ic_white_circle);
            }
        } else {
            fileInfo.setSelected(false);
            holder.ibFileOperation.setVisibility(View.GONE);
        }
        // Set last, after the load has been started for this position.
        holder.ivPicture.setTag(R.id.image_view, position);
        return convertView;
    }

    static class ViewHolder {
        private ImageView ivNewFlag;
        private ImageView ivPicture;
        private TextView tvTime;
        private ImageButton ibFileOperation;

        ViewHolder(View view) {
            ivNewFlag = (ImageView) view.findViewById(R.id.image_new_flag);
            ivPicture = (ImageView) view.findViewById(R.id.image_view);
            tvTime = (TextView) view.findViewById(R.id.video_photo_time);
            ibFileOperation = (ImageButton) view.findViewById(R.id.item_select_state);
        }
    }
}
