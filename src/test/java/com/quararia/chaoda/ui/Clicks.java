package com.quararia.chaoda.ui;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife's click debouncer is one static flag, turned back on by a runnable it posts to the
 * main looper. A test that ends right after a click (before the looper runs) leaves it off for
 * the next test class in the same sandbox, and every bound click is then ignored.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
