/*
 * Owns at most one MediaTask thread, named "media_task", and forwards start and stop requests to
 * it; these requests do nothing until create has started the thread.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.MediaTaskInfo;
import com.jieli.camera168.thread.MediaTask;

public final class MediaTaskManager {
    private MediaTask mediaTask;
    private static MediaTaskManager sInstance = null;

    public static MediaTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new MediaTaskManager();
        }
        return sInstance;
    }

    public void create() {
        // A new thread is started when none exists or the current one reports being interrupted.
        if (mediaTask == null || mediaTask.isInterrupted()) {
            mediaTask = new MediaTask(MainApplication.getApplication(), "media_task");
            mediaTask.start();
        }
    }

    public void tryToStopTask() {
        if (null != mediaTask) {
            mediaTask.tryToStopTask();
        }
    }

    public void tryToStartTask(MediaTaskInfo info) {
        if (null != mediaTask) {
            mediaTask.tryToStartTask(info);
        }
    }

    public void release() {
        if (null != mediaTask) {
            mediaTask.release();
            mediaTask.interrupt();
            mediaTask.quit();
        }
        // Cleared even when nothing was running, so the next create always starts a fresh thread.
        mediaTask = null;
    }
}
