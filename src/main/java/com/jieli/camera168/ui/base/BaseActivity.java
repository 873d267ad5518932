/*
 * Gives every activity a wrapped base context, guarded fragment swaps and a fan-out of messages to
 * registered fragment listeners.
 */
package com.jieli.camera168.ui.base;

import android.content.Context;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jieli.camera168.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/** Base of the app's activities: the app's language, fragment changes and activity messages. */
public class BaseActivity extends FragmentActivity {
    protected String tag = getClass().getSimpleName();
    private final List<IActivityListener> mActivityListeners = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super sees it, so every resource this activity loads comes
        // from the wrapped context.
        super.attachBaseContext(CommonUtil.attachBaseContext(newBase));
    }

    /** Shows the fragment in the container, replacing the one there. */
    public void changeFragment(int containerId, Fragment fragment, String fragmentTag) {
        // A transaction on a finishing or destroyed activity is skipped rather than started.
        if (fragment == null || isFinishing() || isDestroyed()) return;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragmentTag)
                .commitAllowingStateLoss();
    }

    public void registerActivityListener(IActivityListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets a message at most once.
        if (listener != null && !mActivityListeners.contains(listener)) {
            mActivityListeners.add(listener);
        }
    }

    /** Hands a message to every registered fragment listener. */
    public void notifyActivityMessage(Message message) {
        // Iterating over a copy lets a listener register another one during the callback without a
        // ConcurrentModificationException.
        for (IActivityListener listener : new ArrayList<>(mActivityListeners)) {
            listener.onActivityMessage(message);
        }
    }
}
