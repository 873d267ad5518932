/*
 * Sets DebouncingOnClickListener's private static enabled field back to true through reflection,
 * the state its posted reset would restore.
 */
package testsupport;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife lets one click through per main-looper turn: a click clears a static flag and posts
 * its reset. A test that ends before that post runs leaves every later ButterKnife click ignored;
 * a test that clicks ButterKnife-bound views calls allow() first.
 */
public final class ButterKnifeClicks {
    private ButterKnifeClicks() {
    }

    public static void allow() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the instance argument is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once rather than leaving clicks
            // silently ignored.
            throw new IllegalStateException(e);
        }
    }
}
