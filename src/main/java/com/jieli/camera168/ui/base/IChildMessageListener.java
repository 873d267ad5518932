package com.jieli.camera168.ui.base;

import android.os.Message;

/** Hears messages a child fragment sends to its parent. */
public interface IChildMessageListener {
    void onChildMessageCallback(Message msg);
}
