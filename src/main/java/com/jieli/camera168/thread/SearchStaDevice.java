/*
 * Searches the local network for devices by repeating a Discovery broadcast about every three
 * seconds until stopped, failed or out of time. The constructor registers a discovery listener
 * that turns each non-empty responding address into a DeviceInfo, and run() drives the broadcast
 * loop and releases Discovery when it ends. Every result, error and thread status is posted to the
 * main looper, so the listeners run on the main thread.
 */
package com.jieli.camera168.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.tool.IActionListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.mssdp.Discovery;

/**
 * 用于搜索可以接入SoftAp的设备线程
 */
public class SearchStaDevice extends Thread {
    private static final String TAG = "SearchStaDevice";
    private static final int DEFAULT_TIMEOUT = 20_000;

    private Discovery mDiscovery;
    private IThreadActivityListener mThreadListener;
    private IActionListener<DeviceInfo> mListener;
    private volatile boolean isSearching;
    private int mTimeout;
    private int timeCount = 0;

    private Handler mHandler;

    public SearchStaDevice(int timeout, IActionListener<DeviceInfo> listener) {
        super(SearchStaDevice.class.getSimpleName());

        // Timeouts under 3000 ms fall back to 20000, then become whole seconds by integer
        // division: 10000 gives 10, 4500 gives 4 and 2500 gives 20.
        mTimeout = timeout < 3000 ? DEFAULT_TIMEOUT : timeout;
        mTimeout /= 1000;
        mListener = listener;
        mDiscovery = Discovery.newInstance();
        mDiscovery.registerOnDiscoveryListener(mOnDiscoveryListener);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setThreadListener(IThreadActivityListener listener) {
        mThreadListener = listener;
    }

    public boolean isSearching() {
        return isSearching;
    }

    @Override
    public synchronized void start() {
        isSearching = true;
        super.start();
        callbackThreadState(4081);
    }

    public synchronized void stopThread() {
        isSearching = false;
    }

    @Override
    public void run() {
        callbackThreadState(4082);
        while (isSearching) {
            mDiscovery.setFilter(true);
            mDiscovery.doDiscovery();
            // Ten 300 ms sleeps make one round of about three seconds, with the flag checked
            // before each so a stop takes effect within 300 ms.
            for (int i = 0; i < 10; i++) {
                if (!isSearching) break;
                SystemClock.sleep(300);
            }
            if (!isSearching) break;
            // timeCount counts seconds in steps of three; with mTimeout 10 it reaches 3, 6, 9 and
            // then 12, so the loop ends after four broadcasts.
            timeCount += 3;
            if (timeCount >= mTimeout)
                break;
        }
        release();
        callbackThreadState(4084);
    }

    /**
     * Runs however the loop ended, so the listener is unregistered and Discovery released on stop,
     * error and timeout alike.
     */
    private void release() {
        isSearching = false;
        timeCount = 0;
        mDiscovery.unregisterOnDiscoveryListener(mOnDiscoveryListener);
        mDiscovery.release();
    }

    private void callbackDiscoveryDevice(DeviceInfo deviceInfo) {
        if (null != deviceInfo) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListener) {
                        mListener.onSuccess(deviceInfo);
                    }
                }
            });
        }
    }

    private void callbackError(int errorCode, String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onError(new JL_Error(errorCode, message));
                }
            }
        });
    }

    private void callbackThreadState(int state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mThreadListener != null) {
                    mThreadListener.onActivityStatus(state);
                }
            }
        });
    }

    private Discovery.OnDiscoveryListener mOnDiscoveryListener = new Discovery.OnDiscoveryListener() {
        @Override
        public void onDiscovery(String remoteAddress, String content) {
            JL_Log.i(TAG, "OnDiscoveryListener::onDiscovery >> remoteAddress = " + remoteAddress + "\n, content : " + content);
            if (!TextUtils.isEmpty(remoteAddress)) {
                DeviceInfo deviceInfo = new DeviceInfo();
                // The address serves as both name and IP, since the reply content is only logged.
                deviceInfo.setName(remoteAddress);
                deviceInfo.setIP(remoteAddress);
                deviceInfo.setWorkStatus(1);
                callbackDiscoveryDevice(deviceInfo);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            callbackError(errorCode, message);
            // stopThread only clears the flag; the loop notices it within one 300 ms sleep and
            // then releases Discovery.
            stopThread();
        }
    };
}
