// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet (library not served): an
// animation a dialog plays on its content view.
package com.flyco.animation;

import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    public abstract void playOn(View view);
}
