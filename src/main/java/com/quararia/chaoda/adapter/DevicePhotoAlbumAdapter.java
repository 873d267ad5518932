/*
 * Backs a recorder file list in which each row holds a video player with a thumbnail, title,
 * length and begin time. Each row also has download and delete buttons, routed to an OnButtonClick
 * set through setOnButtonClick. The adapter serves sticky day headers, grouping rows whose begin
 * times fall on the same calendar day under one header. It also exposes its items as ListItems to
 * a scroll visibility tracker through getListItem and listItemSize.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.recorder.RecorderPhotoAlbum;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lormelio.videolist.visibility.items.ListItem;
import com.lormelio.videolist.visibility.scroll.ItemsProvider;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DevicePhotoAlbumAdapter extends CustomAdapter<RecorderPhotoAlbum.DeviceFile> implements StickyRecyclerHeadersAdapter<DevicePhotoAlbumAdapter.HeaderViewHolder>, ItemsProvider {

    public DevicePhotoAlbumAdapter(Context context, List<RecorderPhotoAlbum.DeviceFile> list) {
        super(context, R.layout.item_recorder_file, list);
    }

    public int index = -1;

    /**
     * Returns the data item itself, which compiles because DeviceFile is a ListItem.
     */
    @Override
    public ListItem getListItem(int i) {
        return getDatas().get(i);
    }

    @Override
    public int listItemSize() {
        return getDatas().size();
    }

    @Override
    protected void convert(ViewHolder holder, RecorderPhotoAlbum.DeviceFile deviceFile, int i) {
        NiceVideoPlayer player = holder.getView(R.id.video_player);
        holder.setText(R.id.tv_date, deviceFile.getBeginTime());
        // A new controller is built on every bind so that the title, length and thumbnail belong
        // to the current file and not to a recycled row's.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        player.setController(controller);
        controller.setTitle(deviceFile.getLocalFileName());
        controller.setLenght(deviceFile.getDuration());
        Glide.with(mContext).load(deviceFile.getThumbUrl()).into(controller.imageView());
        holder.setOnClickListener(R.id.iv_download, v -> {
            onButtonClick.onDownLoad(deviceFile.getLiveUrl());
        });
        holder.setOnClickListener(R.id.iv_delete, v -> {
            onButtonClick.onDelete(deviceFile.getLocalFilePath());
        });
        // The live URL is both what plays here and what the download button receives; no headers
        // are passed.
        player.setUp(deviceFile.getLiveUrl(), null);
    }

    @Override
    public long getHeaderId(int i) {
        if (getDatas() != null && getDatas().size() > 0) {
            return DateUtils.dateParse(mDatas.get(i).getBeginTime(), "yyyy-MM-dd").getTime();
        }
        return 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        // The header text formats the row's begin time with the same day pattern used for the id,
        // so the label matches the grouping.
        String time = DateUtils.dateFormat(mDatas.get(position).getBeginTime(), "yyyy-MM-dd");
        viewholder.letter.setText(time);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_letter)
        TextView letter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills letter from tv_letter through the view binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void onPlay(int position);
        void onDelete(String localFilePath);
        void onDownLoad(String liveUrl);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
}
