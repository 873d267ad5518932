/*
 * Watches each text change of an edit box and calls the listener when the text reaches the
 * configured length. That length is read from the first length filter among the box's input
 * filters. Without a listener, no check is made.
 */
package com.xh.baselibrary.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input box: once as many characters as its length limit (android:maxLength, 4 without one)
 * have been typed, the listener gets the text.
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }

    private static final int DEFAULT_LENGTH = 4;
    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only changes that insert text count, so deleting never reports. With a limit of 4,
        // typing the fourth digit reports "1234", and setting a four-character text in one call
        // reports as well.
        if (onInputFinishListener != null && lengthAfter > 0 && text.length() == codeLength()) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }

    private int codeLength() {
        // The first LengthFilter found wins. android:maxLength installs such a filter, so its
        // value becomes the code length.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_LENGTH;
    }
}
