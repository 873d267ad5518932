/*
 * Keeps an in-memory record for each camera, keyed by camera number, with its UUID, SD card
 * status, description, settings and file list JSON. Every accessor finds the record through
 * getDeviceInfo, so an empty number or an unknown camera gives null, false or a fixed default
 * instead of an exception. Only updateDeviceDesc and updateDeviceSettingInfo add a record for an
 * unknown camera; the other update methods do nothing in that case.
 */
package com.jieli.camera168.tool;

import android.text.TextUtils;

import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息管理器
 */
public class DeviceInfoManager {

    private static String TAG = "DeviceInfoManager";
    private static volatile DeviceInfoManager instance;
    /**
     * Created lazily on the first successful putDeviceInfo, so it stays null until a record is
     * stored, and every reader checks for that.
     */
    private Map<String, DeviceInfo> mDeviceInfoMap;

    private DeviceInfoManager() {

    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see the fully
     * built instance.
     */
    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取当前设备的UUID
     *
     * @return 当前设备的UUID
     */
    public String getUUID(String camera_no) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        return (mDeviceInfo != null) ? mDeviceInfo.getUUID() : null;
    }

    /**
     * 设置当前设备的UUID
     *
     * @param uuid 当前设备的UUID
     */
    public void updateUUID(String camera_no, String uuid) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        // An empty or null UUID is ignored, so this method never clears a stored UUID.
        if (mDeviceInfo != null && !TextUtils.isEmpty(uuid)) {
            mDeviceInfo.setUUID(uuid);
        }
    }

    /**
     * 获取rtsp的类型
     *
     * @return rtsp的类型
     */
    public int getRtsType(String camera_no) {
        DeviceDesc desc = getDeviceDesc(camera_no);
        // With no description the default is 1, unlike the -1 used by the other getters; otherwise
        // the string field is converted by CommonUtil.convertToInt.
        return (desc == null) ? 1 : CommonUtil.convertToInt(desc.getRts_type());
    }

    /**
     * 获取当前设备的网络类型
     *
     * @return 当前设备的网络类型
     */
    public int getDeviceNetType(String camera_no) {
        DeviceDesc desc = getDeviceDesc(camera_no);
        return (desc == null) ? -1 : CommonUtil.convertToInt(desc.getNet_type());
    }

    /**
     * 获取当前设备的摄像头类型
     */
    public int getCameraType(String camera_no) {
        DeviceSettingInfo info = getDeviceSettingInfo(camera_no);
        // -1 comes only from a missing record; for a known camera getDeviceSettingInfo supplies
        // empty settings, so the value comes from a fresh DeviceSettingInfo.
        return (info == null) ? -1 : info.getCameraType();
    }

    /**
     * 获取当前设备的录制状态
     *
     * @return 当前设备的录制状态
     */
    public int getRecordStatus(String camera_no) {
        DeviceSettingInfo info = getDeviceSettingInfo(camera_no);
        return (info == null) ? -1 : info.getRecordState();
    }

    /**
     * 判断当前设备的SD卡是否插入
     *
     * @return true - SD卡已插入；false - SD卡未插入
     */
    public boolean isCardOnLine(String camera_no) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        // Only status 1 counts as inserted; 0 or any other value reads as no card.
        return (mDeviceInfo != null && mDeviceInfo.getCardStatus() == 1);
    }

    /**
     * 设置当前SD卡的状态
     *
     * @param status 当前SD卡的状态，负数不更新
     */
    public void updateCardStatus(String camera_no, int status) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        // Negative values are dropped, so a call with -1 leaves the stored status unchanged.
        if (mDeviceInfo != null && status >= 0) {
            mDeviceInfo.setCardStatus(status);
        }
    }

    /**
     * 获取当前设备的描述信息
     *
     * @return 当前设备的描述信息
     */
    public DeviceDesc getDeviceDesc(String camera_no) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        return (mDeviceInfo != null) ? mDeviceInfo.getDeviceDesc() : null;
    }

    /**
     * 设置当前设备的描述信息
     *
     * @param mDeviceDesc 当前设备的描述信息
     */
    public void updateDeviceDesc(String camera_no, DeviceDesc mDeviceDesc) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        // For an unknown, non-empty camera number a new record is created and registered; a null
        // description is stored as given.
        if (mDeviceInfo != null) {
            mDeviceInfo.setDeviceDesc(mDeviceDesc);
        } else {
            if (!TextUtils.isEmpty(camera_no)) {
                DeviceInfo info = new DeviceInfo();
                info.setDeviceDesc(mDeviceDesc);
                putDeviceInfo(camera_no, info);
            }
        }
    }

    /**
     * 获取当前设备的设置信息
     *
     * @return 当前设备的设置信息
     */
    public DeviceSettingInfo getDeviceSettingInfo(String camera_no) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        DeviceSettingInfo mDeviceSettingInfo = null;
        // For a known camera the result is never null: missing settings are replaced by a new
        // empty object that is also stored in the record, so later changes to the returned object
        // persist.
        if (mDeviceInfo != null) {
            mDeviceSettingInfo = mDeviceInfo.getDeviceSettingInfo();
            if (mDeviceSettingInfo == null) {
                mDeviceSettingInfo = new DeviceSettingInfo();
                mDeviceInfo.setDeviceSettingInfo(mDeviceSettingInfo);
            }
        }
        return mDeviceSettingInfo;
    }

    /**
     * 设置当前设备的设置信息
     *
     * @param mDeviceSettingInfo 当前设备的设置信息
     */
    public void updateDeviceSettingInfo(String camera_no, DeviceSettingInfo mDeviceSettingInfo) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        if (mDeviceInfo != null) {
            mDeviceInfo.setDeviceSettingInfo(mDeviceSettingInfo);
        } else {
            if (!TextUtils.isEmpty(camera_no)) {
                DeviceInfo info = new DeviceInfo();
                info.setDeviceSettingInfo(mDeviceSettingInfo);
                putDeviceInfo(camera_no, info);
            }
        }
    }

    /**
     * 获取当前设备文件列表
     *
     * @return 当前设备文件列表
     */
    public String getDeviceFileListJson(String camera_no) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        return (mDeviceInfo != null) ? mDeviceInfo.getDeviceFileListJson() : null;
    }

    /**
     * 设置当前设备文件列表
     *
     * @param json 当前设备文件列表
     */
    public void updateDeviceFileListJson(String camera_no, String json) {
        DeviceInfo mDeviceInfo = getDeviceInfo(camera_no);
        // No record is created here, so the file list for an unknown camera is discarded until a
        // description or settings update has registered it.
        if (mDeviceInfo != null) {
            mDeviceInfo.setDeviceFileListJson(json);
        }
    }


    public DeviceInfo getDeviceInfo(String camera_no) {
        if (TextUtils.isEmpty(camera_no) || mDeviceInfoMap == null) return null;
        return mDeviceInfoMap.get(camera_no);
    }

    public void putDeviceInfo(String camera_no, DeviceInfo info) {
        if (TextUtils.isEmpty(camera_no) || info == null) return;
        if (mDeviceInfoMap == null) {
            mDeviceInfoMap = new HashMap<>();
        }
        mDeviceInfoMap.put(camera_no, info);
    }

    public DeviceInfo removeDeviceInfo(String camera_no) {
        // Returns the removed record, or null when the number is empty or unknown, or nothing has
        // been stored yet.
        if (TextUtils.isEmpty(camera_no) || mDeviceInfoMap == null) return null;
        return mDeviceInfoMap.remove(camera_no);
    }

}
