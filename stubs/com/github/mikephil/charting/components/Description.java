// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) chart description text; only
// whether it is shown is kept.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
