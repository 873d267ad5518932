/*
 * Bundles the file, an operation number and a result listener for one media task.
 */
package com.jieli.camera168.model;

import android.os.Message;

import com.jieli.camera168.tool.OnResponseListener;

import java.io.Serializable;

/** A media task: the file, the operation (163 = download) and who hears the result. */
public class MediaTaskInfo implements Serializable {
    private FileInfo info;
    private int op;
    /**
     * Transient, so a serialized copy comes back with a null listener and the caller must set it
     * again.
     */
    private transient OnResponseListener<Message> listener;

    public FileInfo getInfo() { return info; }
    public void setInfo(FileInfo info) { this.info = info; }
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }
    public OnResponseListener<Message> getListener() { return listener; }
    public void setListener(OnResponseListener<Message> listener) { this.listener = listener; }
}
