/*
 * Supplies the status view that the Gloading library overlays while content loads, fails or lacks
 * data. getView reuses the view passed back when it is of the inner type; otherwise it builds one
 * with the holder's context and retry task, and then applies the status. Each status toggles the
 * spinner, the no-data text and the error block. Most statuses also set the top margin either to
 * zero or to the status bar height plus a fixed offset.
 */
package com.xh.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.quararia.commonui.RoundTextView;
import com.quararia.commonui.util.Tool;
import com.xh.baselibrary.R;
import com.quararia.commonui.DrawableTextView;

public class GlobalAdapter implements Gloading.Adapter {

    /**
     * Custom status codes handled in setStatus alongside the library's success, loading and failed
     * statuses. The car, device and network-error pairs differ only in the top margin.
     */
    public static final int NET_ERROR = 1000;
    public static final int NET_ERROR_NOT_NEED_MARGIN = 1001;
    public static final int LOADING_NOT_NEED_MARGIN = 1002;
    public static final int NOT_CAR_NEED_MARGIN = 1003;
    public static final int NOT_CAR_NOT_NEED_MARGIN = 1004;
    public static final int NOT_DEVICE_NEED_MARGIN = 1005;
    public static final int NOT_DEVICE_NOT_NEED_MARGIN = 1006;
    public static final int LOAD_ERROR_NOT_NEED_MARGIN = 1007;

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView v = null;
        // Any other convertView, or null, is discarded and a fresh view is built.
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            v = ((GlobalLoadingStatusView) convertView);
        }


        if (v == null) {
            v = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        v.setStatus(status);
        return v;
    }


    /**
     * Non-static so it can call the outer getStatusBarHeight.
     */
    class GlobalLoadingStatusView extends RelativeLayout {

        /**
         * The inflated content; setStatus moves it by changing its margins, while the outer layout
         * stays full size.
         */
        View view;
        ConstraintLayout cNetError;
        RoundTextView back;
        ImageView loading;
        DrawableTextView tvNo;
        TextView tv;

        public GlobalLoadingStatusView(Context context, Runnable retryTask) {
            super(context);
            // Inflated without attaching, so it can be added below with RelativeLayout params,
            // which setStatus later casts and edits.
            view = LayoutInflater.from(context).inflate(R.layout.layout_data_state, this, false);
            cNetError = view.findViewById(R.id.c_net_error);
            back = view.findViewById(R.id.back);
            tv = view.findViewById(R.id.tv);
            tvNo = view.findViewById(R.id.tv_no);
            loading = view.findViewById(R.id.loading);
            Glide.with(context).load(R.mipmap.loading).into(loading);
            // swallow clicks on the error area so they don't reach views beneath
            cNetError.setOnClickListener(v -> {
            });
            // The retry button runs the task supplied by the Gloading holder.
            back.setOnClickListener(v -> retryTask.run());
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(view, layoutParams);
        }

        public void setStatus(int status) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // The no-data text is hidden first, so only the car and device cases show it. A status
            // that matches no case leaves the other views as they were.
            tvNo.setVisibility(GONE);
            switch (status) {
                case Gloading.STATUS_LOAD_SUCCESS://加载成功
                    // Success hides the whole overlay along with its spinner and error block.
                    setVisibility(GONE);

                    cNetError.setVisibility(GONE);
                    loading.setVisibility(GONE);
                    break;
                case LOADING_NOT_NEED_MARGIN://加载中,不需要间距
                    setVisibility(VISIBLE);
                    loading.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);
                    // Margins are changed on the existing params and set back, so the view lays
                    // out again.
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    break;
                case Gloading.STATUS_LOADING://加载中，需要间距
                    // The top margin is the status bar height plus Tool.dip2px of 50; for example,
                    // 72 px and a dip2px result of 150 give 222 px.
                    layoutParams.setMargins(0, getStatusBarHeight(getContext()) + Tool.dip2px(getContext(), 50), 0, 0);
                    view.setLayoutParams(layoutParams);
                    setVisibility(VISIBLE);
                    loading.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);

                    break;
                case NOT_CAR_NEED_MARGIN: //无车辆信息，需要间距
                    setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    tvNo.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);
                    // The car cases reuse tvNo and keep the error block hidden.
                    tvNo.setText("请先绑定车辆");
                    layoutParams.setMargins(0, getStatusBarHeight(getContext()) + Tool.dip2px(getContext(), 50), 0, 0);
                    view.setLayoutParams(layoutParams);

                    break;
                case NOT_CAR_NOT_NEED_MARGIN: //无车辆信息，不需要间距
                    setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    tvNo.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);
                    tvNo.setText("请先绑定车辆");
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);

                    break;
                case NOT_DEVICE_NEED_MARGIN://未绑定设备，需要间距
                    setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    tvNo.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);
                    tvNo.setText("请先绑定设备");
                    layoutParams.setMargins(0, getStatusBarHeight(getContext()) + Tool.dip2px(getContext(), 50), 0, 0);
                    view.setLayoutParams(layoutParams);

                    break;
                case NOT_DEVICE_NOT_NEED_MARGIN: //未绑定设备，不需要间距
                    setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    tvNo.setVisibility(VISIBLE);
                    cNetError.setVisibility(GONE);
                    tvNo.setText("请先绑定设备");
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);

                    break;

                case Gloading.STATUS_LOAD_FAILED://加载失败，需要间距
                    layoutParams.setMargins(0, getStatusBarHeight(getContext()) + Tool.dip2px(getContext(), 50), 0, 0);
                    view.setLayoutParams(layoutParams);
                    setVisibility(VISIBLE);
                    // Load failure and network error share the error block and differ only in its
                    // text.
                    tv.setText("数据异常");
                    cNetError.setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    break;
                case NET_ERROR_NOT_NEED_MARGIN://网络异常，不需要间距
                    tv.setText("网络异常");
                    loading.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    cNetError.setVisibility(VISIBLE);
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    break;
                case NET_ERROR://网络异常，需要间距
                    tv.setText("网络异常");
                    loading.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    cNetError.setVisibility(VISIBLE);
                    layoutParams.setMargins(0, getStatusBarHeight(getContext()) + Tool.dip2px(getContext(), 50), 0, 0);
                    view.setLayoutParams(layoutParams);

                    break;
                case LOAD_ERROR_NOT_NEED_MARGIN://加载异常，不需要间距
                    setVisibility(VISIBLE);
                    tv.setText("数据异常");
                    cNetError.setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    break;
            }
        }

    }


    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0 and the margins at just the fixed offset.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }
}
