/*
 * Binds VideoThumbInfo items to item_preview rows, showing the ThumbLoader bitmap cached under the
 * item's timestamp.
 */
package com.jieli.camera168.ui.device;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jieli.camera168.R;
import com.jieli.camera168.model.VideoThumbInfo;
import com.jieli.camera168.tool.ThumbLoader;

import java.util.List;

/**
 * 功   能：预览图适配器
 */
public class PreviewAdapter extends BaseQuickAdapter<VideoThumbInfo, BaseViewHolder> {
    public PreviewAdapter(List<VideoThumbInfo> infoList) {
        super(R.layout.item_preview, infoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoThumbInfo item) {
        if (helper == null || item == null) return;
        Bitmap bitmap = ThumbLoader.getInstance().getCacheBitmap(item.getTimestamp());
        ImageView imageView = helper.getView(R.id.item_preview_img);
        if (imageView != null) {
            // A missing or recycled bitmap falls back to the default thumbnail, so a reused row
            // never keeps the previous item's image.
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.mipmap.bg_thumbnail_default);
            }
        }
    }
}
