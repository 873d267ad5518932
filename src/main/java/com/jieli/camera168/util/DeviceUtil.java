/*
 * Reads the frame rate and sample rate for a device from the settings cached in DeviceInfoManager,
 * choosing the front or rear value by the camera type stored there.
 */
package com.jieli.camera168.util;

import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.tool.DeviceInfoManager;

/**
 * 设备相关工具类
 */
public class DeviceUtil {

    public static int getDeviceFrameRate(String deviceName) {
        // Stays 0 when no settings exist for the name, or when the camera type is neither 1 nor 2.
        // Type 1 reads the front rate and type 2 the rear rate.
        int frame_rate = 0;
        DeviceSettingInfo info = DeviceInfoManager.getInstance().getDeviceSettingInfo(deviceName);
        if (info != null){
            int type = info.getCameraType();
            if (type == 1){
                frame_rate = info.getFrontRate();
            } else if (type == 2){
                frame_rate = info.getRearRate();
            }
        }
        return frame_rate;
    }

    public static int getDeviceSimpleRate(String deviceName) {
        // Same selection as getDeviceFrameRate, falling back to 0 in the same cases.
        int simple_rate = 0;
        DeviceSettingInfo info = DeviceInfoManager.getInstance().getDeviceSettingInfo(deviceName);
        if (info != null){
            int type = info.getCameraType();
            if (type == 1){
                simple_rate = info.getFrontSampleRate();
            } else if (type == 2){
                simple_rate = info.getRearSampleRate();
            }
        }
        return simple_rate;
    }

}
