/*
 * A popup window built from its own layout that shows a price and a pay button. The caller sets a
 * listener, then calls showAtLocation(parent, price) to fill in the price and show the window at
 * the bottom of parent. Pressing pay reports PAY_WECHAT when the WeChat radio button is checked,
 * and PAY_ALIPAY in every other case.
 */
package com.quararia.chaoda.ui.trip;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.xh.baselibrary.callback.OnClickListener;

/**
 * Bottom sheet for paying a trip card: shows the price and hands the chosen pay type to the
 * listener (1 = WeChat Pay, 2 = Alipay, the values the trip API takes).
 */
public class PayPopupWindow extends PopupWindow {
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;

    private final TextView tvPrice;
    private final RadioButton rbWechat;
    /**
     * May stay null; the pay button then does nothing.
     */
    private OnClickListener<Integer> onClickListener;

    public PayPopupWindow(Activity activity) {
        // Inflating with a null parent means the layout root's own layout params are ignored; the
        // window is full width, as tall as its content, and focusable because of the final true.
        super(LayoutInflater.from(activity).inflate(R.layout.layout_pay_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // A background drawable, here fully transparent, together with setOutsideTouchable lets a
        // tap outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        tvPrice = view.findViewById(R.id.tv_price);
        rbWechat = view.findViewById(R.id.rb_wechat);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_pay).setOnClickListener(v -> {
            if (onClickListener != null) {
                // Any state other than a checked WeChat button reports PAY_ALIPAY, including the
                // case where neither button is checked. The window is not dismissed after paying;
                // that is left to the listener.
                onClickListener.onItemClick(rbWechat.isChecked() ? PAY_WECHAT : PAY_ALIPAY);
            }
        });
    }

    public void setOnClickListener(OnClickListener<Integer> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Sets the price text first, so the window never appears with stale text from a previous show.
     */
    public void showAtLocation(View parent, String price) {
        tvPrice.setText(price);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
