/*
 * A singleton that scans on its own HandlerThread. requestMediaFiles posts a recursive walk that
 * adds every video or picture file anywhere below a folder named folderName to one of two
 * in-memory lists. Each list keeps the most recently added entry first and skips entries equal to
 * one it already holds. Scans only add, so repeated scans grow the lists. quit stops the thread,
 * and a later request starts a new one.
 */
package com.jieli.camera168.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.OnCompletedListener;
import com.jieli.camera168.util.TimeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds the local downloads (the "Download" folders under a path) and keeps the videos and pictures. */
public class FileScanner {
    private static volatile FileScanner instance;
    private HandlerThread mThread;
    private Handler mHandler;
    private final List<FileInfo> mVideoList = new ArrayList<>();
    private final List<FileInfo> mPictureList = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static FileScanner getInstance() {
        if (instance == null) {
            synchronized (FileScanner.class) {
                if (instance == null) {
                    instance = new FileScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the thread lazily on first use and again after quit, because quit clears both fields;
     * synchronized so two callers cannot start two threads.
     */
    private synchronized Handler handler() {
        if (mHandler == null) {
            mThread = new HandlerThread("FileScanner");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    /** Scans every folder named folderName under path; the listener hears true when done. */
    public void requestMediaFiles(final String path, final String folderName, final OnCompletedListener<Boolean> listener) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                scan(new File(path), folderName, false);
                if (listener != null) listener.onCompleted(true);
            }
        });
    }

    private void scan(File dir, String folderName, boolean inFolder) {
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or an unreadable one, so that branch is
        // skipped.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // Once inside a matching folder, every deeper level counts too: for
                // path/a/Download/b/x.mp4, inFolder turns true at Download and stays true at b.
                scan(child, folderName, inFolder || folderName.equals(child.getName()));
            } else if (inFolder) {
                // Lower-casing with Locale.US lets ".MP4" match; files with other extensions are
                // ignored.
                String name = child.getName().toLowerCase(Locale.US);
                if (name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".avi")) {
                    addVideoFile(child);
                } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    addPictureFile(child);
                }
            }
        }
    }

    public void addVideoFile(File file) {
        add(mVideoList, file, true);
    }

    public void addPictureFile(File file) {
        add(mPictureList, file, false);
    }

    private synchronized void add(List<FileInfo> list, File file, boolean video) {
        // Skips null or missing files, so a file deleted between listing and adding is dropped.
        if (file == null || !file.exists()) return;
        FileInfo info = new FileInfo();
        info.setName(file.getName());
        info.setPath(file.getPath());
        info.setLocalPath(file.getPath());
        info.setSize(file.length());
        info.setVideo(video);
        // Source 1 marks local files; because equals uses source, a local copy never equals the
        // device's entry for the same path.
        info.setSource(1);
        info.setCreateTime(TimeFormat.formatYMDHMS(file.lastModified()));
        info.setNewDownloaded(true);
        // contains uses FileInfo.equals, so scanning the same file again does not add it twice;
        // the check is a linear search.
        if (!list.contains(info)) {
            list.add(0, info);
        }
    }

    /** The local videos, newest first (the list itself: removing from it forgets a file). */
    public List<FileInfo> getVideoList() {
        return mVideoList;
    }

    public List<FileInfo> getPictureList() {
        return mPictureList;
    }

    public synchronized void quit() {
        if (mThread != null) {
            // quitSafely lets the running message finish, so a scan in progress completes before
            // the thread exits.
            mThread.quitSafely();
            mThread = null;
            mHandler = null;
        }
    }
}
