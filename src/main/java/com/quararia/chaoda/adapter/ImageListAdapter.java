/*
 * Shows each image file name as a picture that spans the screen width, with a height that follows
 * the image's aspect ratio. The file is first fetched into a plain target to read its intrinsic
 * size. It is then loaded again into the row's ImageView with an override of screen width by the
 * computed height. A tag on the view stops a recycled row from showing a result that arrives late.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararia.chaoda.R;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ImageListAdapter extends CustomAdapter<String> {


    public ImageListAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_image_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String position, int num) {

        ImageView iv = (ImageView) holder.getView(R.id.iv);
        // The tag records which name this row now expects, and the callback compares against it.
        iv.setTag(R.id.iv, position);
        Glide.with(mContext).load("https://files.example/" + position).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A recycled view may have been rebound to another name before this download
                // finished. Such stale results are dropped.
                if (!position.equals(iv.getTag(R.id.iv))) {
                    return;
                }

                double picWidth = resource.getIntrinsicWidth();
                double picHeight = resource.getIntrinsicHeight();

                // An 800x400 image gives per 2.0, so on a 1080 px wide screen h is 540.
                double per = picWidth / picHeight;

                double w = Tool.getScreenWidth(mContext);
                double h = w / per;

                RequestOptions options = new RequestOptions();
                // The cast truncates the height toward zero.
                options.override(Tool.getScreenWidth(mContext), (int) h);

                Glide.with(mContext)
                        .load(resource)
                        .apply(options)
                        .into(iv);
            }
        });


    }
}
