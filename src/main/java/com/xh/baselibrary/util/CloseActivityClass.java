/*
 * Static list of Activity references, shared by the whole process. contains keeps each activity in
 * the list at most once.
 */
package com.xh.baselibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that logging out can close them all. Activities add themselves
 * when created and remove themselves when destroyed.
 */
public class CloseActivityClass {
    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every open activity; the caller then opens the page to go on with.
     */
    public static void exitClient() {
        // Loops over a copy, so changes to the list during the loop cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, without waiting for onDestroy, so later removeActivity calls find
        // nothing to remove.
        activityList.clear();
    }
}
