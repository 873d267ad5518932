/*
 * Keeps the application context in a lazily created singleton and asks MediaScannerConnection to
 * scan single paths. Deleting goes through FileUtil.deleteFile and then a scan of the same path.
 * Scans do nothing until init has set a context, or after release has cleared it.
 */
package com.jieli.camera168.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about new and deleted files. */
public class ScanFilesHelper {
    private static volatile ScanFilesHelper instance;
    private Context mContext;

    public static void init(Context context) {
        // Stores the application context, so no activity is kept alive by the singleton.
        getInstance().mContext = context.getApplicationContext();
    }

    public static ScanFilesHelper getInstance() {
        if (instance == null) {
            synchronized (ScanFilesHelper.class) {
                if (instance == null) {
                    instance = new ScanFilesHelper();
                }
            }
        }
        return instance;
    }

    public void scanFiles(String path) {
        // Does nothing before init or after release.
        if (mContext != null && path != null) {
            // With null mime types, the scanner works out the type from the file itself. With a
            // null callback, the result is not reported.
            MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
        }
    }

    /** Deletes the file and rescans its path so the media store drops it. */
    public void updateToDeleteFile(String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.exists()) {
            FileUtil.deleteFile(file);
        }
        // The path is scanned even when the file was already gone, so a stale media entry can
        // still be dropped.
        scanFiles(path);
    }

    public void release() {
        mContext = null;
    }
}
