// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): LAN discovery of cameras in STA mode.
package com.jieli.lib.dv.control.mssdp;

import com.jieli.lib.dv.control.CameraStandIn;

import java.util.ArrayList;
import java.util.List;

/** Asks the network for cameras; here the running camera stand-in answers with its address. */
public class Discovery {
    private final List<OnDiscoveryListener> mListeners = new ArrayList<>();
    private boolean filter;

    public interface OnDiscoveryListener {
        void onDiscovery(String remoteAddress, String content);

        void onError(int code, String message);
    }

    public static Discovery newInstance() {
        return new Discovery();
    }

    public synchronized void registerOnDiscoveryListener(OnDiscoveryListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public synchronized void unregisterOnDiscoveryListener(OnDiscoveryListener listener) {
        mListeners.remove(listener);
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    public void doDiscovery() {
        CameraStandIn camera = CameraStandIn.running();
        if (camera == null) return;
        List<OnDiscoveryListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (OnDiscoveryListener listener : listeners) {
            listener.onDiscovery(camera.getAddress(), "{\"name\":\"" + camera.getApSsid() + "\"}");
        }
    }

    public synchronized void release() {
        mListeners.clear();
    }
}
