/*
 * Renders a sign-in panel from a SignInfo: a headline with the streak length highlighted, a
 * four-column grid of day cells, a close button and a sign button. Nothing is built until init is
 * called, and each call removes the previous content and inflates the layout again. When the sign
 * button is tapped, the reward for that sign-in is stored first and then onSign fires, so the
 * listener can read the reward through getCurrentIntegral. Closing is reported through onClose.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.IntegralAdapter;
import com.quararia.chaoda.model.store.SignInfo;
import com.quararia.chaoda.util.Tool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignInView extends LinearLayout {
    Context mContext;
    RecyclerView rv;
    private OnSignClickListener onSignClickListener;
    private IntegralAdapter integralAdapter;
    /**
     * Points earned by the latest tap on the sign button; it stays 0 until the first tap and is
     * not set while today's sign-in is already done.
     */
    private int currentIntegral;

    public SignInView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    public void init(SignInfo data) {
        removeAllViews();
        setOrientation(VERTICAL);
        // Inflated with no parent; the layout params come from addView at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_in, null);
        TextView tvSignDay = view.findViewById(R.id.tv_sign_day);


        String str = getContext().getString(R.string.integral_sign, data.getSignIntegralSetting().getContinueSignDay());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A1A"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);

        SpannableString spannableString = new SpannableString(str);
        // The span covers the first match of the streak length's digits in the formatted text. For
        // a length of 30 it marks the two characters "30", sized 18 dip because the second
        // argument is true.
        spannableString.setSpan(absoluteSizeSpan, str.indexOf(String.valueOf(data.getSignIntegralSetting().getContinueSignDay())), str.indexOf(String.valueOf(data.getSignIntegralSetting().getContinueSignDay())) + String.valueOf(data.getSignIntegralSetting().getContinueSignDay()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, str.indexOf(String.valueOf(data.getSignIntegralSetting().getContinueSignDay())), str.indexOf(String.valueOf(data.getSignIntegralSetting().getContinueSignDay())) + String.valueOf(data.getSignIntegralSetting().getContinueSignDay()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSignDay.setText(spannableString);

        RecyclerView rv = view.findViewById(R.id.rv);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every cell, including those in the first row, gets 5 dp of space above it.
                outRect.top = Tool.dip2px(getContext(), 5);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv.setLayoutManager(gridLayoutManager);
        List<Integer> integers = new ArrayList<>();
        // A streak of at most 8 days shows every day, indices 0 to length minus 1.
        if (data.getSignIntegralSetting().getContinueSignDay() <= 8) {
            for (int i = 0; i < data.getSignIntegralSetting().getContinueSignDay(); i++) {
                integers.add(i);
            }
        } else {
            // show a window of 8 days around the current sign-in day
            int remainder = data.getSignIntegralSetting().getContinueSignDay() - data.getSignNum();
            // remainder is the number of days left after signNum; max caps how many cells may
            // start at signNum, at most 8.
            int max = 8;
            if (remainder < 8) {
                max = remainder;
            }
            Random random = new Random();
            // index1 counts the cells before signNum and index2 the cells from signNum on. index1
            // is random in 0 to signNum and is raised to 1 unless signNum is 0, so at least one
            // earlier day shows when one exists.
            int index1 = random.nextInt(data.getSignNum() + 1);
            if (index1 == 0 && data.getSignNum() != 0) {
                index1 = 1;
            }

            // Both branches keep index1 plus index2 at 8, so the loop always adds 8 cells.
            int index2 = 8 - index1;
            if (index2 > max) {
                // When max is 0 or less, which happens once signNum reaches continueSignDay,
                // no cells fall after signNum.
                index2 = max > 0 ? random.nextInt(max) : 0;
                index1 = 8 - index2;
            }
            // Example: a streak of 30 with signNum 5 gives max 8; if index1 is 3, index2 is 5 and
            // the list is 2 to 9. A streak of 10 with signNum 9 gives max 1, so index2 drops to 0,
            // index1 becomes 8 and the list is 1 to 8.
            for (int i = data.getSignNum() - index1 + 1 - 1; i < data.getSignNum() + index2; i++) {
                integers.add(i);
            }
        }

        // The adapter gets the same SignInfo, so it decides how each day cell looks.
        integralAdapter = new IntegralAdapter(mContext, integers, data);

        rv.setAdapter(integralAdapter);

        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (onSignClickListener != null) {
                onSignClickListener.onClose();
            }
        });

        TextView tvSign = view.findViewById(R.id.tv_sign);
        TextView tvSignDesc = view.findViewById(R.id.tv_sign_desc);
        tvSignDesc.setText("已连续签到" + data.getSignNum() + "天");
        // When today is already signed, the button gets the disabled image and this call sets no
        // click listener.
        if (data.isTodaySign()) {
            tvSign.setBackgroundResource(R.mipmap.btn_sign_disabled);
            tvSign.setClickable(false);
        } else {
            tvSign.setBackgroundResource(R.mipmap.btn_sign_in);
            tvSign.setClickable(true);
            tvSign.setOnClickListener(v -> {
                // The sign that completes the streak, when signNum is one short of its length,
                // earns dailySign times rewardMultiple; for example 10 times 2 gives 20. Any other
                // day earns dailySign alone.
                if (data.getSignNum() == data.getSignIntegralSetting().getContinueSignDay() - 1) {
                    currentIntegral = data.getSignIntegralSetting().getDailySign() * data.getSignIntegralSetting().getRewardMultiple();

                    onSignClickListener.onSign();
                } else {
                    currentIntegral = data.getSignIntegralSetting().getDailySign();
                    onSignClickListener.onSign();
                }
            });
        }

        // The inflated panel is attached only after all its children are set up.
        addView(view);

    }

    public int getCurrentIntegral() {
        return currentIntegral;
    }

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    public interface OnSignClickListener {
        void onClose();

        void onSign();
    }
}
