/*
 * Binds VideoThumbInfo items to cover_flow_item rows, choosing the first source available: the
 * ThumbLoader bitmap cached under getTimestamp(), then the file at getSaveUrl() loaded by Glide,
 * and otherwise the default thumbnail. Type 2 items get a red background and all others a white
 * one; unlike the ThumbnailInfo cover adapter, the cover_icon overlay is always hidden here.
 */
package com.jieli.camera168.ui.device;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.VideoThumbInfo;
import com.jieli.camera168.tool.ThumbLoader;
import com.jieli.camera168.util.FileUtil;

import java.util.List;

/**
 * 功   能：视频的封面适配器
 */
public class VideoThumbAdapter extends BaseQuickAdapter<VideoThumbInfo, BaseViewHolder> {
    public VideoThumbAdapter(@Nullable List<VideoThumbInfo> data) {
        super(R.layout.cover_flow_item, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, VideoThumbInfo item) {
        if (helper == null || item == null) {
            return;
        }
        Bitmap bitmap = ThumbLoader.getInstance().getCacheBitmap(item.getTimestamp());
        int type = item.getType();
        String url = item.getSaveUrl();
        ImageView imageView = helper.getView(R.id.cover_image);
        if (imageView != null) {

            // The background is set on every bind, so a recycled row does not keep the colour of
            // the previous item's type.
            if (type == 2) {
                imageView.setBackgroundColor(Color.RED);
            } else {
                imageView.setBackgroundColor(Color.WHITE);
            }

            // Cancels any Glide load still pending on this recycled view, so it cannot later
            // overwrite the bitmap or file chosen for the current item.
            Glide.with(MainApplication.getApplication()).clear(imageView);
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            } else if (FileUtil.checkFileExist(url)) {
                // Skipping the disk cache makes Glide read the saved file each time, so a file
                // rewritten at the same path shows its new content.
                Glide.with(MainApplication.getApplication())
                        .setDefaultRequestOptions(
                                new RequestOptions()
                                        .placeholder(R.mipmap.bg_thumbnail_default)
                        )
                        .load(url)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.bg_thumbnail_default);
            }
            ImageView cover_icon= helper.getView(R.id.cover_icon);
            if (cover_icon!=null) {
                // Hidden on every bind, whatever the item's type.
                cover_icon.setVisibility(View.GONE);
            }
        }
    }
}
