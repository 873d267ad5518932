/*
 * Wraps android.util.Log with a global logcat switch and an optional copy of every message in a
 * text file. Each level method prints to logcat when isLog is set. Independently, it formats a
 * timestamped line and queues its bytes to a single background SaveLogFileThread, which appends
 * them to one file. The thread, the path and the save flag are static state shared by callers and
 * the writer. The writer clears the thread reference when it ends and switches saving off by
 * itself at the size cap.
 */
package com.jieli.camera168.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jieli.camera168.MainApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public class JL_Log {
    /**
     * Gates only logcat output. File saving is controlled separately by isSaveLogFile.
     */
    private static boolean isLog = true;
    private static boolean isSaveLogFile = false;
    private static SaveLogFileThread mSaveLogFileThread = null;
    /**
     * Computed on the first run and kept afterward. Because the stream is opened in append mode, a
     * restarted writer continues the same file.
     */
    private static String SAVE_LOG_PATH = null;

    private static final SimpleDateFormat yyyyMMdd_HHmmss =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());


    /**
     * Consumer side of a queue: logging threads put byte arrays, and this thread waits on the
     * queue monitor and writes them in order.
     */
    private static class SaveLogFileThread extends Thread {
        private WeakReference<Context> mContextWeak;
        private LinkedBlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<byte[]>();
        //保存日志文件的开关
        private volatile boolean isSaving = false;
        /**
         * Set just before waiting, so wakeupSaveThread notifies only while the writer is parked.
         */
        private volatile boolean isWaiting = false;
        //日志文件输出流
        private FileOutputStream mLogFileOutputStream;
        /**
         * Counts only bytes written by this thread and is reset in start. Content already in the
         * appended file does not count toward the cap.
         */
        private long fileSize = 0;

        private SaveLogFileThread(Context context) {
            super("SaveLogFileThread");
            if (context != null) {
                mContextWeak = new WeakReference<>(context);
            }
        }

        /**
         * Null data is dropped. The queue has no set capacity, so put blocks only at
         * Integer.MAX_VALUE entries; after a successful put the writer is woken.
         */
        private void addLog(byte[] data) {
            boolean ret = false;
            if (data != null) {
                try {
                    mQueue.put(data);
                    ret = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
           if (ret) wakeupSaveThread();
        }

        @Override
        public synchronized void start() {
            // isSaving must be true before run begins, otherwise the write loop would exit
            // immediately.
            fileSize = 0;
            isSaving = true;
            super.start();
        }

        private synchronized void closeSaveFile() {
            // Clearing the flag and notifying lets the loop end. Lines still queued are discarded
            // by the cleanup after the loop.
            isSaving = false;
            wakeupSaveThread();
        }

        private void wakeupSaveThread() {
            if (isWaiting) {
                synchronized (mQueue) {
                    mQueue.notify();
                }
            }
        }

        @Override
        public void run() {
            // With no context, no stream is opened and the thread ends right away.
            if (mContextWeak != null) {
                Context context = mContextWeak.get();
                if (TextUtils.isEmpty(SAVE_LOG_PATH)) {
                    SAVE_LOG_PATH = FileUtil.splicingFilePath(context.getPackageName(),
                            "logcat", null, null) + "/log_app_" + currentTimeString() + ".txt";
                }
                try {
                    mLogFileOutputStream = new FileOutputStream(SAVE_LOG_PATH, true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            //打开输出流失败
            if (mLogFileOutputStream == null) {
                // Clearing the static reference lets the next saveLogInFile call start a fresh
                // thread and retry opening the file.
                isSaving = false;
                mSaveLogFileThread = null;
                return;
            }
            // The queue monitor is held for the whole loop. wait releases it so that
            // wakeupSaveThread can notify.
            synchronized (mQueue) {
                while (isSaving) {
                    if (mQueue.isEmpty()) {
                        isWaiting = true;
                        try {
                            mQueue.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isWaiting = false;
                        byte[] data = mQueue.poll();
                        if (data == null) {
                            continue;
                        }
                        if (mLogFileOutputStream != null) {
                            try {
                                mLogFileOutputStream.write(data);
                                fileSize += data.length;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // 日志文件达到 60MB 上限后停止保存
                            if (fileSize >= 62914560L) {
                                // Clearing isSaveLogFile as well stops later log calls from
                                // queueing. Saving resumes only after setIsSaveLogFile(true).
                                isSaveLogFile = false;
                                isSaving = false;
                                break;
                            }
                        }
                    }
                }
            }
            isSaving = false;
            isWaiting = false;
            mQueue.clear();
            if (mLogFileOutputStream != null) {
                try {
                    mLogFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Lets openLogFileStream create a new writer on the next request.
            mSaveLogFileThread = null;
        }
    }

    public static void setLog(boolean b) {
        isLog = b;
    }

    public static void setIsSaveLogFile(boolean b) {
        isSaveLogFile = b;
        // Turning saving on starts a writer when none is saving. Turning it off asks the current
        // writer to stop.
        if (isSaveLogFile) {
            openLogFileStream();
        } else {
            closeLogFile();
        }
    }

    public static boolean getSaveLogFile() {
        return isSaveLogFile;
    }

    public static void d(String tag, String msg) {
        // Logcat output and file saving are independent, so a message is still saved while logcat
        // printing is off.
        if (isLog) Log.d(tag, msg);
        saveLogInFile("d", tag, msg);

    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, msg);
        saveLogInFile("i", tag, msg);

    }

    public static void w(String tag, String msg) {
        if (isLog) Log.w(tag, msg);
        saveLogInFile("w", tag, msg);

    }

    public static void e(String tag, String msg) {
        if (isLog) Log.e(tag, msg);
        saveLogInFile("e", tag, msg);
    }

    private static String currentTimeString() {
        return yyyyMMdd_HHmmss.format(Calendar.getInstance().getTime());
    }

    private static void openLogFileStream(){
        // A new thread is created only if there is none or the current one has stopped saving.
        if (mSaveLogFileThread == null || !mSaveLogFileThread.isSaving) {
            mSaveLogFileThread = new SaveLogFileThread(MainApplication.getApplication());
            mSaveLogFileThread.start();
        }
    }

    /**
     * Each line is the yyyyMMddHHmmss timestamp, three spaces, the level letter, three spaces, the
     * tag, " :  ", the message and a newline. A null tag or message is written as "null".
     */
    private static String formatLog(String flag, String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(currentTimeString());
        sb.append("   ");
        sb.append(flag);
        sb.append("   ");
        sb.append(tag == null ? "null" : tag);
        sb.append(" :  ");
        sb.append(msg == null ? "null" : msg);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * log 日志，追加到日志文件中
     *
     * @param flag log 日志类型
     * @param tag  log 标签
     * @param msg  log 信息
     */
    private static void saveLogInFile(String flag, String tag, String msg) {
        if (!isSaveLogFile) return;
        if (mSaveLogFileThread == null) {
            openLogFileStream();
        }
        if (mSaveLogFileThread != null) {
            // Encoded with the platform default charset before queueing.
            byte[] data = (formatLog(flag, tag, msg)).getBytes();
            mSaveLogFileThread.addLog(data);
        }
    }

    private static void closeLogFile(){
        // The reference is dropped at once, while the old thread finishes its own cleanup in the
        // background.
        if (mSaveLogFileThread != null) {
            mSaveLogFileThread.closeSaveFile();
            mSaveLogFileThread = null;
        }
    }

}
