/*
 * A one-shot thread that builds the description URL from the connected IP, downloads and parses it
 * with Gson, and stores it with DeviceInfoManager. It then tells the CommunicationService whether
 * access worked. Any I/O or JSON error is logged and treated as failure. An interrupt suppresses
 * both service calls, and 4084 is reported at the end in every case.
 */
package com.jieli.camera168.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the connected camera's description (dev_desc.txt over HTTP on port 8080), keeps it for
 * the camera and confirms the access through the service; reports 4084 when done.
 */
public class DeviceDescription extends Thread {
    private static final String TAG = "DeviceDescription";
    private static final String DESC_FILE = "dev_desc.txt";
    private final Context mContext;
    private final IThreadActivityListener mListener;

    public DeviceDescription(Context context, IThreadActivityListener listener) {
        super(TAG);
        mContext = context;
        mListener = listener;
    }

    @Override
    public void run() {
        String ip = ClientManager.getInstance().getClientConnectedIpAddress();
        String url = CommonUtil.formatUrl(ip, 8080, DESC_FILE);
        DeviceDesc desc = null;
        // When url is null the request is skipped and desc stays null, which leads to
        // accessDeviceFailed.
        if (url != null) {
            // Try-with-resources closes the response, and with it the body, on every path,
            // including exceptions.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body leaves desc null; an empty body string also
                // makes fromJson return null, so all of these count as failure.
                if (response.isSuccessful() && body != null) {
                    desc = new Gson().fromJson(body.string(), DeviceDesc.class);
                }
            } catch (IOException | JsonParseException e) {
                JL_Log.e(TAG, "download description: " + e.getMessage());
            }
        }
        // An interrupted thread reports neither success nor failure to the service, only 4084.
        if (desc != null && !isInterrupted()) {
            DeviceInfoManager.getInstance().updateDeviceDesc(ip, desc);
            // The service is called only when the context is the service itself; any other context
            // just stores the description.
            if (mContext instanceof CommunicationService) {
                ((CommunicationService) mContext).accessDeviceOk();
            }
        } else if (!isInterrupted() && mContext instanceof CommunicationService) {
            ((CommunicationService) mContext).accessDeviceFailed();
        }
        if (mListener != null) mListener.onActivityStatus(4084);
    }
}
