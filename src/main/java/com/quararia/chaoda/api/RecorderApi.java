/*
 * Declares calls for a driving recorder that go to three kinds of target. The first is a device at
 * a fixed local-network address. The second is an open-platform host reached by full URLs, with
 * calls that pass device_id and appkey. The third is the app's own server, reached by a relative
 * path. Local-device calls identify the device by an imei query value.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.RecorderDeviceInfo;
import com.quararia.chaoda.model.recorder.LiveAddr;
import com.quararia.chaoda.model.recorder.RecorderBaseResponse;
import com.quararia.chaoda.model.recorder.RecorderCloudFile;
import com.quararia.chaoda.model.recorder.RecorderPhotoAlbum;
import com.quararia.chaoda.model.recorder.RecorderStatus;
import com.xh.baselibrary.model.BaseResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecorderApi {
    /**
     * Interface fields are compile-time constants, so this prefix can be joined onto paths inside
     * the annotations. The resulting full URLs bypass the Retrofit base URL.
     */
    String localUrl = "http://192.168.43.1:36666/";
    String baseUrl = " http://open.4s12580.com/open/v1/";

    /**********行车记录仪***********/

    @GET(localUrl+"wifilive/switchcamera")
    Call<RecorderBaseResponse<String>> switchCamera(@Query("imei") String imei,@Query("cameraindex") int cameraindex);


    @GET(localUrl+"player/operator")
    Call<RecorderBaseResponse<String>> operator(@Query("imei") String imei,@Query("optFlag") int optFlag);

    /**
     * 查看设备信息
     */
    @GET(" http://open.4s12580.com/open/v1/getdevicebaseinfo")
    Call<RecorderBaseResponse<RecorderDeviceInfo>> getDeviceInfo(@Query("device_id")String device_id,@Query("appkey")String appkey);

    /**
     * 查看设备是否在线
     */
    @GET(" http://open.4s12580.com/open/v1/getdeviceonlinestatus")
    Call<RecorderBaseResponse<RecorderStatus>> getOnlineStatus(@Query("device_id")String device_id,@Query("appkey")String appkey);

    /**
     * This is the only call here with a relative path, so it resolves against the Retrofit base
     * URL. It is also the only one wrapped in BaseResponse rather than RecorderBaseResponse.
     */
    @GET("deviceHandle/selectRecorderMessageList")
    Call<BaseResponse<List<RecorderCloudFile>>> getRecorderCloudFile(@Query("productId") long productId);
    /**
     * 获取设备播放地址
     */
    @GET(" http://open.4s12580.com/open/v1/getdeviceliveaddr")
    Call<RecorderBaseResponse<LiveAddr>> getLiveAddress(@Query("device_id")String device_id, @Query("client_code")String client_code,@Query("channel") int channel, @Query("appkey")String appkey);

    /**
     * The map is serialised as the request body by the configured converter. Unlike the other
     * open-platform calls, the appkey is fixed in the URL rather than passed as a parameter.
     */
    @POST(" http://open.4s12580.com/open/v1/snap?appkey=YOUR_APP_KEY")
    Call<RecorderBaseResponse<String>> snap(@Body HashMap<String, Object> map);

    /**
     * Overloads getLiveAddress by parameter list. This version asks the local device by imei,
     * while the four-argument version asks the open-platform host.
     */
    @GET(localUrl+"wifilive/getliveinfo")
    Call<RecorderBaseResponse<String>> getLiveAddress(@Query("imei") String imei);

    @GET(localUrl+"localfile/getindex")
    Call<RecorderBaseResponse<RecorderPhotoAlbum>> getPhotoAlbum(@Query("imei") String imei, @Query("channel") int channel,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                 @Query("lockType") int lockType);

    @GET(localUrl+"localfile/modify")
    Call<RecorderBaseResponse<String>> deleteFile(@Query("imei") String imei,@Query("localFilePath") String localFilePath,@Query("optFlag") int optFlag);


    @GET(localUrl+"localfile/heartmsg")
    Call<RecorderBaseResponse<String>> sendHeart(@Query("imei") String imei,@Query("type") int type);



}
