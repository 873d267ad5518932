/*
 * Feeds a banner with image addresses given as plain strings. onCreateHolder inflates
 * item_banner_image, and the nested BannerViewHolder keeps its iv ImageView. onBindView then loads
 * the address into that view with Glide.
 */
package com.quararia.chaoda.adapter.tbk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsPicBannerAdapter extends BannerAdapter<String, GoodsPicBannerAdapter.BannerViewHolder> {

    // 构造方法中传入数据
    public GoodsPicBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        String imgUrl = data;
        if (!imgUrl.contains("http")){
            imgUrl = "https://"+imgUrl;
        }
        Glide.with(holder.imageView.getContext())
                .load(imgUrl)
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once when the holder is created, so every later bind reuses the cached
            // view instead of searching the item again.
            imageView = itemView.findViewById(R.id.iv);
        }
    }
}
