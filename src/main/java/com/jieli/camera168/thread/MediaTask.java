/*
 * Downloads media files from the connected camera over HTTP on port 8080 into a per-device local
 * folder, and reports progress and results to a caller-supplied listener. Callers post work
 * through tryToStartTask and tryToStopTask, which queue messages only after onLooperPrepared has
 * created the work handler; handleMessage then unpacks each task on this thread. Videos stream
 * through a fresh OkHttp call held in mCall so a stop can cancel it, while pictures are fetched
 * whole through HttpManager. Results arrive as Message objects: what 83 carries an outcome code in
 * arg1, and what 85 carries a progress percentage. The volatile isCancelTask flag is shared
 * between the work thread and the HTTP callback threads.
 */
package com.jieli.camera168.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.MediaTaskInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.HttpManager;
import com.jieli.camera168.tool.OnResponseListener;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.lib.dv.control.utils.Dlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MediaTask extends HandlerThread implements Handler.Callback {
    private static final String TAG = "MediaTask";
    /**
     * Message codes for the work handler; tryToStartTask posts the first and tryToStopTask posts
     * the second.
     */
    private static final int MSG_START_TASK = 0x50;
    private static final int MSG_STOP_TASK = 0x51;
    private static final int MSG_ADD_TASK = 0x52;

    private Context mContext;
    private Handler mWorkHandler;
    /**
     * Volatile because it is written on the work thread and read on OkHttp callback threads after
     * a transfer ends.
     */
    private volatile boolean isCancelTask;
    /**
     * Holds only the most recent video call. It is replaced and cleared under this object's
     * monitor, so a finishing callback clears it only if no newer call has taken its place.
     */
    private volatile Call mCall;

    public MediaTask(Context context, String name) {
        // Runs the looper thread at priority -19; the context is only stored here and cleared in
        // release.
        super(name, -19);
        mContext = context;
    }

    @Override
    protected void onLooperPrepared() {
        // Built here rather than in the constructor because the looper exists only once the thread
        // has started; until then tryToStartTask and tryToStopTask silently drop their requests.
        mWorkHandler = new Handler(getLooper(), this);
        super.onLooperPrepared();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (null == msg) return false;
        switch (msg.what) {
            case MSG_START_TASK:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // Reads the task under the same "media_task" key that tryToStartTask writes; a
                    // missing bundle or entry ends the message with no listener callback.
                    MediaTaskInfo info = (MediaTaskInfo) bundle.getSerializable("media_task");
                    if (info != null) {
                        // The download itself is asynchronous, so this returns quickly, and a
                        // following start message can begin a second transfer while the first is
                        // still running.
                        handlerTask(info);
                    }
                }
                break;
            case MSG_STOP_TASK:
                Call runningCall = mCall;
                // Only a call that has been enqueued is cancelled; cancelling makes the running
                // stream read fail, and the video callback handles that failure.
                if (runningCall != null && runningCall.isExecuted()) {
                    runningCall.cancel();
                }
                // The flag marks the running download as cancelled; each new task clears it.
                isCancelTask = true;
                if (mWorkHandler != null) {
                    // Drops start requests still waiting in the queue. Picture requests are never
                    // stored in mCall, so they keep running and are judged by the flag when they
                    // finish.
                    mWorkHandler.removeMessages(MSG_START_TASK);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; the plain Handler built in
        // onLooperPrepared does nothing there.
        return false;
    }

    private void handlerTask(MediaTaskInfo mediaTaskInfo) {
        if (null != mediaTaskInfo) {
            FileInfo fileInfo = mediaTaskInfo.getInfo();
            int op = mediaTaskInfo.getOp();
            OnResponseListener<Message> listener = mediaTaskInfo.getListener();
            if (null != fileInfo) {
                // Only op 163 starts a download; any other op is ignored without notifying the
                // listener.
                if (op == 163) {
                    isCancelTask = false;
                    tryToDownload(fileInfo, listener);
                }
            }
        }
    }

    private void tryToDownload(FileInfo fileInfo, OnResponseListener<Message> listener) {
        if (null == fileInfo) return;
        int source = fileInfo.getSource();
        String fileName = fileInfo.getName();
        // Files with source 1 are skipped entirely, and the listener hears nothing.
        if (source != 1) {
            // The URL comes from the connected client's IP, port 8080 and the device-side path.
            // The save path is built from the package name, the device UUID for that IP, the
            // camera folder for the file and a Download folder.
            String webUrl = CommonUtil.formatUrl(ClientManager.getInstance().getClientConnectedIpAddress(), 8080, fileInfo.getPath());
            String downloadFileName = FileUtil.getDownloadFilename(fileInfo);
            String saveFileUrl = FileUtil.splicingFilePath(MainApplication.getApplication().getPackageName(),
                    DeviceInfoManager.getInstance().getUUID(ClientManager.getInstance().getClientConnectedIpAddress()),
                    CommonUtil.checkCameraDir(fileInfo), "Download") + File.separator + downloadFileName;
            JL_Log.i(TAG, "webUrl: " + webUrl);
            JL_Log.i(TAG, "saveUrl: " + saveFileUrl);

            // 下载视频文件
            if (fileInfo.isVideo()) {
                File file = new File(saveFileUrl);
                // An existing file counts as complete when it is at least the expected size; for
                // example, 5000 bytes on disk for a size of 4800 reports arg1 2 with the saved
                // path. A shorter file is deleted, and the method calls itself again, which then
                // takes the download branch because the file is gone.
                if (file.exists()) {
                    // 已下载到手机,完整度不知
                    long fileSize = file.length();
                    if (fileSize >= fileInfo.getSize()) {
                        if (listener != null) {
                            Message message = Message.obtain();
                            message.what = 83;
                            message.arg1 = 2;
                            message.obj = saveFileUrl;
                            listener.response(message);
                            return;
                        }
                    } else {
                        boolean delFlag = file.delete();
                        if (delFlag) {
                            tryToDownload(fileInfo, listener);
                            return;
                        }
                    }
                    // Reached when the delete fails, and also when the file is complete but the
                    // listener is null, in which case notifyFailed does nothing.
                    notifyFailed(listener, fileName);
                } else {
                    Request request = new Request.Builder()
                            .url(webUrl)
                            .build();
                    //new call
                    synchronized (this) {
                        // A new client is built for each video, with a 50-second write timeout;
                        // assigning under the monitor pairs with the guarded clears in the
                        // callbacks.
                        mCall = new OkHttpClient()
                                .newBuilder()
                                .writeTimeout(50, TimeUnit.SECONDS)
                                .build()
                                .newCall(request);
                    }
                    // The expected size drives the progress and completion checks. A size of 0
                    // reports no progress percentage.
                    final long total = fileInfo.getSize();
                    // Both callbacks run on OkHttp's threads, not on this HandlerThread.
                    mCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            JL_Log.e(TAG, "onFailure ~~~~~11111111111111111");
                            File tempFile = new File(saveFileUrl);
                            if (tempFile.exists() && tempFile.delete()) {
                                JL_Log.w(TAG, "download file fail, delete file success!");
                            }
                            notifyFailed(listener, fileName);
                            synchronized (MediaTask.this) {
                                // Clears the field only if it still refers to this call, so a
                                // newer download's call stays cancellable.
                                if (mCall == call) mCall = null;
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            JL_Log.e(TAG, "onResponse ~~~~~22222222222222");
                            ResponseBody body = response.body();
                            InputStream input = null;
                            FileOutputStream output = null;
                            long length = 0;
                            // With a null body nothing is written and no result message is sent.
                            if (null != body) {
                                int tmp = -1;
                                try {
                                    input = body.byteStream();
                                    byte[] buffer = new byte[4096];
                                    int len;
                                    output = new FileOutputStream(new File(saveFileUrl));
                                    while ((len = input.read(buffer)) != -1) {
                                        length += len;
                                        output.write(buffer, 0, len);
                                        // Percentage of the expected size: for total 10000, chunks
                                        // of 4096 bytes give 40, 81, then 100. The product uses
                                        // long arithmetic, so large files don't overflow before
                                        // the division.
                                        int current = total > 0 ? (int) (length * 100L / total) : 0;
                                        // A progress message goes out only when the percentage
                                        // changes; with total 0 the value stays 0, and only the
                                        // first chunk reports it.
                                        if (tmp != current) {
                                            tmp = current;
                                            if (listener != null) {
                                                Message message = Message.obtain();
                                                message.what = 85;
                                                message.arg1 = current;
                                                message.obj = fileName;
                                                listener.response(message);
                                            }
                                        }
                                    }
                                    output.flush();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A read or write error, including one caused by a stop
                                    // cancelling the call, deletes the partial file; the finally
                                    // block still decides the outcome from the bytes counted.
                                    File tempFile = new File(saveFileUrl);
                                    if (tempFile.exists() && tempFile.delete()) {
                                        JL_Log.w(TAG, "download file fail, delete file success!");
                                    }
                                } finally {
                                    try {
                                        if (input != null) input.close();
                                        if (output != null) output.close();
                                    } catch (IOException e) {
                                        Dlog.e(TAG, e.toString());
                                    }
                                    // 下载是否完成
                                    if (length >= total) {
                                        // A stop that arrived during the transfer removes the
                                        // file and reports the task as failed.
                                        if (isCancelTask) {
                                            isCancelTask = false;
                                            File tempFile = new File(saveFileUrl);
                                            if (tempFile.exists() && tempFile.delete()) {
                                                JL_Log.w(TAG, "download file fail, delete file success!");
                                            }
                                            notifyFailed(listener, fileName);
                                        } else if (listener != null) {
                                            Message message = Message.obtain();
                                            message.what = 83;
                                            message.arg1 = 1;
                                            message.obj = saveFileUrl;
                                            listener.response(message);
                                        }
                                        // 扫描文件
                                        ScanFilesHelper.getInstance().scanFiles(saveFileUrl);
                                    } else {
                                        // Short transfers report arg1 3 with the file name rather
                                        // than the path. This is also the usual result when a stop
                                        // cancels the call mid-stream, since the cancelled read
                                        // ends the count early.
                                        File tempFile = new File(saveFileUrl);
                                        if (tempFile.exists() && tempFile.delete()) {
                                            JL_Log.w(TAG, "download file fail, delete file success!");
                                        }
                                        if (listener != null) {
                                            Message message = Message.obtain();
                                            message.what = 83;
                                            message.arg1 = 3;
                                            message.obj = fileName;
                                            listener.response(message);
                                        }
                                    }
                                    synchronized (MediaTask.this) {
                                        if (mCall == call) mCall = null;
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // 下载图片文件
                File file = new File(saveFileUrl);
                // Same completeness rule as for videos: arg1 2 when the local file is large
                // enough; otherwise the file is deleted and fetched again through a recursive
                // call, or failure is reported if the delete fails.
                if (file.exists()) {
                    long fileSize = file.length();
                    if (fileSize >= fileInfo.getSize()) {
                        JL_Log.w(TAG, "File exist:" + fileName);
                        if (listener != null) {
                            Message message = Message.obtain();
                            message.what = 83;
                            message.arg1 = 2;
                            message.obj = saveFileUrl;
                            listener.response(message);
                        }
                    } else {
                        boolean delFlag = file.delete();
                        if (delFlag) {
                            JL_Log.w(TAG, "Delete file and download it again");
                            tryToDownload(fileInfo, listener);
                        } else {
                            notifyFailed(listener, fileName);
                        }
                    }
                } else {
                    //删除本地已经存在的同名文件(不完整的)
                    File tempFile = new File(saveFileUrl);
                    if (tempFile.exists() && tempFile.isFile()) {
                        if (tempFile.delete()) {
                            JL_Log.w(TAG, "delete file ok!");
                        }
                    }
                    // The request is not kept in mCall, so MSG_STOP_TASK cannot cancel it.
                    HttpManager.downloadFile(webUrl, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            JL_Log.e(TAG, "-downloadWebImage- onErrorResponse = " + e.getMessage());
                            File tempFile = new File(saveFileUrl);
                            if (tempFile.exists() && tempFile.delete()) {
                                JL_Log.w(TAG, "download image failed, delete file success!");
                            }
                            notifyFailed(listener, fileName);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Non-200 responses are logged and reported as failed. The same
                            // happens when the body is missing or the file write fails.
                            boolean res = false;
                            if (response.code() == 200) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    // The whole image is buffered in memory before
                                    // FileUtil.bytesToFile writes it to the save path.
                                    byte[] imageBytes = body.bytes();
                                    JL_Log.i(TAG, "downloadWebImage:saveUrl=" + saveFileUrl);
                                    res = FileUtil.bytesToFile(imageBytes, saveFileUrl);
                                    if (res) {
                                        // After a stop the written image is deleted and
                                        // notifyFailed runs here; res stays true, so the check
                                        // below does not report a second failure.
                                        if (isCancelTask) {
                                            isCancelTask = false;
                                            File tempFile = new File(saveFileUrl);
                                            if (tempFile.exists() && tempFile.delete()) {
                                                JL_Log.w(TAG, "download image failed, delete file success!");
                                            }
                                            notifyFailed(listener, fileName);
                                        } else {
                                            if (listener != null) {
                                                Message message = Message.obtain();
                                                message.what = 83;
                                                message.arg1 = 1;
                                                message.obj = saveFileUrl;
                                                listener.response(message);
                                            }
                                            //添加到相册
                                            FileScanner.getInstance().addPictureFile(new File(saveFileUrl));
                                            ScanFilesHelper.getInstance().scanFiles(saveFileUrl);
                                        }
                                    }
                                }
                            } else {
                                JL_Log.e(TAG, "response.code=" + response.code());
                            }
                            if (!res) {
                                notifyFailed(listener, fileName);
                            }
                            response.close();
                        }
                    });
                }
            }
        }
    }

    /**
     * Failure result shared by every branch: what 83 and arg1 0, with the file name as obj. It
     * does nothing when the listener is null.
     */
    private void notifyFailed(OnResponseListener<Message> listener, String fileName) {
        if (listener != null) {
            Message message = Message.obtain();
            message.what = 83;
            message.arg1 = 0;
            message.obj = fileName;
            listener.response(message);
        }
    }

    /**
     * The task travels as a Serializable in the bundle; if this is called before the looper is
     * ready, the task is dropped with no callback.
     */
    public void tryToStartTask(MediaTaskInfo mediaTaskInfo) {
        if (mWorkHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("media_task", mediaTaskInfo);
            Message message = mWorkHandler.obtainMessage();
            message.what = MSG_START_TASK;
            message.setData(bundle);
            mWorkHandler.sendMessage(message);
        }
    }

    /**
     * The stop message is queued behind any start messages already posted, so those still run
     * before it; the removal in handleMessage only catches starts posted after this call and not
     * yet handled.
     */
    public void tryToStopTask() {
        if (mWorkHandler != null) {
            mWorkHandler.sendEmptyMessage(MSG_STOP_TASK);
        }
    }

    /**
     * Clears pending messages and the context, but neither quits the looper nor cancels a running
     * call; callbacks already in flight still reach their listeners.
     */
    public void release() {
        mContext = null;
        if (null != mWorkHandler) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }
}
