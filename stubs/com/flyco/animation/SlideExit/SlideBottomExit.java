// Stand-in for FlycoAnimation's com.flyco.animation.SlideExit.SlideBottomExit (library not
// served): the view slides down and fades out.
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void playOn(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        view.animate().translationY(distance).alpha(0f).setDuration(duration).start();
    }
}
