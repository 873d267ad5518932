/*
 * Receives broadcasts for one DownloadManager task and reports its state. Each onReceive
 * re-queries the manager by the task id given to the constructor and reads the status column of
 * the first matching row. It then logs that state or shows a completion toast through the stored
 * context. The receiver keeps its own context, manager and task id, so one instance follows the
 * single download it was built for.
 */
package com.quararia.chaoda.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 下载广播
 */
public class DownloadReceiver extends BroadcastReceiver {
    private static final String SD_ROOT = Environment.getExternalStorageDirectory().getPath();

    private ImageView iv_main;
    /**
     * Task id to look up; the status query filters by this id alone.
     */
    private long mTaskId;
    private DownloadManager downloadManager;
    private Context mContext;
    private String mFileName;
    private String mTag = getClass().getSimpleName();



    /**
     * 构造器.<br/>
     *
     * @param downloadManager 下载任务管理器
     * @param taskId          任务ID
     */
    public DownloadReceiver(Context context, DownloadManager downloadManager, long taskId, String fileName) {
        // The manager passed in here is the one queried on every broadcast.
        this.downloadManager = downloadManager;
        this.mTaskId = taskId;
        this.mContext=context;
        this.mFileName=fileName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //检测下载状态
        checkDownloadStatus();
    }

    /**
     * 检测下载状态.<br/>
     */
    private void checkDownloadStatus() {
        //检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        // The returned cursor must be closed after use; an id with no row leaves moveToFirst
        // false, and then nothing is reported.
        Cursor cursor = downloadManager.query(query);
        //是否查到该任务
        if (cursor.moveToFirst()) {
            // The column index is looked up by name, so the read does not depend on column order.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    //下载暂停
                    Log.e(mTag, ">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    //下载延迟
                    Log.e(mTag, ">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载
                    Log.e(mTag, ">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // The toast uses the context from the constructor, not the one delivered with
                    // the broadcast.
                    Toast.makeText(mContext,"下载完成,请到相册查看",Toast.LENGTH_SHORT).show();
                    //下载完成
                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    Log.e(mTag, ">>>下载失败");
                    break;
            }
        }
        cursor.close();
    }

}
