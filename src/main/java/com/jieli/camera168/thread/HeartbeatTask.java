/*
 * The loop runs on its own thread, while resetTimeoutCount, setPeriodAndTimeout and stopRunning
 * are called from other threads; the volatile fields carry those changes across.
 */
package com.jieli.camera168.thread;

import android.os.Handler;

import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.ui.service.CommunicationService;

/**
 * Keeps the control connection alive: each period it sends a keep-alive and counts a miss; the
 * camera's CTP_KEEP_ALIVE answer resets the count (resetTimeoutCount). After maxMiss periods
 * without an answer it posts MSG_HEARTBEAT_CONNECTION_TIMEOUT to the handler and stops.
 */
public class HeartbeatTask extends Thread {
    private final Handler mHandler;
    private volatile boolean isRunning;
    private volatile int mPeriodMs = 1000;
    private volatile int mMaxMiss = 6;
    private volatile int mMissCount;

    public HeartbeatTask(Handler handler) {
        super("HeartbeatTask");
        mHandler = handler;
    }

    @Override
    public synchronized void start() {
        isRunning = true;
        super.start();
    }

    public void setPeriodAndTimeout(int periodMs, int maxMiss) {
        // A value of 0 or less is ignored and the old setting stays; a new period applies from the
        // next sleep.
        if (periodMs > 0) mPeriodMs = periodMs;
        if (maxMiss > 0) mMaxMiss = maxMiss;
    }

    public void resetTimeoutCount() {
        mMissCount = 0;
    }

    public boolean isHeartbeatTaskRunning() {
        return isRunning;
    }

    public void stopRunning() {
        isRunning = false;
        // The interrupt wakes the sleep at once, so the thread exits without waiting out the
        // period.
        interrupt();
    }

    @Override
    public void run() {
        while (isRunning) {
            try {
                Thread.sleep(mPeriodMs);
            } catch (InterruptedException e) {
                break;
            }
            // Checks again after waking, so a stop during the sleep sends nothing.
            if (!isRunning) break;
            // With the defaults of 1000 ms and 6, the timeout fires at the sixth period without an
            // answer, about 6 s after the last reset; each miss is counted before that period's
            // keep-alive is sent.
            if (++mMissCount >= mMaxMiss) {
                isRunning = false;
                mHandler.sendEmptyMessage(CommunicationService.MSG_HEARTBEAT_CONNECTION_TIMEOUT);
                break;
            }
            ClientManager.getInstance().keepAlive(null);
        }
        isRunning = false;
    }
}
