// Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (3.x Builder API, not
// served): a sheet with up to three linked wheels (e.g. province, city, district); the second
// lists the choices under the first, the third those under the second. Confirming hands the three
// indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private PickerDialog sheet;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Only stores the lists; the wheels are filled in show(), so lists set while the sheet is open
     * appear only at the next show(), whereas the library hands them to its wheels at once.
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    /**
     * Each call builds a new sheet with new wheels that start at index 0, while the library builds
     * its wheels once, when the picker is constructed.
     */
    public void show() {
        sheet = new PickerDialog(builder.context, builder.cancelText, builder.submitText,
                builder.cancelColor, builder.submitColor, this::submit);
        wheel1 = sheet.addWheel(null, false);
        wheel2 = options2 != null ? sheet.addWheel(null, false) : null;
        wheel3 = options3 != null ? sheet.addWheel(null, false) : null;
        PickerDialog.setRange(wheel1, 0, Math.max(0, size(options1) - 1), texts(options1));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
        }
        fillSecond();
        sheet.dialog.show();
    }

    private void fillSecond() {
        if (wheel2 != null) {
            List<T> items = at(options2, wheel1.getValue());
            PickerDialog.setRange(wheel2, 0, Math.max(0, size(items) - 1), texts(items));
        }
        fillThird();
    }

    private void fillThird() {
        if (wheel3 != null && wheel2 != null) {
            List<T> items = at(at(options3, wheel1.getValue()), wheel2.getValue());
            PickerDialog.setRange(wheel3, 0, Math.max(0, size(items) - 1), texts(items));
        }
    }

    private static <E> E at(List<? extends E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The texts of the items, or one blank entry when there are none. */
    private static String[] texts(List<?> items) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    private void submit() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), sheet.submit);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        /** The wheels are the platform's; their text colour stays the theme's. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
