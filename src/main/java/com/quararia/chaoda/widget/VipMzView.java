/*
 * Shows a full-screen popup holding a gallery-style banner with one page per MemberProject. Each
 * page shows background and card images, the package name, expiry text and a QR code built from
 * the member scan URL. The constructor fixes window behaviour and inflates the layout, setData
 * installs the indicator and the page adapter, and show displays the popup and jumps to a page. A
 * tap that reaches the root content view dismisses it.
 */
package com.quararia.chaoda.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MemberProject;
import com.quararia.chaoda.util.Tool;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VipMzView extends PopupWindow {

    /**
     * Banner found in the inflated layout. Both setData and show act on it.
     */
    Banner mzBannerView;

    public VipMzView(Context context) {
        super(context);
        // With no background drawable and clipping disabled, the MATCH_PARENT window may span the
        // whole screen, with the inflated layout as its only backdrop.
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(() -> {

        });
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.layout_vip_view, null, false);
        mzBannerView = contentView.findViewById(R.id.banner);
        // Only taps that reach the root content view itself close the popup.
        contentView.setOnClickListener(view -> dismiss());
        setContentView(contentView);
    }

    public void setData(List<MemberProject> list) {
        // Each call builds a new indicator with 6 dp dots, configured not to attach inside the
        // banner.
        CircleIndicator indicator = new CircleIndicator(getContentView().getContext());
        indicator.getIndicatorConfig()
                .setAttachToBanner(false)
                .setSelectedWidth(Tool.dip2px(getContentView().getContext(), 6))
                .setNormalWidth(Tool.dip2px(getContentView().getContext(), 6))
                .setIndicatorSize(Tool.dip2px(getContentView().getContext(), 6));
        mzBannerView.setIndicator(indicator);
        mzBannerView.setIndicatorNormalColorRes(R.color.indicator_normal);
        mzBannerView.setIndicatorSelectedColorRes(R.color.indicator_selected);
        // 指示器居中
        mzBannerView.setIndicatorGravity(1);
        mzBannerView.setBannerGalleryMZ(22, 0);
        // Pages follow the order of the given list. Each page's image, text and QR content come
        // from its MemberProject.
        mzBannerView.setAdapter(new BannerAdapter<MemberProject, BannerViewHolder>(list) {
            @Override
            public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
                // A page inflated without a parent carries no layout params, so MATCH_PARENT is
                // set explicitly to make it fill its banner slot.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_banner, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new BannerViewHolder(viewGroup.getContext(), view);
            }

            @Override
            public void onBindView(BannerViewHolder holder, MemberProject memberProject, int position, int size) {
                // Glide loads the images with the popup's content-view context, not the holder's
                // context.
                Glide.with(getContentView().getContext()).load(memberProject.getStyleImg()).into(holder.ivBg);
                Glide.with(getContentView().getContext()).load(memberProject.getCardImg()).into(holder.ivVipLogo);
                holder.tvVipName.setText(memberProject.getPackageName());
                holder.tvDate.setText("有效期" + memberProject.getStopTime());
                // The QR bitmap needs the image view's real width and height, which are zero
                // before layout. So it is generated in the first global-layout callback, and the
                // listener then removes itself, giving one bitmap per bind.
                holder.ivQr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        holder.ivQr.setImageBitmap(Tool.generateBitmap(memberProject.getMemberScanUrl(), holder.ivQr.getWidth(), holder.ivQr.getHeight()));
                        holder.ivQr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        });
    }

    /**
     * Shows the popup at the bottom of the anchor's window, then moves the banner to
     * checkPosition, an index into the list passed to setData.
     */
    public void show(View anchor, int checkPosition) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        mzBannerView.setCurrentItem(checkPosition);
    }

    /**
     * Holds the five views of an item_vip_banner page, looked up once per holder so binding
     * repeats no findViewById calls.
     */
    public static class BannerViewHolder extends ViewHolder {

        ImageView ivBg;
        TextView tvDate;
        ImageView ivVipLogo;
        TextView tvVipName;
        ImageView ivQr;

        public BannerViewHolder(Context context, View itemView) {
            super(context, itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivVipLogo = itemView.findViewById(R.id.iv_vip_logo);
            tvVipName = itemView.findViewById(R.id.tv_vip_name);
            ivQr = itemView.findViewById(R.id.iv_qr);
        }
    }
}
