/*
 * Holds the device file list as a singleton. A worker thread parses JSON into FileInfo objects and
 * fills in each local path, and setData then rebuilds the sorted full list and its video and
 * picture parts under the instance lock. Readers get copies, so they can keep them while the lists
 * change. putFileInfo and removeFileInfo edit a copy, rebuild through setData and return the new
 * JSON.
 */
package com.jieli.camera168.tool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jieli.camera168.model.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The device's file list: parses the JSON the camera serves ({"file_list":[file, ...]}, each file
 * with the FileInfo field names), keeps it sorted by start time, newest first (the time ruler
 * reads index 0 as the newest file), split into videos and pictures, and writes it back as JSON
 * after a change.
 */
public class JSonManager {
    private static volatile JSonManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sorted by start time in descending order and free of duplicates; mVideoList and mPictureList
     * are always rebuilt from it together.
     */
    private final List<FileInfo> mInfoList = new ArrayList<>();
    private final List<FileInfo> mVideoList = new ArrayList<>();
    private final List<FileInfo> mPictureList = new ArrayList<>();

    /**
     * Mirrors the top-level JSON object, so Gson maps its file_list array straight into FileInfo
     * objects.
     */
    private static class FileList {
        List<FileInfo> file_list;
    }

    public static JSonManager getInstance() {
        if (instance == null) {
            synchronized (JSonManager.class) {
                if (instance == null) {
                    instance = new JSonManager();
                }
            }
        }
        return instance;
    }

    /** One file of the device, or null when the JSON is not one. */
    public static FileInfo parseFileInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            FileInfo info = new Gson().fromJson(json, FileInfo.class);
            // An object without a path counts as no file, as does malformed JSON.
            if (info == null || TextUtils.isEmpty(info.getPath())) return null;
            setLocalPath(info);
            return info;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Where a device file is kept here: a video's cover, or the downloaded photo. */
    private static void setLocalPath(FileInfo info) {
        // A local path that is already set is kept; an empty one is filled with the thumbnail
        // cache path for a video and with the download path otherwise.
        if (TextUtils.isEmpty(info.getLocalPath())) {
            info.setLocalPath(info.isVideo() ? DeviceFilesManager.getCacheThumbPath(info) : DeviceFilesManager.getDownloadPath(info));
        }
    }

    public static String convertJson(List<FileInfo> list) {
        FileList fileList = new FileList();
        // A null list still yields a valid document, {"file_list":[]}.
        fileList.file_list = list == null ? new ArrayList<FileInfo>() : list;
        return new Gson().toJson(fileList);
    }

    private static List<FileInfo> parseList(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            FileList fileList = new Gson().fromJson(json, FileList.class);
            // A missing or null file_list means failure; null entries are kept here and skipped
            // later by setData.
            if (fileList == null || fileList.file_list == null) return null;
            for (FileInfo info : fileList.file_list) {
                if (info != null) setLocalPath(info);
            }
            return fileList.file_list;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Parses on a worker thread; the listener hears true on success on the main thread. */
    public void parseJSonData(final String json, final OnCompletedListener<Boolean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsing runs outside the lock, and only the replacement of the lists holds it,
                // so readers block just for setData.
                final List<FileInfo> list = parseList(json);
                // On failure the current lists stay as they were, and the listener hears false.
                if (list != null) {
                    synchronized (JSonManager.this) {
                        setData(list);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onCompleted(list != null);
                    }
                });
            }
        }, "JSonManager").start();
    }

    /**
     * Callers hold the instance lock. The argument must not be mInfoList itself, because mInfoList
     * is cleared before the argument is read; that is why put and remove pass copies.
     */
    private void setData(List<FileInfo> list) {
        mInfoList.clear();
        for (FileInfo info : list) {
            // Entries without a path are left out, and so are duplicates by FileInfo.equals; among
            // equal entries the first one wins.
            if (info != null && !TextUtils.isEmpty(info.getPath()) && !mInfoList.contains(info)) {
                mInfoList.add(info);
            }
        }
        Collections.sort(mInfoList, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo a, FileInfo b) {
                // The arguments are swapped to put the newest first: start times a=1000 and b=2000
                // give Long.compare(2000, 1000)=1, so b sorts before a. Every entry needs a start
                // time.
                return Long.compare(b.getStartTime().getTimeInMillis(), a.getStartTime().getTimeInMillis());
            }
        });
        mVideoList.clear();
        mPictureList.clear();
        for (FileInfo info : mInfoList) {
            (info.isVideo() ? mVideoList : mPictureList).add(info);
        }
    }

    public synchronized List<FileInfo> getInfoList() {
        return new ArrayList<>(mInfoList);
    }

    public synchronized List<FileInfo> getVideoInfoList() {
        return new ArrayList<>(mVideoList);
    }

    public synchronized List<FileInfo> getPictureInfoList() {
        return new ArrayList<>(mPictureList);
    }

    public synchronized int findFileInfo(String path) {
        // A linear scan by path; the index is into the sorted full list, and -1 means the path is
        // absent.
        for (int i = 0; i < mInfoList.size(); i++) {
            if (TextUtils.equals(mInfoList.get(i).getPath(), path)) return i;
        }
        return -1;
    }

    public synchronized int findFileInfo(FileInfo info) {
        return info == null ? -1 : findFileInfo(info.getPath());
    }

    /** The JSON of the whole list. */
    public synchronized String getVideosDescription() {
        return convertJson(new ArrayList<>(mInfoList));
    }

    /** Adds the file (if new) and returns the list's JSON. */
    public synchronized String putFileInfo(FileInfo info) {
        // A file whose path is already listed is not added; in either case the JSON of the current
        // list is returned.
        if (info != null && findFileInfo(info) < 0) {
            List<FileInfo> list = new ArrayList<>(mInfoList);
            list.add(info);
            setData(list);
        }
        return getVideosDescription();
    }

    /** Removes the file and returns the list's JSON. */
    public synchronized String removeFileInfo(String path) {
        int index = findFileInfo(path);
        if (index >= 0) {
            List<FileInfo> list = new ArrayList<>(mInfoList);
            list.remove(index);
            setData(list);
        }
        return getVideosDescription();
    }

    public synchronized void clearData() {
        mInfoList.clear();
        mVideoList.clear();
        mPictureList.clear();
    }
}
