// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): the control (CTP) client that the
// app's ClientManager wraps. It reaches the camera stand-in in this process; the address the
// app asks for (the camera's fixed 192.168.1.1 or a gateway) is replaced by the setting
// "camera168.device.host" (default 127.0.0.168, a loopback address of its own so that the
// camera's fixed HTTP port 8080 does not meet other local servers on 127.0.0.1), where the
// stand-in camera is.
package com.jieli.lib.dv.control;

import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Connects to a camera, sends topics with parameters and hands on its notifications. */
public class DeviceClient {
    /** Connection states: 0 connected, 1 disconnected, 2 connecting, 3 failed. */
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_FAILED = 3;
    public static final String DEFAULT_HOST = "127.0.0.168";

    public interface Listener {
        void onStateChanged(int state);

        void onNotify(NotifyInfo info);
    }

    private final Listener mListener;
    private final ExecutorService mEvents = Executors.newSingleThreadExecutor();
    private volatile CameraStandIn mCamera;
    private volatile String mAddress;

    public DeviceClient(Listener listener) {
        mListener = listener;
    }

    /** The host the setting points the camera's address at. */
    public static String resolveHost(String requestedIp) {
        return System.getProperty("camera168.device.host", DEFAULT_HOST);
    }

    public void connect(final String ip, final int port) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStateChanged(STATE_CONNECTING);
                String host = resolveHost(ip);
                CameraStandIn camera = CameraStandIn.running();
                if (camera != null && camera.getAddress().equals(host) && camera.attach(DeviceClient.this)) {
                    mAddress = host;
                    mCamera = camera;
                    mListener.onStateChanged(STATE_CONNECTED);
                } else {
                    mListener.onStateChanged(STATE_FAILED);
                }
            }
        });
    }

    public boolean isConnected() {
        return mCamera != null;
    }

    public String getAddress() {
        return mAddress;
    }

    /** Sends a topic; the response is 1 when the camera took it, else 0. */
    public void send(String topic, Map<String, String> params, SendResponse response) {
        CameraStandIn camera = mCamera;
        int code = camera != null && camera.onCommand(this, topic, params == null ? new HashMap<String, String>() : params) ? 1 : 0;
        if (response != null) {
            response.onResponse(code);
        }
    }

    /** Called by the camera: a notification for this client. */
    void deliver(final NotifyInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    mListener.onNotify(info);
                }
            }
        });
    }

    /** Called by the camera when it goes away. */
    void lost() {
        mCamera = null;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStateChanged(STATE_DISCONNECTED);
            }
        });
    }

    public void disconnect() {
        CameraStandIn camera = mCamera;
        mCamera = null;
        mAddress = null;
        if (camera != null) {
            camera.detach(this);
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onStateChanged(STATE_DISCONNECTED);
                }
            });
        }
        mEvents.shutdown();
    }

    private void post(Runnable runnable) {
        if (!mEvents.isShutdown()) {
            mEvents.execute(runnable);
        }
    }
}
