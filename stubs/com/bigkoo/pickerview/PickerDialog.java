// Part of the stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the sheet at the
// bottom of the screen that TimePickerView and OptionsPickerView show, a cancel / confirm bar over
// a row of wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

class PickerDialog {
    final Dialog dialog;
    final LinearLayout wheels;
    final TextView submit;

    PickerDialog(Context context, String cancelText, String submitText, int cancelColor, int submitColor,
                 Runnable onSubmit) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelColor);
        cancel.setPadding(pad, pad / 2 + pad / 3, pad, pad / 2 + pad / 3);
        cancel.setOnClickListener(v -> dialog.dismiss());
        View space = new View(context);
        submit = new TextView(context);
        submit.setText(submitText);
        submit.setTextColor(submitColor);
        submit.setPadding(pad, pad / 2 + pad / 3, pad, pad / 2 + pad / 3);
        submit.setOnClickListener(v -> {
            onSubmit.run();
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Adds a wheel, followed by its label when there is one. */
    NumberPicker addWheel(String label, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(wheels.getContext());
            text.setText(label);
            text.setTextColor(Color.parseColor("#333333"));
            wheels.addView(text);
        }
        return wheel;
    }

    /** Sets a wheel's range (and the texts shown for it, or null for the numbers) keeping it inside. */
    static void setRange(NumberPicker wheel, int min, int max, String[] texts) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
