/*
 * Binds banner ads into rounded image views and decides, per ad, where its picture loads from and
 * what a tap does. The picture source is one of three: a drawable resource id stored as a string,
 * a full URL on the file host, or a file name appended to that host. Click handling is layered:
 * the generic item listener is set first, and a WeChat mini-program launch or web link assigned
 * later replaces it, because the last setOnClickListener call on the view wins.
 */
package com.quararia.chaoda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Ad;
import com.quararia.chaoda.ui.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.callback.OnClickListener;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<Ad, ImageBannerAdapter.BannerViewHolder> {
    OnClickListener<Ad> onItemClickListener;

    public ImageBannerAdapter(List<Ad> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Ad data, int position, int size) {
        // The two local banners are recognised by their resource id kept as a string in pic. Ads
        // with a detail URL also take this branch.
        if (data.getPic().equals(String.valueOf(R.mipmap.banner1)) || data.getPic().equals(String.valueOf(R.mipmap.banner3))
                || data.getDetailUrl() != null) {
            // A tap forwards to onItemClickListener, which stays null until setOnItemClickListener
            // has been called.
            holder.imageView.setOnClickListener(view -> onItemClickListener.onItemClick(data));
            // With a detail URL, pic is a file name under the host, so the prefix is added.
            // Otherwise pic is a resource id and is parsed back to an Integer for Glide.
            if (data.getDetailUrl() != null) {
                Glide.with(holder.imageView.getContext())
                        .load("https://files.example/" + data.getPic())
                        .into(holder.imageView);
            } else {
                Glide.with(holder.imageView.getContext())
                        .load(Integer.valueOf(data.getPic()))
                        .into(holder.imageView);
            }
        } else {
            // Views are recycled, so any listener left from a previous ad is cleared here.
            holder.imageView.setOnClickListener(null);
            // A pic that already contains the file host is loaded as it stands. Anything else is
            // treated as a file name under that host.
            if (data.getPic().contains("http://files.example") || data.getPic().contains("https://files.example")) {
                Glide.with(holder.imageView.getContext())
                        .load(data.getPic())
                        .into(holder.imageView);
            } else {
                Glide.with(holder.imageView.getContext())
                        .load("https://files.example/" + data.getPic())
                        .into(holder.imageView);
            }
        }

        // These assignments run after the ones above, so a WeChat or link listener overrides the
        // generic item listener on the same view.
        if (data.isLinkWx()) {
            holder.imageView.setOnClickListener(view -> {
                // A new IWXAPI is created on each tap and sends one request to open the ad's
                // mini-program at its path.
                IWXAPI api = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data.getWxMiniUsername(); // 填小程序原始id
                req.path = data.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

                api.sendReq(req);
            });
        } else {
            // When the ad is not a WeChat link and has no link, the listener chosen in the first
            // block stays in place, or none at all.
            if (data.getLink() != null) {
                holder.imageView.setOnClickListener(view -> {
                    WebViewActivity.startActivity(view.getContext(), data.getLink());
                });
            }
        }
    }

    public void setOnItemClickListener(OnClickListener<Ad> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the single RoundedImageView found by the id ivPost in the inflated item_image layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.ivPost);
        }
    }
}
