/*
 * Base Retrofit callback that routes every reply to onSuccess or onError. Only HTTP 200 counts as
 * success. Any other status, like a transport failure, becomes a RequestErrBean carrying the URL,
 * an error type constant and a user-facing message. Subclasses implement just the two abstract
 * methods.
 */
package com.xh.baselibrary.callback;

import android.util.Log;

import com.xh.baselibrary.model.RequestErrBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {
    /**
     * Values onFailure writes as the RequestErrBean error type.
     */
    public static final String ERROR_TIME_OUT = "socketTimeOut";
    public static final String ERROR_RUN_TIME = "runTimeError";
    public static final String ERROR_SERVER = "serverError";
    public static final String ERROR_CONNECT = "connectError";
    public static final String ERROR_OTHER = "otherError";


    protected abstract void onError(RequestErrBean requestErrBean);

    protected abstract void onSuccess(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Compares with exactly 200, so 201 or 204 also go to failure. The text is the error body
        // stream's string form, or the bare code such as "404" when there is none. Wrapping it in
        // a RuntimeException sends it to the ERROR_RUN_TIME branch below.
        if (response.raw().code() == 200) {
            onSuccess(response);
        } else {
            String error = response.errorBody() != null
                    ? response.errorBody().byteStream().toString()
                    : String.valueOf(response.raw().code());
            Log.i("请求失败", error);
            onFailure(call, new RuntimeException(error));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String url = call.request().url().url().toString();
        RequestErrBean requestErrBean = new RequestErrBean();
        if (t.getCause() != null)
            requestErrBean.setMessage(t.getCause().toString());
        requestErrBean.setUrl(url);
        // The first matching type wins. Each branch replaces the message with a fixed text for its
        // type.
        if (t instanceof SocketTimeoutException) {//请求超时
            requestErrBean.setErrorType(ERROR_TIME_OUT);
            requestErrBean.setMessage("请求超时");
        } else if (t instanceof ConnectException) {//链接错误
            requestErrBean.setErrorType(ERROR_CONNECT);
            requestErrBean.setMessage("连接服务器失败");
        } else if (t instanceof RuntimeException) {//服务器错误
            requestErrBean.setErrorType(ERROR_RUN_TIME);
            Log.d("运行错误", String.valueOf(t.getMessage()));
            requestErrBean.setMessage("请求数据出错");
        } else if (t instanceof UnknownHostException) {
            requestErrBean.setErrorType(ERROR_CONNECT);
            requestErrBean.setMessage("请求服务器错误");
        } else if (t instanceof HttpException) {
            requestErrBean.setErrorType(ERROR_SERVER);
            requestErrBean.setMessage("连接失败");
        } else {
            requestErrBean.setErrorType(ERROR_OTHER);
            requestErrBean.setMessage("网络有点问题，请稍后再试");
        }
        onError(requestErrBean);
    }


}
