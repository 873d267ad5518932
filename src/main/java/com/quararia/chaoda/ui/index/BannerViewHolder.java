/*
 * Supplies each page of an MZBannerView of Ad items: createView inflates one image layout and
 * keeps its image view, and onBind loads the picture and wires the click. A picture equal to one
 * of three mipmap resource ids, or an ad with a detail URL, sends clicks to the listener given to
 * setOnItemClickListener. Any other picture is loaded as a remote address. A second step then
 * replaces the click with a mini program launch when isLinkWx is true, or with an in-app web page
 * when a link is present.
 */
package com.quararia.chaoda.ui.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Ad;
import com.quararia.chaoda.ui.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.callback.OnClickListener;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<Ad> {
    private RoundedImageView mImageView;
    /**
     * Must be set before a page bound with a detail URL or a bundled banner picture is clicked,
     * because that click calls it directly.
     */
    OnClickListener<Ad> onItemClickListener;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        mImageView = view.findViewById(R.id.ivPost);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Ad data) {
        // 数据绑定

        if (data.getPic().equals(String.valueOf(R.mipmap.banner1))
                || data.getPic().equals(String.valueOf(R.mipmap.banner2))
                || data.getPic().equals(String.valueOf(R.mipmap.banner3))
                || data.getDetailUrl() != null ) {
            mImageView.setOnClickListener(view -> onItemClickListener.onItemClick(data));
            // With a detail URL, pic is a path appended to the https host. Otherwise pic is one of
            // the three resource ids stored as decimal text, which Integer.valueOf turns back into
            // the int Glide loads.
            if (data.getDetailUrl() != null)
                Glide.with(context).load("https://files.example/" + data.getPic()).into(mImageView);
            else
                Glide.with(context).load(Integer.valueOf(data.getPic())).into(mImageView);
        } else {
            // A value that already contains the file host is loaded as given; any other value is
            // treated as a path under the https host.
            if (data.getPic().contains("http://files.example"))
                Glide.with(context).load(data.getPic()).into(mImageView);
            else
                Glide.with(context).load("https://files.example/" + data.getPic()).into(mImageView);
        }


        // Runs after the branch above, so a mini program or web link replaces any item-click
        // listener set there; the two handlers are never combined.
        if (data.isLinkWx()) {
            mImageView.setOnClickListener(view -> {
                // Creates an API handle on each click. sendReq opens the mini program named by
                // getWxMiniUsername at getPath, in its release form.
                IWXAPI api = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data.getWxMiniUsername(); // 填小程序原始id
                req.path = data.getPath(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            });
        } else if (data.getLink() != null)
            mImageView.setOnClickListener(view -> WebViewActivity.startActivity(view.getContext(), data.getLink()));
    }

    public void setOnItemClickListener(OnClickListener<Ad> onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }
}
