/*
 * A Gson-mapped record that ties one stored file URL to an alarm through alarmId, with the
 * creation time kept as the raw string received.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

public class OssFile {

    /**
     * Held as a 64-bit long, and a missing key leaves it at 0.
     */
    @SerializedName("alarmId")
    private long alarmId;
    @SerializedName("createTime")
    private String createTime;
    /**
     * ossType stays 0 when absent, and this class does not interpret the type values.
     */
    @SerializedName("ossType")
    private int ossType;
    @SerializedName("ossUrl")
    private String ossUrl;

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOssType() {
        return ossType;
    }

    public void setOssType(int ossType) {
        this.ossType = ossType;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
