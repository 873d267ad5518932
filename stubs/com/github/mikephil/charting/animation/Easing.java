// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) animation easing names. The
// stand-in chart does not animate, so these only name the curve asked for.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
