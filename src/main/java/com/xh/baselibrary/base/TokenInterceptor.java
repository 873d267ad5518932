/*
 * OkHttp interceptor with two jobs. It adds token and sign headers to requests on selected paths,
 * then reads every response body and opens the login page when the JSON code is 10. The response
 * is returned as received.
 */
package com.xh.baselibrary.base;

import com.google.gson.Gson;
import com.quararia.aeslib.AESUtils;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.service.wrap.AppServiceWrap;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    @Inject
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Paths are matched by substring, so a path containing /advert/, /tpa/, /swzapp/ or
        // /account/ anywhere gets the headers. Other requests go out unchanged.
        if (request.url().url().getPath().contains("/advert/")
                || request.url().url().getPath().contains("/tpa/")
                || request.url().url().getPath().contains("/swzapp/")
                || request.url().url().getPath().contains("/account/")) {
            if (UserContext.getInstance().getSwzToken() != null) {
                builder.header("token", UserContext.getInstance().getSwzToken());
            }
            // The sign is a prefixed current-millisecond time, encrypted with AESUtils under a
            // fixed key, so it differs per request.
            builder.header("sign", AESUtils.encrypt("chaoda-" + System.currentTimeMillis(), "YOUR_SIGN_KEY"));
        }
        Response proceed = chain.proceed(builder.build());
        ResponseBody body = proceed.body();
        BufferedSource source = body.source();
        // Buffers the whole body and reads a clone of the buffer, leaving the original unread so
        // later consumers can still read the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        String bodyString = buffer.clone().readString(UTF8);
        // A body that is not JSON of this shape makes Gson throw; the empty catch ignores that and
        // the response still returns.
        try {
            BaseResponse baseResponse = new Gson().fromJson(bodyString, BaseResponse.class);
            if (baseResponse != null && baseResponse.getCode() == 10) {
                AppServiceWrap.getInstance().goLoginPage();
            }
        } catch (Exception e) {

        }
        return proceed;
    }
}
