// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served: animation curves.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear, EaseInOutQuad }
}
