/*
 * Removes every cached thumbnail bitmap that the ThumbLoader singleton lists, on a thread of its
 * own, and can be stopped part way through. start sets the running flag and reports 4081 on the
 * caller's thread before the new thread begins. run then removes one cached time after another,
 * checking the volatile flag before each removal, and afterwards clears the flag and reports 4084.
 */
package com.jieli.camera168.thread;

import com.jieli.camera168.tool.ThumbLoader;

import java.util.ArrayList;
import java.util.List;

/** Empties the thumbnail cache of the last camera in the background; reports 4081, then 4084. */
public class ClearThumbTask extends Thread {
    private final IThreadActivityListener mListener;
    private volatile boolean isRunning;

    public ClearThumbTask(IThreadActivityListener listener) {
        super("ClearThumbTask");
        mListener = listener;
    }

    @Override
    public synchronized void start() {
        isRunning = true;
        report(4081);
        super.start();
    }

    public void stopClear() {
        isRunning = false;
    }

    @Override
    public void run() {
        ThumbLoader loader = ThumbLoader.getInstance();
        List<Long> times = loader.getCacheTimeList();
        if (times != null) {
            // The loop walks a copy of the time list, so it does not depend on the loader's own
            // list staying the same while entries are removed.
            for (Long time : new ArrayList<>(times)) {
                // stopClear takes effect only between removals: a removal that has already begun
                // is finished first.
                if (!isRunning) break;
                loader.removeCacheBitmap(time);
            }
        }
        isRunning = false;
        report(4084);
    }

    private void report(int status) {
        if (mListener != null) mListener.onActivityStatus(status);
    }
}
