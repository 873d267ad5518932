package com.jieli.camera168.ui.base;

import android.os.Message;

/** Hears messages the activity hands to its fragments. */
public interface IActivityListener {
    void onActivityMessage(Message msg);
}
