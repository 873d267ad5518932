/*
 * Wraps a server reply as code, msg and data parsed by Gson, with helpers that classify the code
 * and a setter that fills msg from a client-side request error. Success and the no-benefit case
 * are decided only by the numeric code.
 */
package com.xh.baselibrary.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    public static final int requestCode = 11111;
    private RequestErrBean requestErrBean;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;
    private String message;


    public boolean isSuccess() {
        // Three codes count as success: 0, 200 or 10000; any other code, including 99, is not
        // success.
        return code == 0 || code == 200 || code == 10000;
    }


    public boolean isNoBenefit() {
        return code == 99;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public void setRequestErrBean(RequestErrBean errBean) {
        this.requestErrBean = errBean;
        // errBean must be non-null because getErrorType is called on it; an error type other than
        // the four listed leaves msg unchanged.
        if ("connectError".equals(errBean.getErrorType())) {
            msg = "连接服务器失败";
        } else if ("socketTimeOut".equals(errBean.getErrorType())) {
            msg = "请求超时";
        } else if ("serverError".equals(errBean.getErrorType())) {
            msg = "请求服务器错误";
        } else if ("runTimeError".equals(errBean.getErrorType())){
            msg = "请求数据出错";
        }
    }
}
