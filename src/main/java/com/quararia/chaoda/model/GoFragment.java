/*
 * Pairs an int resource id with an optional Bundle so both travel as one value.
 */
package com.quararia.chaoda.model;

import android.os.Bundle;

public class GoFragment {
    private int resId;
    private Bundle bundle;

    public GoFragment(int resId, Bundle bundle) {
        this.resId = resId;
        // Keeps the caller's Bundle reference, so later changes to that Bundle show here.
        this.bundle = bundle;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
