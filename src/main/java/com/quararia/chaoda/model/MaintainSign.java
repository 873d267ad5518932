/*
 * Carries last and next maintenance time and mileage plus an insurance date, read from JSON by
 * Gson. Lombok's @Data supplies accessors, equals, hashCode and toString. insuranceBuyDate has no
 * @SerializedName, so it binds by its field name.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MaintainSign {

    /**
     * 上次保养时间
     */
    @SerializedName("lastMaintainTime")
    private String lastMaintainTime;

    /**
     * 上次保养里程
     */
    @SerializedName("lastMeleage")
    private double lastMeleage;

    /**
     * 下次保养时间
     */
    @SerializedName("nextMaintainTime")
    private String nextMaintainTime;

    /**
     * 下次保养里程
     */
    @SerializedName("nextMeleage")
    private double nextMeleage;

    /**
     * 当前里程
     */
    @SerializedName("overdueMeleage")
    private double overdueMeleage;

    /**
     * 保险时间
     */
    private String insuranceBuyDate;
}
