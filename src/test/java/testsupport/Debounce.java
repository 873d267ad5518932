package testsupport;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife's click debouncing is one static switch, turned back on by a message on the main
 * looper; a test that ends right after a click leaves it off for the next test. Tests of screens
 * bound by ButterKnife turn it on before they start.
 */
public final class Debounce {
    private Debounce() {
    }

    public static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
