/*
 * A horizontal row of booking dates: three tiles for two, three and four days from today, plus a
 * more button that opens a calendar picker. Each tile keeps its yyyy-MM-dd date as its view tag.
 * Tapping a tile marks it and copies that tag into currentDate, which getCurrentDate returns. A
 * calendar choice rewrites the third tile's label and tag and marks it, so the tile handlers and
 * the picker callback share dateViewList and currentDate.
 */
package com.quararia.chaoda.ui.trip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.util.DateUtils;
import com.quararia.commonui.DrawableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointTripSpotDateView extends LinearLayout {
    /**
     * Holds the three tiles in display order. Index 2, the four-days-ahead tile, is the one the
     * calendar picker overwrites.
     */
    private List<View> dateViewList = new ArrayList<>();
    private TimePickerView timePickerView;
    /**
     * Set from DateUtils.getDateAfter(2) in init, so it has a value before any tap. The first tile
     * is the one init marks as selected.
     */
    private String currentDate;

    public AppointTripSpotDateView(Context context) {
        super(context);
        init();
    }

    public AppointTripSpotDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointTripSpotDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        currentDate = DateUtils.getDateAfter(2);

        setBackgroundColor(getResources().getColor(R.color.white));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row is full width and as tall as its
        // content.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        // The picker range is today plus 4 days through today plus 90 days. Both bounds are fixed
        // once, when the view is built.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, 4);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 90);
        // The type flags show year, month and day only. Confirming a date resets every tile and
        // then puts the chosen date into the third tile as its weekday plus MM-dd label and its
        // yyyy-MM-dd tag. A later tap on that tile then keeps the picked date.
        timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                for (View view : dateViewList) {
                    ((TextView) view.findViewById(R.id.tv_date)).setEnabled(true);
                    ((ImageView) view.findViewById(R.id.iv_checked)).setVisibility(GONE);
                }
                TextView tv_date = dateViewList.get(2).findViewById(R.id.tv_date);
                tv_date.setEnabled(false);
                dateViewList.get(2).findViewById(R.id.iv_checked).setVisibility(VISIBLE);
                tv_date.setText(getDayAfterWeek(date, 0) + "\n" + DateUtils.dateFormat(date, "MM-dd"));
                currentDate = DateUtils.dateFormat(date, "yyyy-MM-dd");
                dateViewList.get(2).setTag(currentDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getContext().getString(R.string.cancel))
                .setSubmitText(getContext().getString(R.string.sure))
                .setContentSize(14)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setRangDate(minDate, maxDate)
                .build();

        // i is the day offset from today, from 2 to 4, so three tiles are added. The i == 2 tile
        // is preselected and labelled as the day after tomorrow. The others get a weekday label
        // and a left margin.
        for (int i = 2; i <= 4; i++) {
            View inflate = inflate(getContext(), R.layout.layout_date, null);
            TextView textView = inflate.findViewById(R.id.tv_date);
            ImageView iv_checked = inflate.findViewById(R.id.iv_checked);
            textView.setBackgroundResource(R.drawable.selector_appoint_date);
            textView.setTextColor(getContext().getResources().getColor(R.color.black2));
            textView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 makes the three tiles split the space left over after the
            // fixed 60dp more button.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, -1, 1);
            if (i == 2) {
                // The chosen tile is marked by disabling its text and showing iv_checked; every
                // handler resets the other tiles the same way.
                textView.setEnabled(false);
                textView.setText("后天\n" + getDayAfter("MM-dd", i));
                iv_checked.setVisibility(VISIBLE);
            } else {
                textView.setText(getDayAfterWeek(new Date(), i) + "\n" + getDayAfter("MM-dd", i));
                layoutParams.setMargins(Tool.dip2px(getContext(), 5), 0, 0, 0);
                iv_checked.setVisibility(GONE);
            }
            // The tag is computed from today's date when the view is built; a calendar choice
            // later replaces this tag together with the tile's label.
            inflate.setTag(getDayAfter("yyyy-MM-dd", i));
            inflate.setOnClickListener(view -> {
                // The tag is read at tap time, so after a calendar choice the third tile yields
                // the picked date instead of its original one.
                currentDate = (String) view.getTag();
                for (View v : dateViewList) {
                    ((TextView) v.findViewById(R.id.tv_date)).setEnabled(true);
                    ((ImageView) v.findViewById(R.id.iv_checked)).setVisibility(GONE);
                }
                ((TextView) view.findViewById(R.id.tv_date)).setEnabled(false);
                ((ImageView) view.findViewById(R.id.iv_checked)).setVisibility(VISIBLE);

            });
            textView.getPaint().setFakeBoldText(true);
            addView(inflate, layoutParams);
            dateViewList.add(inflate);
        }
        DrawableTextView more = new DrawableTextView(getContext());
        more.setCompoundDrawablePadding(0);
        more.setCompoundDrawablePadding(5);
        more.setGravity(Gravity.CENTER_HORIZONTAL);
        more.setTextColor(getContext().getResources().getColor(R.color.black2));
        Drawable drawable = getResources().getDrawable(R.mipmap.index_more_icon);
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        more.setCompoundDrawables(null, drawable, null, null);
        more.setText("更多");
        // The picker is built once in init and reused on every tap.
        more.setOnClickListener(view -> timePickerView.show());
        more.setBackgroundResource(R.drawable.selector_appoint_date);
        LayoutParams layoutParams = new LayoutParams(Tool.dip2px(getContext(), 60), -1);
        layoutParams.setMargins(Tool.dip2px(getContext(), 5), 0, 0, 0);
        addView(more, layoutParams);

    }

    /**
     * Adds day days to the current time and formats the result. Example: getDayAfter("MM-dd", 3)
     * on the 30th of a 31-day month gives the 2nd of the next month, because Calendar.add rolls
     * over the month.
     */
    private String getDayAfter(String dateFormat, int day) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        c.add(Calendar.DATE, day);
        return df.format(c.getTime());
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for Sunday
     * through 6 for Saturday. The switch covers all seven values, so the empty initial string is
     * never returned.
     */
    private String getDayAfterWeek(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, day);
        String dayStr = "";
        switch ((c.get(Calendar.DAY_OF_WEEK) - 1)) {
            case 1:
                dayStr = "周一";
                break;
            case 2:
                dayStr = "周二";
                break;
            case 3:
                dayStr = "周三";
                break;
            case 4:
                dayStr = "周四";
                break;
            case 5:
                dayStr = "周五";
                break;
            case 6:
                dayStr = "周六";
                break;
            case 0:
                dayStr = "周日";
                break;
        }
        return dayStr;
    }


    /**
     * Returns the getDateAfter value until a tile is tapped or a date is picked; after that it
     * holds a yyyy-MM-dd string.
     */
    public String getCurrentDate() {
        return currentDate;
    }
}
