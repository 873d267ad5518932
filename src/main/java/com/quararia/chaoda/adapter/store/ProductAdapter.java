/*
 * Binds products to item_product rows showing name, cost and image. It also forces every row to
 * one fixed width given by the caller.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Product;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductAdapter extends CustomAdapter<Product> {

    /**
     * Row width in pixels, applied to every bound row.
     */
    private int mWidth;

    public ProductAdapter(Context context, List<Product> mList, int width) {
        super(context, R.layout.item_product, mList);
        this.mWidth = width;
    }

    @Override
    protected void convert(ViewHolder holder, final Product product, final int position) {
        holder.setText(R.id.tv_name, product.getProductName());
        holder.setText(R.id.tv_price, product.getCostIntegral() + "");

        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The width is rewritten on every bind, so each row takes this width instead of the one
        // from the row layout.
        layoutParams.width = mWidth;
        itemView.setLayoutParams(layoutParams);

        Glide.with(mContext).load(product.getImage()).into(((ImageView) holder.getView(R.id.iv)));
    }

}
