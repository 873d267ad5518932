/*
 * Opens one FileOutputStream per prepare and appends each written byte array to it unchanged.
 * close hands the path to the listener and, for a local recording, to the file scanner. write and
 * close share the instance lock, so a write never runs on a stream that close has taken away, and
 * after close every write returns false.
 */
package com.jieli.camera168.tool;

import android.text.TextUtils;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.model.MediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the frames of a stream to a .mov file: a local recording of the live view, or a clip
 * downloaded through the playback stream (converted to .mp4 afterwards). The frames are stored
 * as they arrive, one after the other.
 */
public class VideoRecord {
    private static final String TAG = "VideoRecord";
    private final MediaInfo mMediaInfo;
    /**
     * Picks the name prefix in the prepare without a path; any value other than 2 is treated as 1.
     */
    private int mFileType = 1;
    private String mFilePath;
    private FileOutputStream mOutput;
    private OnRecordStateListener mListener;
    /**
     * Decides in close whether the file is added to the scanner's local videos.
     */
    private boolean isLocal;

    public VideoRecord() {
        this(null);
    }

    public VideoRecord(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    /** 1 normal, 2 emergency: the prefix of a local recording's name. */
    public void setFileType(int type) {
        mFileType = type;
    }

    /** A local recording, saved in the connected camera's Download folder under a time name. */
    public void prepare(boolean isLocal, OnRecordStateListener listener) {
        String uuid = DeviceInfoManager.getInstance().getUUID(ClientManager.getInstance().getClientConnectedIpAddress());
        String dir = FileUtil.splicingFilePath(MainApplication.getApplication().getPackageName(), uuid, "FMedia", "Download");
        // Builds the path under the connected camera's Download folder with a time-based .mov
        // name, then continues as the overload that takes a path.
        prepare(isLocal, dir + File.separator + CommonUtil.createFilenameWidthTime(mFileType == 2 ? 2 : 1, ".mov"), listener);
    }

    public void prepare(boolean isLocal, String savePath, OnRecordStateListener listener) {
        this.isLocal = isLocal;
        mListener = listener;
        // An empty path reports an error and leaves no stream open, so later writes return false.
        if (TextUtils.isEmpty(savePath)) {
            if (listener != null) listener.onError("no save path");
            return;
        }
        try {
            File file = new File(savePath);
            File parent = file.getParentFile();
            // Missing parent folders are created, and an existing file at the path is truncated by
            // the new stream.
            if (parent != null && !parent.exists()) parent.mkdirs();
            mOutput = new FileOutputStream(file);
            mFilePath = savePath;
            JL_Log.i(TAG, "prepare: " + savePath + (mMediaInfo == null ? "" : ", " + mMediaInfo.getWidth() + "x" + mMediaInfo.getHeight()));
            // onPrepared is called synchronously inside prepare, before any frame can be written.
            if (listener != null) listener.onPrepared();
        } catch (IOException e) {
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public synchronized boolean write(int dataType, byte[] data) {
        if (mOutput == null || data == null) return false;
        try {
            mOutput.write(data);
            return true;
        } catch (IOException e) {
            JL_Log.e(TAG, "write: " + e.getMessage());
            return false;
        }
    }

    public String getCurrentFilePath() {
        return mFilePath;
    }

    /** Ends the file; a local recording joins the local videos. */
    public void close() {
        FileOutputStream output;
        synchronized (this) {
            // The stream is taken and cleared under the lock, then closed outside it; a second
            // close finds null and returns, so the listener hears completion only once.
            output = mOutput;
            mOutput = null;
        }
        if (output == null) return;
        try {
            output.close();
        } catch (IOException e) {
            JL_Log.e(TAG, "close: " + e.getMessage());
        }
        if (isLocal) {
            FileScanner.getInstance().addVideoFile(new File(mFilePath));
        }
        OnRecordStateListener listener = mListener;
        if (listener != null) {
            // Completion with the path comes before onStop.
            listener.onCompletion(mFilePath);
            listener.onStop();
        }
    }
}
