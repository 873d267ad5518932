/*
 * Checks a remote version endpoint and hands a newer build's download details to the
 * AppUpdateUtils library, or optionally shows a toast saying the app is current. autoupdate sends
 * an asynchronous OkHttp GET, parses the JSON reply with Gson into BaseResponse<Update> and
 * compares its version code with Tool.getVersion. All UI work is moved onto the activity's main
 * thread. The method returns nothing, and failures end with at most a log line.
 */
package com.quararia.chaoda.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararia.chaoda.model.Update;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.model.BaseResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateUtil {
    private static final String TAG = "AutoUpdateUtil";
    public static void autoupdate(final Activity activity, boolean showLatestToast){
        // A new client is built for each call, and the request is a GET because no method or body
        // is set.
        OkHttpClient client=new OkHttpClient();  //创建OkHttpClient对象。
        // The fixed URL goes through BaseModule.redirect first. The Connection: close header asks
        // the server to close the connection after this reply.
        Request request=new Request.Builder()
                .url(BaseModule.redirect(HttpUrl.get("https://app.example/swzapp/common/selectAppVersion?sysType=2&appCode=zhijianchaoda")))
                .addHeader("Connection","close")
                .build();
        Call call=client.newCall(request); //创建一个Call
        // enqueue returns immediately and the callbacks run on an OkHttp worker thread, which is
        // why the UI steps below use runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged. No toast appears, even when showLatestToast is
                // true.
                Log.d(TAG,"请求失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获得返回体
                byte[] bao=response.body().bytes();
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String body =new String (bao);

                Log.d(TAG,"返回:="+body);
                try {
                    final BaseResponse<Update> baseResponse = new Gson().fromJson(body, new TypeToken<BaseResponse<Update>>() {
                    }.getType());

                    if (baseResponse.getData()==null)
                        return;
                    // The code is compared as a double, so "12" becomes 12.0 and counts as an
                    // update only if it is greater than Tool.getVersion. A non-numeric code throws
                    // and ends in the catch below.
                    double newestVersion=  Double.parseDouble(String.valueOf(baseResponse.getData().getCode()));
                    // A non-zero response code also falls through to the else branch.
                    if (baseResponse.getCode()==0 && newestVersion>Tool.getVersion(activity)) {
                        Log.d(TAG,"需要更新");
                        if (activity!=null)
                            activity.runOnUiThread(() -> {
                                //强制更新
                                boolean forceUpdateFlag=baseResponse.getData().getMustUpgrade();
                                // The version code is cast to int after parsing, so "12.7" is
                                // passed as 12.
                                DownloadInfo info = new DownloadInfo()
                                        .setApkUrl(baseResponse.getData().getDownloadUrl())
                                        .setProdVersionCode((int) Double.parseDouble(baseResponse.getData().getCode()))
                                        .setProdVersionName(baseResponse.getData().getName())
                                        .setForceUpdateFlag(baseResponse.getData().getMustUpgrade())
                                        .setUpdateLog(baseResponse.getData().getUpdateLog());
                                AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(300);
                                //是否后台下载新版本更新apk
                                AppUpdateUtils.getInstance().getUpdateConfig().setAutoDownloadBackground(false);
                                AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);
                                // The listeners only log. The update itself is handed off by
                                // checkUpdate(info) at the end of this chain.
                                AppUpdateUtils.getInstance()
                                        .addAppUpdateInfoListener(new com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener() {
                                            @Override
                                            public void isLatestVersion(boolean isLatest) {
                                                Log.e("HHHHHHHHHHHHHHH", "isLatest:" + isLatest);
                                            }
                                        }).addAppDownloadListener(new AppDownloadListener() {
                                    @Override
                                    public void downloading(int progress) {
                                        Log.e("HHHHHHHHHHHHHHH", "progress:" + progress);
                                    }

                                    @Override
                                    public void downloadFail(String msg) {
                                        Log.e("HHHHHHHHHHHHHHH", "msg:" + msg);
                                    }

                                    @Override
                                    public void downloadComplete(String path) {
                                        Log.e("HHHHHHHHHHHHHHH", "path:" + path);
                                    }

                                    @Override
                                    public void reDownload() {

                                    }

                                    @Override
                                    public void pause() {

                                    }

                                    @Override
                                    public void downloadStart() {
                                        Log.e("HHHHHHHHHHHHHHH", "start");
                                    }
                                })
                                        .checkUpdate(info);
                            });
                    }else {
                        // The toast needs both showLatestToast and a non-null activity. Duration 0
                        // is Toast.LENGTH_SHORT, and gravity 17 is Gravity.CENTER.
                        if (showLatestToast)
                            if (activity!=null)
                                activity.runOnUiThread(() -> {
                                    Toast toast = Toast.makeText(activity, "已经是最新版本", 0);
                                    toast.setGravity(17, 0, 0);
                                    toast.show();
                                });
                        Log.d(TAG,"不需要更新");
                    }
                }catch (Exception e){
                    return;

                }
            }
        });
    }



}
