/*
 * Shows a full-width popup at the top of a parent view with a car shop's name and address and
 * actions to call, navigate and close. The constructor inflates the layout and wires only the
 * close action. initData binds the shop and the call and navigation actions and can be called
 * again to rebind them. A call goes out as an EventBus message, and navigation opens a
 * FindCarDialog at the shop's coordinates.
 */
package com.quararia.chaoda.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SlidePopupWindow extends PopupWindow {
    ViewGroup view;
    TextView tvCall;
    TextView tvShopName;
    TextView tvLocation;
    TextView tvMove;
    TextView tvNavigation;

    Activity activity;

    public SlidePopupWindow(Activity context) {
        super(context);
        activity = context;
        init(context);
    }

    private void init(Activity context) {
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        // With clipping off, the window may be placed past the screen edges.
        setClippingEnabled(false);
        setAnimationStyle(R.style.showPopupAnimation1);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_carshop_popup_window, null, false);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvCall = view.findViewById(R.id.tv_call);
        tvLocation = view.findViewById(R.id.tv_location);
        tvMove = view.findViewById(R.id.tv_move);
        tvNavigation = view.findViewById(R.id.tv_navigation);

        // The move button only closes the popup.
        tvMove.setOnClickListener(v -> dismiss());


        setContentView(view);

    }

    public void initData(CarShop data) {
        // With no shop, both actions only show a toast and the text fields are cleared.
        if (data == null) {
            tvNavigation.setOnClickListener(v -> ToastUtil.showToast("当前账号未绑定4S店"));
            tvCall.setOnClickListener(v -> ToastUtil.showToast("当前账号未绑定4S店"));
            tvShopName.setText("");
            tvLocation.setText("");
        } else {
            tvCall.setOnClickListener(v -> {
                // The shop's phone string is sent as the payload; placing the call is left to
                // whatever subscribes to TYPE_CALL_PHONE on the default bus.
                EventBus.getDefault().post(new EventMessage<String>(EventBusMessageType.TYPE_CALL_PHONE, data.getPhone()));
            });

            tvNavigation.setOnClickListener(v -> {
                // Coordinates are stored as strings and parsed only here; if either one is empty,
                // a toast shows instead.
                if (TextUtils.isEmpty(data.getLat()) || TextUtils.isEmpty(data.getLng())) {
                    ToastUtil.showToast("当前4S未设置店铺位置");
                } else {
                    FindCarDialog findCarDialog = new FindCarDialog(activity, null);
                    findCarDialog.show(new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())));
                }

            });

            tvShopName.setText(data.getCompanyName());
            tvLocation.setText(data.getAddress());
        }
    }

    public void showFromTop(View parent) {
        // Clears any vertical translation left on the content, then shows it at the top with no
        // offset.
        view.setTranslationY(0);
        super.showAtLocation(parent, Gravity.TOP, 0, 0);
    }
}
