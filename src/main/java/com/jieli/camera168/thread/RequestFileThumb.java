/*
 * Fetches thumbnails from the connected camera one queued item at a time on its own thread, and
 * hands the bytes to an OnRequestThumbListener. Callers add ThumbInfo items with putTaskInfo. run
 * peeks the head and requests either a video cover through DeviceFilesManager or a picture over
 * HTTP on port 8080. It then waits on the queue's monitor for up to 8 seconds before removing the
 * head; the callbacks call releaseLock to end that wait early, and stopThread ends the loop.
 * Status codes 4081 to 4084 report start, run entry, idle and exit to the listener.
 */
package com.jieli.camera168.thread;

import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.model.ThumbInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.HttpManager;
import com.jieli.camera168.tool.OnCoverListener;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.model.MediaInfo;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 取文件的缩略图线程
 */
public class RequestFileThumb extends Thread {
    private String TAG = getClass().getSimpleName();
    /**
     * Also the monitor for every wait and notify between run and the callbacks; the head stays in
     * the queue until its wait ends, so callbacks can peek it.
     */
    private final LinkedBlockingQueue<ThumbInfo> mTaskQueue = new LinkedBlockingQueue<>();
    private volatile boolean isLoading = false;
    private volatile boolean isWaitingForQueueEmpty = false;
    /**
     * True while run waits for a thumbnail result, as opposed to isWaitingForQueueEmpty, which
     * marks waiting for new work.
     */
    private volatile boolean isWaitingForResult = false;

    private DeviceFilesManager mDeviceFilesManager;
    /**
     * Must be set before start() for the 4081 and 4082 statuses to reach it.
     */
    private OnRequestThumbListener mOnRequestThumbListener;

    public void setOnRequestThumbListener(OnRequestThumbListener onRequestThumbListener) {
        this.mOnRequestThumbListener = onRequestThumbListener;
    }

    public interface OnRequestThumbListener {
        void onThreadStatus(int status);
        void onThumbCallback(byte[] data, ThumbInfo info);
    }

    public RequestFileThumb() {
        mDeviceFilesManager = DeviceFilesManager.getInstance();
    }

    @Override
    public synchronized void start() {
        // run executes on the new thread, so its 4082 status can reach the listener before this
        // 4081.
        super.start();
        if (null != mOnRequestThumbListener) {
            mOnRequestThumbListener.onThreadStatus(4081);
        }
    }

