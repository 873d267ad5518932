// Stand-in for Android-PickerView's com.bigkoo.pickerview.TimePickerView (3.x Builder API, not
// served): a sheet with wheels for the fields chosen by setType (year, month, day, hour, minute,
// second). It opens on the current time; confirming hands the picked Date to the
// OnTimeSelectListener. Fields not shown keep the current time's values. With setRangDate the
// years shown are those of the range and the result is kept inside it.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private PickerDialog sheet;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        sheet = new PickerDialog(builder.context, builder.cancelText, builder.submitText,
                builder.cancelColor, builder.submitColor, this::submit);
        Calendar now = Calendar.getInstance();
        clamp(now);
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (builder.type[i]) {
                wheels[i] = sheet.addWheel(builder.labels[i], builder.cyclic);
            }
        }
        int firstYear = builder.start != null ? builder.start.get(Calendar.YEAR) : 1900;
        int lastYear = builder.end != null ? builder.end.get(Calendar.YEAR) : 2100;
        setWheel(0, firstYear, lastYear, now.get(Calendar.YEAR));
        setWheel(1, 1, 12, now.get(Calendar.MONTH) + 1);
        setWheel(2, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, now.get(Calendar.MINUTE));
        setWheel(5, 0, 59, now.get(Calendar.SECOND));
        // The days follow the chosen year and month.
        NumberPicker.OnValueChangeListener days = (picker, oldVal, newVal) -> {
            if (wheels[2] != null) {
                PickerDialog.setRange(wheels[2], 1, picked().getActualMaximum(Calendar.DAY_OF_MONTH), null);
            }
        };
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(days);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(days);
        sheet.dialog.show();
    }

    private void setWheel(int i, int min, int max, int value) {
        if (wheels[i] != null) {
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(value);
        }
    }

    /** The time the wheels show (fields without a wheel from the current time). */
    private Calendar picked() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        if (wheels[0] != null || wheels[1] != null) {
            // Day 1 first, so that setting the month never rolls over into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        int day = wheels[2] != null ? wheels[2].getValue() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private void clamp(Calendar calendar) {
        if (builder.start != null && calendar.before(builder.start)) {
            calendar.setTimeInMillis(builder.start.getTimeInMillis());
        }
        if (builder.end != null && calendar.after(builder.end)) {
            calendar.setTimeInMillis(builder.end.getTimeInMillis());
        }
    }

    private void submit() {
        Calendar calendar = picked();
        clamp(calendar);
        if (builder.listener != null) {
            builder.listener.onTimeSelect(calendar.getTime(), sheet.submit);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private boolean cyclic;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** The wheels are the platform's; their text size and colour stay the theme's. */
        public Builder setContentSize(int sizeSp) {
            return this;
        }

        /**
         * Ignored here, while Android-PickerView uses it for the colour of the selected item's
         * text.
         */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Labels always stand beside their wheel. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
