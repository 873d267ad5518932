// Stand-in for FlycoAnimation's com.flyco.animation.BounceEnter.BounceTopEnter (library not
// served): the view drops in from above and settles with a bounce.
package com.flyco.animation.BounceEnter;

import android.view.View;
import android.view.animation.BounceInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void playOn(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        view.setTranslationY(-distance);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(duration)
                .setInterpolator(new BounceInterpolator()).start();
    }
}
