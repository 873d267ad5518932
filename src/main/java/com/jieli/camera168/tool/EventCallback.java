/*
 * A class with empty methods rather than an interface, so subclasses override only the events they
 * need.
 */
package com.jieli.camera168.tool;

import com.jieli.lib.dv.control.json.bean.NotifyInfo;

/** Hears the device connection: state changes (0 connected, 2 connecting, else lost) and notifications. */
public class EventCallback {
    public void onStateChanged(Integer state) {
    }

    public void onNotify(NotifyInfo info) {
    }
}
