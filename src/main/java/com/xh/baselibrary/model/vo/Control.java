/*
 * Holds one UI button control item that Gson maps from JSON keys. The field url is filled from the
 * key "btnUrl".
 */
package com.xh.baselibrary.model.vo;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class Control {
    /**
     * 按钮控制项
     */
    @SerializedName("code")
    private String code;

    /**
     * 要跳转的页面
     */
    @SerializedName("btnUrl")
    private String url;

    /**
     * 控制项在界面上显示的名字
     */
    @SerializedName("name")
    private String name;
    /**
     * 是否显示
     */
    @SerializedName("visibility")
    private boolean visibility;
    /**
     * 本地校验是否已经打开密码
     */
    private boolean isCheckPwd;
}
