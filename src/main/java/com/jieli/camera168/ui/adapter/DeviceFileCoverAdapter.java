/*
 * A RecyclerView adapter that lists FileInfo entries as thumbnails with a formatted creation time
 * and keeps a single highlighted position, -1 meaning none. addData replaces the contents and
 * addNewData prepends while shifting the highlight index; neither notifies, so callers must. Video
 * thumbnails always come from the local path; photos come from the local file if it exists,
 * otherwise from a URL built from the connected client IP. Row clicks and long clicks go to an
 * optional OnItemClickListener with the row's current layout position.
 */
package com.jieli.camera168.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceFileCoverAdapter extends RecyclerView.Adapter<DeviceFileCoverAdapter.ViewHolder> {
    private String tag = getClass().getSimpleName();

    private List<FileInfo> sortedList;
    private OnItemClickListener<FileInfo> mOnItemClickListener;
    private SimpleDateFormat mDateFormat;
    /**
     * Index of the highlighted row; -1 means no row is highlighted.
     */
    private int mSelectPosition = -1 ;

    public DeviceFileCoverAdapter() {
        sortedList = new ArrayList<>();
        mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Replaces the whole contents without notifying; arrayList must not be null.
     */
    public void addData(List<FileInfo> arrayList) {
        sortedList.clear();
        sortedList.addAll(arrayList);
    }

    /**
     * Inserting at index 0 moves each existing item down by one, so the highlight index moves with
     * it, e.g. 3 becomes 4; -1 stays unchanged.
     */
    public void addNewData(FileInfo fileInfo) {
        if(fileInfo == null) return;
        JL_Log.i(tag, "addNewData: " + fileInfo.getCreateTime() + ", " + fileInfo.getPath());
        sortedList.add(0, fileInfo);
        if(mSelectPosition >= 0) {
            mSelectPosition ++;
        }
    }

    public List<FileInfo> getList() {
        return sortedList;
    }

    /**
     * Also drops the highlight, since an index has nothing to point at in an empty list.
     */
    public void clear() {
        if(null != sortedList){
            sortedList.clear();
        }
        mSelectPosition = -1;
    }

    /**
     * Rebinds every row so the old highlight is cleared as well; passing -1 removes the highlight.
     */
    public void selectItem(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    public Object getItem(int position) {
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
    public DeviceFileCoverAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_file_cover_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sortedList != null ? sortedList.size() : 0;
    }

    @Override
    public void onBindViewHolder(DeviceFileCoverAdapter.ViewHolder holder, int position) {

        if (null == sortedList) {
            return;
        }
        final FileInfo fileInfo = sortedList.get(position);
        if (fileInfo == null) {
            return;
        }

        // Parses the fourteen-digit yyyyMMddHHmmss time and shows it with slashes and colons; on a
        // parse failure the recycled text stays unchanged.
        Date date = null;
        try {
            mDateFormat.applyLocalizedPattern("yyyyMMddHHmmss");
            date = mDateFormat.parse(fileInfo.getCreateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            mDateFormat.applyLocalizedPattern("yyyy/MM/dd HH:mm:ss");
            holder.tvTime.setText(mDateFormat.format(date));
        }

        String imgUrl;
        // Videos use the local path whether or not the file exists; only photos fall back to the
        // network.
        if(fileInfo.isVideo()){
            imgUrl = fileInfo.getLocalPath();
        }else {
            File file = new File(fileInfo.getLocalPath());
            if (file.exists()) {
                imgUrl = fileInfo.getLocalPath();
            } else {
                // The URL is built from the connected client's IP address, port 8080 and the
                // entry's path on the device.
                imgUrl = CommonUtil.formatUrl(ClientManager.getInstance().getClientConnectedIpAddress(),
                        8080, fileInfo.getPath());
            }
        }
        //设置图片
        Glide.with(MainApplication.getApplication())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.bg_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565))
                .load(imgUrl)
                .thumbnail(0.1f)
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(holder.ivPicture);
        // Type 2 gets a red background behind the image; every other type gets white.
        if (fileInfo.getType() == 2) {
            holder.ivPicture.setBackgroundColor(Color.RED);
        } else {
            holder.ivPicture.setBackgroundColor(Color.WHITE);
        }

        // Compared against the bound position, so after addNewData the highlight follows the item
        // only once the list is rebound.
        if(mSelectPosition == position){
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.text_normal_color));
        }else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Listeners are attached only if one was registered before this bind; rows bound earlier
        // get them on their next bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items are inserted ahead of this row.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos, sortedList.get(pos));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(v, pos);
                    // Returning true consumes the long press, so no click is also delivered.
                    return true;
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener<FileInfo> listener) {
        this.mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPicture;
        private TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ivPicture = (ImageView) view.findViewById(R.id.image_view);
            tvTime = (TextView) view.findViewById(R.id.video_photo_time);
        }
    }

}
