/*
 * Each call builds a new TranslateAnimation lasting 300 ms that moves only along Y, in fractions
 * of the view's own height. Since every call returns a fresh object, one panel's animation never
 * affects another's.
 */
package com.xh.baselibrary.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels that show from and hide to the bottom of their own place.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * Slides a view up from below into its place (used when showing it).
     */
    public static TranslateAnimation moveToViewLocation() {
        // Goes from Y 1.0 to 0, so a panel 200 pixels tall starts 200 pixels lower and ends in its
        // place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Slides a view from its place down out of sight (used when hiding it).
     */
    public static TranslateAnimation moveToViewBottom() {
        // Goes from 0 to one own height down. setFillAfter is not set, so when the animation ends
        // the view is drawn back in its place unless it has been hidden.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
