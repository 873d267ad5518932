/*
 * Feeds a spot's images into the banner carousel. It inflates one image view per page and loads
 * each image's address into that view with Glide.
 */
package com.quararia.chaoda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripSpotDetail;

import java.util.List;

/**
 * The class has the same simple name as its base class, so the superclass is written with its
 * fully qualified name.
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<TripSpotDetail.Image, BannerAdapter.BannerViewHolder> {

    public BannerAdapter(List<TripSpotDetail.Image> list) {
            super(list);
        }


    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(view);

        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, TripSpotDetail.Image data, int position, int size) {
        // Glide binds the request to the target view, so rebinding the holder replaces the earlier
        // load for that view.
        Glide.with(holder.imageView.getContext()).load(data.getImg()).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            // The image view is looked up once per holder, so each bind only starts a load.
            imageView = view.findViewById(R.id.iv);
        }
    }
}
