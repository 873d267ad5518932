/*
 * Shows cloud-stored recorder files in a grid with sticky date headers. Each cell loads its first
 * URL either as a picture or as a frame from a video. The header methods group items by the
 * calendar day of their time. The header view holder and the item_letter layout are shared with
 * DevicePhotoAlbumAdapter.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.recorder.RecorderCloudFile;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecorderCloudFileAdapter extends CustomAdapter<RecorderCloudFile> implements StickyRecyclerHeadersAdapter<DevicePhotoAlbumAdapter.HeaderViewHolder> {

    public RecorderCloudFileAdapter(Context context, List<RecorderCloudFile> datas) {
        super(context, R.layout.item_recorder_cloud_file, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecorderCloudFile cloudFile, int i) {
        // 0：图片；其他：视频，视频取一帧作为封面
        if (cloudFile.getType() == 0) {
            Glide.with(mContext).load(cloudFile.getmUrl().get(0)).into((RoundedImageView) holder.getView(R.id.iv_pic));
            holder.setVisible(R.id.iv_play, false);
        } else {
            holder.setVisible(R.id.iv_play, true);
            // For videos, Glide decodes the frame at 4,000,000 microseconds (4 s) and shows
            // video_cover while loading or on error; the play icon marks the cell as a video.
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                    .frame(4000000)
                    .centerCrop()
                    .error(R.mipmap.video_cover)
                    .placeholder(R.mipmap.video_cover))
                    .load(cloudFile.getmUrl().get(0)).into((RoundedImageView) holder.getView(R.id.iv_pic));
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (getDatas() != null && getDatas().size() > 0) {
            // Parsing with yyyy-MM-dd keeps only the day, so files from the same date get the same
            // millisecond id and share one header. Same-day items must therefore sit next to each
            // other in the list.
            return DateUtils.dateParse(mDatas.get(position).getTime(), "yyyy-MM-dd").getTime();
        } else {
            // An empty or null list yields header id 0.
            return 0;
        }
    }

    @Override
    public DevicePhotoAlbumAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
        return new DevicePhotoAlbumAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DevicePhotoAlbumAdapter.HeaderViewHolder holder, int position) {
        // The header text uses the same day format as getHeaderId, so the label and the grouping
        // agree.
        holder.letter.setText(DateUtils.dateFormat(mDatas.get(position).getTime(), "yyyy-MM-dd"));
    }

}
