/*
 * Keeps a list of the app's live activities, filled only by the lifecycle callbacks that init
 * registers on the Application. Created activities are appended, a resumed one is moved to the end
 * and a destroyed one is removed, so the last entry is the most recently resumed activity.
 * getTopActivity reads that end of the list, and the two pop methods finish activities and drop
 * them from it. If getInstance is called before init, it makes an instance whose list is never
 * filled.
 */
package com.jieli.camera168.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of started activities. */
public class ActivityManager {
    /**
     * Only init registers mCallbacks, so only an instance made there ever tracks activities.
     */
    private static volatile ActivityManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static void init(Application application) {
        if (instance == null) {
            instance = new ActivityManager();
            application.registerActivityLifecycleCallbacks(instance.mCallbacks);
        }
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public Activity getTopActivity() {
        // Returns null when the list is empty, for example before any activity was created.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void popAllActivity() {
        // Iterates over a copy so the loop stays valid even if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Clears the list at once rather than waiting for each onActivityDestroyed.
        mActivities.clear();
    }

    /** Finishes every activity except the one with the given simple class name. */
    public void popActivityOnlyMain(String mainSimpleName) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches by simple class name, so every instance of the kept class stays and no
            // instance of any other class does.
            if (!activity.getClass().getSimpleName().equals(mainSimpleName)) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the resumed activity is the top one
            mActivities.remove(activity);
            // Removing first and then appending moves an already listed activity to the end
            // without adding it twice.
            mActivities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A destroyed activity leaves the list, so a finished activity is not returned as the
            // top.
            mActivities.remove(activity);
        }
    };
}
