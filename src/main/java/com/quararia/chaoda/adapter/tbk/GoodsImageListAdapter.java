/*
 * Binds each TbkGoodsImage to an item_image_list row by loading its image address with Glide into
 * the view with id iv. The item's width and height go to override, so Glide decodes the picture at
 * that pixel size rather than at the view's measured size.
 */
package com.quararia.chaoda.adapter.tbk;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.tbk.TbkGoodsImage;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsImageListAdapter extends CustomAdapter<TbkGoodsImage> {
    public GoodsImageListAdapter(Context context, List<TbkGoodsImage> data) {
        super(context, R.layout.item_image_list, data);
    }

    @Override
    protected void convert(ViewHolder holder, TbkGoodsImage item, int position) {
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions()
                .override(item.getWidth(),item.getHeight()))
                .into((ImageView) holder.getView(R.id.iv));
    }
}
