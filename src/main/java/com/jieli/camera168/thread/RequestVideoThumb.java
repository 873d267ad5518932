/*
 * Fetches video cover thumbnails from the device one at a time on a background thread. Callers
 * queue FileInfo entries with putTaskInfo; run() holds the queue's monitor, requests the head
 * entry through DeviceFilesManager, waits up to eight seconds for a reply and then drops that
 * entry. The cover listener hands reply data for the head entry to OnRequestThumbListener, and its
 * failure, stop and error callbacks wake the worker early through releaseLock. The volatile flags
 * show other threads which wait the worker is in, so they know whether a notify is needed.
 */
package com.jieli.camera168.thread;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.OnCoverListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.model.MediaInfo;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 用于下载视频封面线程
 **/
public class RequestVideoThumb extends Thread {
    private String tag = getClass().getSimpleName();
    private final LinkedBlockingQueue<FileInfo> mTaskQueue = new LinkedBlockingQueue<>();
    private volatile boolean isLoading = false; //是否下载的开关
    private volatile boolean isWaitingForQueueEmpty = false;//是否在等待队列为空的标志
    private volatile boolean isWaitingForResult = false;//是否在等待返回数据
    private OnRequestThumbListener mOnRequestThumbListener;
    private DeviceFilesManager mDeviceFilesManager;

    public RequestVideoThumb() {
        mDeviceFilesManager = DeviceFilesManager.getInstance();
    }

    public void setOnRequestThumbListener(OnRequestThumbListener onRequestThumbListener) {
        this.mOnRequestThumbListener = onRequestThumbListener;
    }

    @Override
    public synchronized void start() {
        isLoading = true;
        super.start();
        if (null != mOnRequestThumbListener) {
            mOnRequestThumbListener.onThreadStatus(4081);
        }

    }

    /**
     * 添加任务
     **/
    public void putTaskInfo(FileInfo info) {
        boolean isAdded = false;
        try {
            if (null != info) {
                // Keeps the queue short: with more than three entries waiting, the oldest one not
                // yet requested is dropped before the new one is added.
                synchronized (mTaskQueue) {
                    // More than three means four or more: with [A,B,C,D] while A's reply is
                    // awaited, B is removed and adding E gives [A,C,D,E]; otherwise A is polled
                    // and the result is [B,C,D,E].
                    if (mTaskQueue.size() > 3) {
                        if (isWaitingForResult) {
                            Iterator<FileInfo> it = mTaskQueue.iterator();
                            it.next();
                            it.next();
                            it.remove();
                        } else {
                            mTaskQueue.poll();
                        }
                    }
                }
                // If put is interrupted, isAdded stays false and no wake-up is sent.
                mTaskQueue.put(info);
                isAdded = true;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (mTaskQueue) {
            //当前线程在等待状态。
            if (isAdded && !isWaitingForResult && isWaitingForQueueEmpty) {
                isWaitingForQueueEmpty = false;
                mTaskQueue.notify();
            }
        }
    }

    /**
     * 停止任务
     **/
    public synchronized void stopThread() {
        // The flag is cleared before waking the worker so that, once its wait returns, the loop
        // test fails and run() resets everything.
        isLoading = false;
        releaseLock();
    }

    /**
     * 清空任务
     **/
    public synchronized void clearTask() {
        Iterator<FileInfo> it = mTaskQueue.iterator();
        // The head stays while its reply is awaited; the worker drops it after the wait.
        if (isWaitingForResult && it.hasNext()) it.next();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    /**
     * Only run() waits on this monitor; ending its reply wait makes it drop the head and move on,
     * and ending its idle wait makes it re-check isLoading and the queue.
     */
    private void releaseLock() {
        synchronized (mTaskQueue) {
            if (isWaitingForResult) {
                //当前线程在等待状态。
                if (isWaitingForQueueEmpty) {
                    mTaskQueue.notifyAll();
                } else {
                    mTaskQueue.notify();
                }
            } else {
                if (isWaitingForQueueEmpty) {
                    mTaskQueue.notify();
                }
            }
        }
    }

    @Override
    public void run() {
        if (null != mOnRequestThumbListener) {
            mOnRequestThumbListener.onThreadStatus(4082);
        }
        // The loop holds the queue's monitor throughout; wait() gives it up, which is what lets
        // putTaskInfo and releaseLock enter their synchronized blocks.
        synchronized (mTaskQueue) {
            while (isLoading) {
                isWaitingForResult = false;
                if (mTaskQueue.isEmpty()) {
                    isWaitingForQueueEmpty = true;
                    if (null != mOnRequestThumbListener) {
                        mOnRequestThumbListener.onThreadStatus(4083);
                    }
                    try {
                        mTaskQueue.wait();//等待新任务
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Returning to the loop test after waking lets a stopThread call made while
                    // idle end the thread without another request.
                    continue;
                } else {
                    isWaitingForQueueEmpty = false;
                }
                // Only peeked, so the entry stays at the head while its request is out; the cover
                // listener, putTaskInfo and clearTask treat the head as the in-flight entry.
                FileInfo info = mTaskQueue.peek();
                if (null != info) {
                    mDeviceFilesManager.requestMulitThumb(info.getPath(), info.getOffset(), 1, mOnCoverListener);
                }
                isWaitingForResult = true;
                try {
                    // Returns on a notify or after 8000 ms; either way the head is polled next, so
                    // a request with no reply is given up after eight seconds.
                    mTaskQueue.wait(8000);  //等待反馈
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mTaskQueue.poll();
            }
            JL_Log.e(tag, "RequestVideoThumb exit.... " + "isLoading" + isLoading);
            isLoading = false;
            isWaitingForQueueEmpty = false;
            isWaitingForResult = false;
            mTaskQueue.clear();
            if (null != mOnRequestThumbListener) {
                mOnRequestThumbListener.onThreadStatus(4084);
            }
        }
    }

    public interface OnRequestThumbListener {
        //线程状态
        void onThreadStatus(int status);

        void onThumbCallback(byte[] thumbData, FileInfo fileInfo, MediaInfo mediaInfo);
    }

    /**
     * Pairs each successful reply with the current queue head rather than matching it by path; a
     * success does not wake the worker, which still waits for a stop callback or the timeout.
     */
    private OnCoverListener mOnCoverListener = new OnCoverListener() {

        @Override
        public void onCoverSuccess(byte[] bytes, int filePathId, MediaInfo mediaInfo) {

            if (filePathId == 12) {
                FileInfo fileInfo = mTaskQueue.peek();
                if (null != fileInfo && null != mOnRequestThumbListener) {
                    mOnRequestThumbListener.onThumbCallback(bytes, fileInfo, mediaInfo);
                }
            }
        }

        @Override
        public void onCoverFailed(String s, int i, MediaInfo mediaInfo, JL_Error jl_error) {
            releaseLock();
        }

        @Override
        public void onStart(int i) {

        }

        @Override
        public void onStop(int i) {
            releaseLock();
        }

        @Override
        public void onError(int i, JL_Error error) {
            releaseLock();
        }
    };
}
