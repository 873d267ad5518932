/*
 * Converts a .mov recording into an .mp4 by running an FFmpeg command that copies the video stream
 * without re-encoding, then deletes the source and registers the output with the file scanner. One
 * shared instance owns the FFmpeg runner, the busy flag and the paths of the current job.
 * movConvertMp4 validates the request and starts the job, and the FFmpeg response callbacks update
 * the flag and report start, progress, stop or error. Every listener call is posted to the main
 * thread through a Handler, so listeners can touch the UI.
 */
package com.jieli.camera168.tool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;

import java.io.File;

import tv.danmaku.ijk.media.player.ffmpeg.cmd.ExecuteResponse;
import tv.danmaku.ijk.media.player.ffmpeg.cmd.FFmpeg;

public class MovConvertMp4Helper {
    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads
     * before they skip the lock.
     */
    private static volatile MovConvertMp4Helper instance = null;
    private FFmpeg mFFmpeg;

    private static String TAG = "MovConvertMp4Helper";

    /**
     * Busy flag shared between callers and FFmpeg callback threads. It is set in onStart and
     * cleared in onFailure or onFinish, so it is only true once FFmpeg has reported the start.
     */
    private volatile boolean isConverting = false;
    private String mConvertPath;
    private String mOutFilePath;
    /**
     * Expected length of the input, used as the denominator of the progress percentage; zero or
     * less turns the scaling off.
     */
    private int mDuration;
    private Handler mHandler;

    private MovConvertMp4Helper() {
        initFFmpeg();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static MovConvertMp4Helper getInstance() {
        if (null == instance) {
            synchronized (MovConvertMp4Helper.class) {
                if (null == instance) {
                    instance = new MovConvertMp4Helper();
                }
            }
        }
        return instance;
    }

    private void initFFmpeg() {
        if (null == mFFmpeg) {
            mFFmpeg = new FFmpeg();
            mFFmpeg.setEnableFFmpegLog(true);
        }
    }

    /**
     * Checks run in order: runner present, not busy, extensions, input exists. Each failure except
     * the extension check reports its own error code and returns. A null path or one with the
     * wrong extension returns without any callback. An existing output file is deleted first so
     * FFmpeg writes a fresh one.
     */
    public void movConvertMp4(String inFilePath, int duration, String outFilePath, final IProgressListener listener) {
        if (null == mFFmpeg) {
            notifyConvertError(listener, 8203, "ffmpeg not init.");
            return;
        }
        if (isConverting) {
            notifyConvertError(listener, 8200, "conventing, please wait unit convert finish.");
            return;
        }
        if (TextUtils.isEmpty(inFilePath) || (!inFilePath.endsWith(".mov") && !inFilePath.endsWith(".MOV"))
                || TextUtils.isEmpty(outFilePath) || (!outFilePath.endsWith(".mp4") && !outFilePath.endsWith(".MP4"))) {
            return;
        }
        if (!FileUtil.checkFileExist(inFilePath)) {
            notifyConvertError(listener, 8193, "input file not found.");
            return;
        }
        if (FileUtil.checkFileExist(outFilePath)) {
            FileUtil.deleteFile(new File(outFilePath));
        }
        mConvertPath = inFilePath;
        mOutFilePath = outFilePath;
        mDuration = duration;
        // The command is split on runs of spaces or tabs into argument tokens, and -vcodec copy
        // keeps the video stream as it is.
        String cmd = "ffmpeg -i " + inFilePath + " -vcodec copy " + outFilePath;
        String[] cmdArgs = cmd.split("[ \\t]+");
        mFFmpeg.execute(cmdArgs, new ExecuteResponse() {
            @Override
            public void onProgress(long time) {
                if (isConverting) {
                    // Example: with mDuration 20000 and time 5000 the listener gets 25.0; with
                    // mDuration 0 it gets the raw 5000.
                    float progress = time;
                    if (mDuration > 0) {
                        progress = (progress * 100f) / mDuration;
                    }
                    notifyConvertProgress(listener, progress);
                }
            }

            @Override
            public void onSuccess() {
                JL_Log.d(TAG, "movConvertMp4 :: onSuccess");
            }

            @Override
            public void onFailure(String errorMsg) {
                isConverting = false;
                notifyConvertError(listener, 8198, errorMsg);
            }

            @Override
            public void onStart() {
                JL_Log.d(TAG, "movConvertMp4 :: onStart");
                isConverting = true;
                notifyConvertStart(listener, mConvertPath);
            }

            @Override
            public void onFinish() {
                JL_Log.i(TAG, "movConvertMp4 :: onFinish");
                isConverting = false;
                // The source .mov is deleted once conversion ends, and a failed delete is only
                // logged. The new .mp4 is then handed to FileScanner before the listener hears
                // onStop.
                File file = new File(inFilePath);
                if (file.exists() && !file.delete()) {
                    JL_Log.e(TAG, "Delete failed");
                }
                FileScanner fileScanner = FileScanner.getInstance();
                fileScanner.addVideoFile(new File(outFilePath));
                notifyConvertStop(listener, mOutFilePath);
            }
        });
    }

    private void notifyConvertStart(final IProgressListener listener, final String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) listener.onStart(url);
            }
        });
    }

    private void notifyConvertProgress(final IProgressListener listener, final float progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) listener.onProgress(progress);
            }
        });
    }

    private void notifyConvertStop(final IProgressListener listener, final String outFilePath) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) listener.onStop(outFilePath);
            }
        });
    }

    /**
     * Same pattern as the other notify methods: the call is posted to the main-thread Handler and
     * skipped when listener is null, so callbacks arrive asynchronously even for errors found
     * synchronously in movConvertMp4.
     */
    private void notifyConvertError(final IProgressListener listener, final int errorCode, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) listener.onError(errorCode, msg);
            }
        });
    }
}
