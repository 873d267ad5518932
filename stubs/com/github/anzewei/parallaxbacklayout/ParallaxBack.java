// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout), not served: the
// annotation marking an activity for swipe-back; nothing reads it here.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.PARALLAX;

    enum Edge { LEFT, RIGHT, TOP, BOTTOM }

    enum Layout { PARALLAX, COVER, SLIDE }
}
