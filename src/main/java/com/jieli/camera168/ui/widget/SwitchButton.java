/*
 * A Switch that remembers its checked-change listener so it can be detached briefly while the
 * state is set from code.
 */
package com.jieli.camera168.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/** An on/off switch that can also be set without telling its listener. */
public class SwitchButton extends Switch {
    /**
     * A copy is kept because Switch offers no getter for the listener it holds.
     */
    private CompoundButton.OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is both remembered and passed on, so normal user toggles still report.
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        // The listener is detached, the state is set, and the same listener is reattached; in
        // between, setChecked fires nothing.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }
}