    public void putTaskInfo(ThumbInfo data) {
        boolean isAdd = false;
        try {
            if (data != null) {
                // Duplicates are decided by ThumbInfo's equals and dropped silently; the queue is
                // unbounded, so put does not block.
                if (mTaskQueue.contains(data)) {
                    JL_Log.e(TAG, "It is the same !!!!");
                    return;
                }
                mTaskQueue.put(data);
                isAdd = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (mTaskQueue) {
            // Wakes run only when it is idle on an empty queue; while it waits on a result, the
            // new item simply waits its turn.
            if (isAdd && !isWaitingForResult && isWaitingForQueueEmpty) {
                isWaitingForQueueEmpty = false;
                mTaskQueue.notify();
            }
        }
    }

    public synchronized void stopThread() {
        // Clearing the flag before waking makes the loop exit on its next check instead of waiting
        // again.
        isLoading = false;
        releaseLock();
    }

    public synchronized void clearTask() {
        isWaitingForResult = false;
        mTaskQueue.clear();
    }

    /**
     * The run thread is the only waiter, so a notify wakes it whichever wait it is in.
     */
    private void releaseLock() {
        synchronized (mTaskQueue) {
            if (isWaitingForResult) {
                if (isWaitingForQueueEmpty) {
                    mTaskQueue.notifyAll();
                } else {
                    mTaskQueue.notify();
                }
                return;
            }
            if (isWaitingForQueueEmpty) {
                mTaskQueue.notify();
            }
        }
    }

    @Override
    public void run() {
        if (null != mOnRequestThumbListener) {
            mOnRequestThumbListener.onThreadStatus(4082);
        }
        isLoading = true;
        // The monitor is held between issuing a request and calling wait. A callback that arrives
        // early therefore blocks in releaseLock until wait releases the monitor, so its notify is
        // not lost.
        synchronized (mTaskQueue) {
            while (isLoading) {
                isWaitingForResult = false;
                if (mTaskQueue.isEmpty()) {
                    isWaitingForQueueEmpty = true;
                    if (null != mOnRequestThumbListener) {
                        mOnRequestThumbListener.onThreadStatus(4083);
                    }
                    try {
                        mTaskQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                isWaitingForQueueEmpty = false;
                // Peeked rather than taken so onCoverSuccess can find the item being processed.
                ThumbInfo data = mTaskQueue.peek();
                if (data != null) {
                    JL_Log.i(TAG, "isVideo= " + data.isVideoFile() + ", " + data.getPath());
                    if (data.isVideoFile()) {
                        mDeviceFilesManager.requestMulitThumb(data.getPath(), 0, 1, mOnCoverListener);
                    } else {
                        loadPictureThumb(true, data);
                    }
                }
                isWaitingForResult = true;
                try {
                    // Returns after a releaseLock notify, a stop, or 8 seconds, whichever comes
                    // first; the head is then removed even if no thumbnail arrived.
                    mTaskQueue.wait(8 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mTaskQueue.poll();
            }
            if (null != mOnRequestThumbListener) {
                mOnRequestThumbListener.onThreadStatus(4084);
            }
        }
        // Runs after the monitor is released and drops any items still queued once the loop ends.
        clearTask();
    }

    /**
     * On a failed request the wait is released and the same item is requested once more with
     * isRetry false; a second failure does not retry.
     */
    private void loadPictureThumb(boolean isRetry, ThumbInfo data) {
            final String webUrl = CommonUtil.formatUrl(ClientManager.getInstance().getClientConnectedIpAddress(), 8080, data.getPath());
            JL_Log.w(TAG, "loadPictureThumb=" + webUrl);
            HttpManager.downloadFile(webUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    JL_Log.e(TAG, "ClientManager- onErrorResponse =" + e.getMessage() + ", isRetry=" + isRetry);
                    releaseLock();
                    if (isRetry) {
                        loadPictureThumb(false, data);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 200 response with a body reaches the listener; every response is
                    // closed and releases the wait.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        if (null != body) {
                            byte[] bytes = body.bytes();
                            if (null != mOnRequestThumbListener) {
                                mOnRequestThumbListener.onThumbCallback(bytes, data);
                            }
                        }
                    }
                    response.close();
                    releaseLock();
                }
            });
        }


    private OnCoverListener mOnCoverListener = new OnCoverListener() {
        @Override
        public void onCoverSuccess(byte[] data, int type, MediaInfo info) {
            // Only type 12 is delivered, paired with the current queue head. Success does not call
            // releaseLock, so the loop moves on at onStop, an error, or the timeout.
            if (type == 12) {
                ThumbInfo thumb = mTaskQueue.peek();
                if (thumb != null) {
                    if (null != mOnRequestThumbListener) {
                        mOnRequestThumbListener.onThumbCallback(data, thumb);
                    }
                }
            } else {
                JL_Log.e(TAG, "Error type=" + type);
            }
        }

        @Override
        public void onCoverFailed(String requestPath, int type, MediaInfo info, JL_Error error) {
            JL_Log.e(TAG, "onCoverFailed: requestPath=" + requestPath + ", " + error.getMessage());
            releaseLock();
        }


        @Override
        public void onStop(int type) {
            releaseLock();
        }

        @Override
        public void onError(int type, JL_Error error) {
            JL_Log.e(TAG, "onError: error= " + error.getMessage());
            releaseLock();
        }


        @Override
        public void onStart(int type) {
        }


    };
}
