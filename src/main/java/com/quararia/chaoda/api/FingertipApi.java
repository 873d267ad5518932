/*
 * Declares the HTTP calls the app makes to its backend as Retrofit annotations, and Retrofit
 * builds the implementation at runtime. Each method only builds an unexecuted Call, which the
 * caller executes or enqueues. A Call runs once unless it is cloned. Relative paths resolve
 * against the base URL the Retrofit instance is built with, while fully qualified paths and the
 * @Url method reach other hosts. Most replies are parsed into BaseResponse around the payload
 * type; two trip queries use PageResponse and the insurance download returns the raw body.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.ActualMessage;
import com.quararia.chaoda.model.Alarm;
import com.quararia.chaoda.model.AlarmSetting;
import com.quararia.chaoda.model.BindPhone;
import com.quararia.chaoda.model.Brand;
import com.quararia.chaoda.model.BreakRule;
import com.quararia.chaoda.model.CarAudi;
import com.quararia.chaoda.model.CarModel;
import com.quararia.chaoda.model.CommandResult;
import com.quararia.chaoda.model.CrmAd;
import com.quararia.chaoda.model.DevicePemisstion;
import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.Exam;
import com.quararia.chaoda.model.Feedback;
import com.quararia.chaoda.model.FixRecord;
import com.quararia.chaoda.model.InsurancePolicy;
import com.quararia.chaoda.model.JuHeGasStation;
import com.quararia.chaoda.model.MaintainProject;
import com.quararia.chaoda.model.MaintainSign;
import com.quararia.chaoda.model.Manager;
import com.quararia.chaoda.model.Mileage;
import com.quararia.chaoda.model.OssFile;
import com.quararia.chaoda.model.PageResponse;
import com.quararia.chaoda.model.Purifier;
import com.quararia.chaoda.model.STS;
import com.quararia.chaoda.model.Track;
import com.quararia.chaoda.model.UmengToken;
import com.quararia.chaoda.model.Update;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.model.WxRegisterResult;
import com.quararia.chaoda.model.chaoda.MemberOrder;
import com.quararia.chaoda.model.chaoda.OrderInfo;
import com.quararia.chaoda.model.chaoda.RescueCaseInfo;
import com.quararia.chaoda.model.chaoda.RescueEvaluate;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.model.chaoda.RescueStatus;
import com.quararia.chaoda.model.coupon.Coupon;
import com.quararia.chaoda.model.coupon.CouponNumber;
import com.quararia.chaoda.model.coupon.CouponState;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.model.push.CarTip;
import com.quararia.chaoda.model.trip.OnlineLottery;
import com.quararia.chaoda.model.trip.TripCard;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.quararia.chaoda.model.trip.TripCardType;
import com.quararia.chaoda.model.trip.TripSpot;
import com.quararia.chaoda.model.trip.TripSpotDetail;
import com.quararia.chaoda.model.trip.TripTicket;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Interface constants are implicitly static final, and AD_BASE_URL is a compile-time constant, so
 * annotation values below can concatenate it.
 */
public interface FingertipApi {
    /**
     * This value is absolute, so any path built from it bypasses the Retrofit base URL.
     */
    String AD_BASE_URL = "http://ads.example/advert/";

    @GET("common/getSts")
    Call<BaseResponse<STS>> getSTS();

    @FormUrlEncoded
    @POST("customer/register")
    Call<BaseResponse<String>> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("smsCode") String smsCode, @Field("typeCode") String typeCode, @Field("customerName") String customerName);

    @FormUrlEncoded
    @POST("customer/forgetPwd")
    Call<BaseResponse<String>> forgetPwd(@Field("phone") String phone, @Field("pwd") String pwd, @Field("smsCode") String smsCode);

    /**
     * Sends only name and pwd as form fields; the String payload is whatever the server puts in
     * the response wrapper.
     */
    @FormUrlEncoded
    @POST("customer/login")
    Call<BaseResponse<String>> login(@Field("name") String name, @Field("pwd") String pwd);

    @GET("customer/handleFirstLogin")
    Call<BaseResponse<Object>> handleFirstLogin();//新用户注册成功后登录

    @GET("fourS/selectFourS")
    Call<BaseResponse<CarShop>> getCarShop();

    /**
     * The int type is sent as decimal text. The code the server sends is requested separately from
     * register, forgetPwd and the third-party binding calls, which all carry an smsCode field.
     */
    @FormUrlEncoded
    @POST("common/sendSmsCode")
    Call<BaseResponse<String>> sendSmsCode(@Field("phone") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST("customer/updatePwd")
    Call<BaseResponse<String>> updatePwd(@Field("pwd") String pwd, @Field("oldPwd") String oldPwd);

    @GET("customer/selectCustomerCarProduct")
    Call<BaseResponse<CustomerCarProduct>> selectCustomerCarProduct();

    /**
     * FieldMap turns each map entry into one form field. Retrofit rejects a null key or value with
     * an IllegalArgumentException when the request is built, so absent fields must be left out of
     * the map rather than mapped to null.
     */
    @FormUrlEncoded
    @POST("customer/updateCustomer")
    Call<BaseResponse<String>> updateCustomer(@FieldMap HashMap<String, String> params);

    @GET("car/selectCarBrandList")
    Call<BaseResponse<List<Brand>>> selectBrand();

    @GET("car/selectCarAudiList")
    Call<BaseResponse<List<CarAudi>>> selectCarAudi(@Query("brandId") int brandId);

    /**
     * Takes the same brandId as selectCarAudi plus an audiId, so the model list is narrowed by
     * both ids.
     */
    @GET("car/selectCarModelList")
    Call<BaseResponse<List<CarModel>>> selectCarModel(@Query("brandId") int brandId, @Query("audiId") int audiId);

    /**
     * Follows the same FieldMap rules as updateCustomer: one form field per entry, and no null
     * keys or values.
     */
    @FormUrlEncoded
    @POST("car/insertCar")
    Call<BaseResponse<String>> addCar(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("car/updateCar")
    Call<BaseResponse<String>> updateCar(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("car/unbindCar")
    Call<BaseResponse<String>> unBindCar(@Field("carId") long carId);

    @FormUrlEncoded
    @POST("car/setCarDefault")
    Call<BaseResponse<String>> setCarDefault(@Field("carId") long carId);//设置默认爱车

    /**
     * The method name says device, but the path and field are productId. The product is named
     * together with its carId.
     */
    @FormUrlEncoded
    @POST("car/setProductDefault")
    Call<BaseResponse<String>> setDeviceDefault(@Field("carId") long carId, @Field("productId") long productId);//设置默认设备

    @GET
    Call<BaseResponse<Update>> getUpdateInfo(@Url String url);

    /**
     * sysUserId is a boxed Long, so a null drops the field from the form.
     */
    @FormUrlEncoded
    @POST("accountManager/bindShopAndAmUser")
    Call<BaseResponse<String>> bindShopAndAmUser(@Field("sysUserId") Long sysUserId);//绑定用户车商

    @GET("accountManager/selectAccountManagerList")
    Call<BaseResponse<List<Manager>>> getManagerList();

    /**
     * Addressed by productId rather than carId. isGps goes out as the text true or false.
     */
    @GET("deviceHandle/getActualMessage")
    Call<BaseResponse<ActualMessage>> selectActualMessage(@Query("productId") long productId, @Query("isGps") boolean isGps);//获取车辆当前状态

    /**
     * Paged by pageNo and pageSize, but the reply is a plain list without the Page wrapper that
     * getAlarmList uses.
     */
    @GET("customer/selectCustomerFeedbackList")
    Call<BaseResponse<List<Feedback>>> getFeedbackList(@Query("carId") long carId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取问题列表

    @FormUrlEncoded
    @POST("customer/insertCustomerFeedback")
    Call<BaseResponse<String>> insertFeedback(@Field("carId") long carId, @Field("type") int type, @Field("content") String content);//反馈问题

    /**
     * Has no FormUrlEncoded; the UmengToken object is written as the whole body by the converter
     * registered on the Retrofit instance.
     */
    @POST("customer/bindUmengToken")
    Call<BaseResponse<String>> bindUmengToken(@Body UmengToken token);//绑定友盟token

    /**
     * Needs both productId and carId in the query string. The path text is sent exactly as
     * written.
     */
    @GET("car/getMeleage")
    Call<BaseResponse<Mileage>> getMileage(@Query("productId") long productId, @Query("carId") long carId);//获取里程

    /**
     * Sends only id and the int mileageCorrection, so no other fields of that record are part of
     * this form.
     */
    @FormUrlEncoded
    @POST("car/updateProductVo")
    Call<BaseResponse<String>> updateMileage(@Field("id") long id, @Field("mileageCorrection") int mileageCorrection);//设置里程

    /**
     * Unlike getMaintainProject, this sends no carId, only the paging pair.
     */
    @GET("CarMaintenanceRecord/selectDefaultCarMaintenanceRecords")
    Call<BaseResponse<List<FixRecord>>> getFixRecord(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//保养记录

    @GET("maintain/getMaintainPrice")
    Call<BaseResponse<List<MaintainProject>>> getMaintainProject(@Query("carId") long carId);//保养费用明细

    /**
     * Coordinates are written with their decimal text, so 30.5 goes out as "30.5". Items are
     * parsed into the nested GasInfo.Result type.
     */
    @GET("vehicleOwner/selectGasInfoListWithSign")
    Call<BaseResponse<List<GasInfo.Result>>> getGasInfo(@Query("lat") double lat, @Query("lng") double lng);//周边加油站

    @GET("vehicleOwner/selectChaoDaOilPermission")
    Call<BaseResponse<DevicePemisstion>> checkDevicePermission();//检查设备是否有加油权限

    /**
     * Retrofit percent-encodes cityName, so non-ASCII city names are safe in the query string.
     */
    @GET("vehicleOwner/getCityGasStationList")
    Call<BaseResponse<List<JuHeGasStation>>> getGasStationByCity(@Query("cityName") String cityName, @Query("lat") double lat, @Query("lng") double lng);//有油价的周边加油站

    /**
     * The payload is a boxed Long, so unboxing it when the server sends no value throws a
     * NullPointerException.
     */
    @GET("deviceHandle/getAlarmsCount")
    Call<BaseResponse<Long>> getAlarmsCount(@Query("productId") long productId);//获取未读报警数目

    /**
     * The paging keys here are page and psize, not the pageNo and pageSize used elsewhere. The
     * time bounds are plain strings whose format this signature does not fix.
     */
    @GET("deviceHandle/getTrail")
    Call<BaseResponse<List<Track>>> getTrack(@Query("type") int type, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") int page, @Query("psize") int psize, @Query("productId") long productId);//获取轨迹

    /**
     * Sends the same query keys as getTrack to a different path. The reply is a list of track
     * lists instead of one flat list.
     */
    @GET("deviceHandle/getSubsectionTrail")
    Call<BaseResponse<List<List<Track>>>> getSubsectionTrack(@Query("type") int type, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") int page, @Query("psize") int psize, @Query("productId") long productId);//获取轨迹

    /**
     * The reply is wrapped in Page, unlike getTrack, and the paging keys here are pageNo and
     * pageSize.
     */
    @GET("deviceHandle/selectNewAlarmList")
    Call<BaseResponse<Page<Alarm>>> getAlarmList(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("productId") long productId);//获取报警列表

    @GET("mall/selectServiceCount")
    Call<BaseResponse<Integer>> selectServiceCount();//获取服务数量

    @GET("car/getCarInspectAnnuall")
    Call<BaseResponse<Exam>> getCarInspectAnnual(@Query("carId") long carId);

    /**
     * carId and searchType are boxed, so a null leaves that key out of the query, while pageNo and
     * pageSize are always sent.
     */
    @GET("insurance/selectInsuranceList")
    Call<BaseResponse<List<InsurancePolicy>>> selectInsuanceList(@Query("carId") Long carId, @Query("searchType") Integer searchType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取保险

    /**
     * A GET, although the server acts on it. isUbi is boxed and dropped when null.
     */
    @GET("insurance/sendEmailInsurance")
    Call<BaseResponse<String>> sendInsurance(@Query("id") int id, @Query("isUbi") Integer isUbi);//邮件发送保险单

    @GET("insurance/downloadInsurance")
    @Streaming
    Call<ResponseBody> downloadInsurance(@Query("id") int id, @Query("selectType") Integer selectType);//获取保险单图片

    /**
     * ImApi.getImChatTag calls this same path; the typeCode value chooses which list comes back.
     */
    @GET("common/getSysDictionaryList")
    Call<BaseResponse<List<Dictionary>>> getDictionary(@Query("typeCode") String typeCode);//获取字典

    /**
     * The fully qualified type is needed because the imported CarTip is the push model.
     * getCarTipH5 also returns this other CarTip class.
     */
    @GET("carTip/getTipInfo")
    Call<BaseResponse<com.quararia.chaoda.model.CarTip>> getCarTip();//获取文章

    /**
     * Uses the imported push CarTip inside a Page. The paging keys are page and size.
     */
    @GET("carTip/carTipPushList")
    Call<BaseResponse<Page<CarTip>>> getPushCarTip(@Query("page") int page, @Query("size") int size);

    /**
     * customerId is boxed; a null omits the field and sends an empty form.
     */
    @FormUrlEncoded
    @POST("carTip/getFavoriteArticles")
    Call<BaseResponse<List<CarTip>>> getArticleFavorite(@Field("customerId") Long customerId);

    /**
     * Both ids are boxed, so either one can be dropped silently when it is null.
     */
    @FormUrlEncoded
    @POST("carTip/delectFavoriteThisCarTip")
    Call<BaseResponse<Object>> removeArticleFavorite(@Field("customerId") Long customerId, @Field("tipId") Integer tipId);

    @GET("carTip/getContentApp")
    Call<BaseResponse<com.quararia.chaoda.model.CarTip>> getCarTipH5(@Query("tipId") long tipId);//获取文章详情

    /**
     * The fixed query count=100 is part of the annotation, so every request carries it and only
     * editing this string changes it.
     */
    @GET(AD_BASE_URL + "advert/searchCountByCustomer?count=100")
    Call<BaseResponse<List<CrmAd>>> getCrmAd();

    /**
     * Goes to the same absolute ad host as getCrmAd, posting advertId as a form field.
     */
    @FormUrlEncoded
    @POST(AD_BASE_URL + "advertOrder/clinkAdvert")
    Call<BaseResponse<String>> clickAdvert(@Field("advertId") long advertId);

    /**
     * The RescueOrder is serialized as the body, and the same model comes back inside
     * getRescueOrder pages.
     */
    @POST("rescue/createTicket")
    Call<BaseResponse<Object>> createRescueOrder(@Body RescueOrder order);

    @GET("rescue/getCustomerCases")
    Call<BaseResponse<Page<RescueOrder>>> getRescueOrder(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The Java parameter caseId is sent under the key ticketId, the same key getCaseInfo uses.
     */
    @GET("rescue/getSingleCaseStatus")
    Call<BaseResponse<Page<RescueStatus>>> getRescueStatus(@Query("ticketId") String caseId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("rescue/getCaseTechnician")
    Call<BaseResponse<RescueCaseInfo>> getCaseInfo(@Query("ticketId") String ticketId);

    @FormUrlEncoded
    @POST("rescue/sendRescueSmsCodeResult")
    Call<BaseResponse<Object>> sendRescueSms(@Field("type") int type);//用户及时赶到

    @POST("rescue/evaluateCase")
    Call<BaseResponse<Object>> evaluateRescueOrder(@Body RescueEvaluate rescueEvaluate);

    @GET("coupon/getCouponCount")
    Call<BaseResponse<List<CouponNumber>>> getCouponNumber();

    /**
     * couponStatus is a primitive int, so a status filter is always sent.
     */
    @GET("coupon/selectCouponList")
    Call<BaseResponse<Page<Coupon>>> getCoupon(@Query("couponStatus") int couponStatus, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("coupon/checkCoupon")
    Call<BaseResponse<CouponState>> checkCoupon();

    /**
     * isOpen travels under the key value as true or false. type is a String, while alarmType is an
     * int.
     */
    @FormUrlEncoded
    @POST("set/setAlarmShunt")
    Call<BaseResponse<String>> setAlarmShunt(@Field("carId") long carId, @Field("type") String type, @Field("alarmType") int alarmType, @Field("value") boolean isOpen);//设置报警

    /**
     * Needs both carId and productId. The returned settings are what setAlarmShunt changes one at
     * a time.
     */
    @GET("set/selectAlarmShunt")
    Call<BaseResponse<List<AlarmSetting>>> selectAlarmShunt(@Query("carId") long carId, @Query("productId") long productId);//获取报警

    @FormUrlEncoded
    @POST("set/setSosAlarm")
    Call<BaseResponse<String>> setSosAlarm(@Field("productId") long productId);

    /**
     * Both sendBodaoCommand overloads post to one path. This one never sends a parameter field.
     */
    @FormUrlEncoded
    @POST("deviceHandle/sendTcpcmds")
    Call<BaseResponse<CommandResult>> sendBodaoCommand(@Field("productId") long productId, @Field("code") String code);

    /**
     * Passing a null parameter yields the same form as the two-argument overload, because Retrofit
     * skips null fields.
     */
    @FormUrlEncoded
    @POST("deviceHandle/sendTcpcmds")
    Call<BaseResponse<CommandResult>> sendBodaoCommand(@Field("productId") long productId, @Field("code") String code, @Field("parameter") String parameter);

    /**
     * A device is bound to a car by its equipNum and activationCode strings. unBindDevice later
     * needs only the productId.
     */
    @FormUrlEncoded
    @POST("car/bindProduct")
    Call<BaseResponse<String>> bindDevice(@Field("carId") long carId, @Field("equipNum") String equipNum, @Field("activationCode") String activationCode);

    @FormUrlEncoded
    @POST("car/unbindProduct")
    Call<BaseResponse<String>> unBindDevice(@Field("productId") long productId);

    @GET("maintain/getMaintainReminder")
    Call<BaseResponse<MaintainSign>> getMaintainSign(@Query("carId") long carId);

    @GET("fourS/touchDownLoadWithFsShopId")
    Call<BaseResponse<String>> getDownloadUrl();

    /**
     * touchNotice and touchAd share this path; touchAd only adds an adId query key.
     */
    @GET("fourS/touchNotice")
    Call<BaseResponse<String>> touchNotice(@Query("type") int type, @Query("carId") long carId);

    @GET("deviceHandle/getBdqf3_1Data")
    Call<BaseResponse<Purifier>> getPurifierData(@Query("productId") long productId);

    @GET("fourS/touchNotice")
    Call<BaseResponse<String>> touchAd(@Query("type") int type, @Query("carId") long carId, @Query("adId") long adId);

    /**
     * The customer is named by the mobile query value here, not by any id parameter.
     */
    @GET("chaoDa/order/getNewestMemberOrder")
    Call<BaseResponse<MemberOrder>> getNewestMemberOrder(@Query("mobile") String mobile);

    @GET("chaoDa/order/getProductCoupon")
    Call<BaseResponse<MemberOrder>> getProductCoupon(@Query("id") long id);

    /**
     * The OrderInfo body is serialized by the converter, and the reply payload is a single String.
     */
    @POST("chaoDa/order/buyVip")
    Call<BaseResponse<String>> getBuyVipPayInfo(@Body OrderInfo orderInfo);

    //交通卡
    @GET("trip/selectTripCardDtoList")
    Call<BaseResponse<List<TripCard>>> getTripCard(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Overload of getTripCard that hits a different path, selecting by spotId with no paging.
     */
    @GET("trip/selectSpotCanUseCard")
    Call<BaseResponse<List<TripCard>>> getTripCard(@Query("spotId") long spotId);

    @FormUrlEncoded
    @POST("trip/activeTripCard")
    Call<BaseResponse<TripCard>> activeTripCard(@Field("id") long id, @Field("cardNo") String cardNo, @Field("name") String name, @Field("idcard") String idcard);

    /**
     * Replies use PageResponse, not BaseResponse, so the caller unwraps a different envelope. A
     * null status omits the filter.
     */
    @GET("trip/selectTripTicketDtoList")
    Call<PageResponse<TripTicket>> getTripTicket(@Query("status") Integer status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * One String goes under the plural key ticketIds. This method does not split or join it.
     */
    @FormUrlEncoded
    @POST("trip/cancelAppointTicket")
    Call<BaseResponse<String>> cancelTicket(@Field("ticketIds") String ticketId);

    /**
     * cardTypeId and pageNo are boxed and dropped when null. spotName is sent under the key name,
     * and pageSize is always sent.
     */
    @GET("trip/selectTripSpotDtoList")
    Call<PageResponse<TripSpot>> getTripSpot(@Query("cardTypeId") Integer cardTypeId, @Query("name") String spotName, @Query("pageNo") Integer pageNo, @Query("pageSize") int pageSize);

    @GET("trip/selectTopTripSpotDtoList")
    Call<BaseResponse<List<TripSpot>>> getHotTripSpot();

    /**
     * appointTime and cardIds are passed through as plain strings, without formatting or joining
     * here.
     */
    @FormUrlEncoded
    @POST("trip/appointTripTicket")
    Call<BaseResponse<String>> appointTrip(@Field("spotId") long spotId, @Field("appointTime") String appointTime, @Field("cardIds") String cardIds, @Field("remark") String remark);

    @GET("trip/selectTopTripSpotVo")
    Call<BaseResponse<TripSpotDetail>> getTripSpotDetail(@Query("id") long id);

    @GET("trip/selectTripCardTypeList")
    Call<BaseResponse<List<TripCardType>>> getTripCardType();

    /**
     * status is boxed, so a null omits the filter. The reply is a plain list despite the paging
     * keys.
     */
    @GET("trip/selectTripCardOrderList")
    Call<BaseResponse<List<TripCardOrder>>> getTripCardOrder(@Query("status") Integer status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * typeIds is a single long. The payload is Object, so the caller handles the payment reply
     * untyped.
     */
    @FormUrlEncoded
    @POST("trip/placeOrder")
    Call<BaseResponse<Object>> buyTripCard(@Field("typeIds") long typeIds, @Field("payType") int payType, @Field("deviceType") int deviceType, @Field("deviceInfo") String deviceInfo,
                                           @Field("appId") String appId, @Field("packageName") String packageName);

    /**
     * The Java orderId is sent as id to the channelTripCardOrder path.
     */
    @FormUrlEncoded
    @POST("trip/channelTripCardOrder")
    Call<BaseResponse<String>> cancelTripCardOrder(@Field("id") long orderId);

    /**
     * Carries the same payment fields as buyTripCard but names an existing order id instead of
     * typeIds.
     */
    @FormUrlEncoded
    @POST("trip/payTripCard")
    Call<BaseResponse<Object>> payTripCardOrder(@Field("id") long id, @Field("payType") int payType, @Field("deviceType") int deviceType,
                                                @Field("appId") String appId, @Field("packageName") String packageName, @Field("deviceInfo") String deviceInfo);

    /**
     * Each call is one GET; this interface does not schedule any repetition.
     */
    @GET("lottery/heartBeat")
    Call<BaseResponse<String>> lotteryHeartBeat(@Query("shopId") long shopId);

    @GET("lottery/getOnlineLotteryResult")
    Call<BaseResponse<Object>> getLotteryResult(@Query("shopId") long shopId);

    @GET("lottery/onlineLotteryTime")
    Call<BaseResponse<OnlineLottery>> getOnlineLotteryTime(@Query("shopId") long shopId);

    @GET("fourS/select4SShopList")
    Call<BaseResponse<List<CarShop>>> selectFourSShopList(@Query("equipNum") String equipNum);

    //微信登录
    @FormUrlEncoded
    @POST("customer/bindWxRegister")
    Call<BaseResponse<WxRegisterResult>> thridRegister(@Field("accessToken") String accessToken, @Field("type") int type, @Field("phone") String phone, @Field("smsCode") String smsCode,
                                                       @Field("pwd") String pwd, @Field("appId") String appId, @Field("typeCode") String typeCode, @Field("customerName") String customerName, @Field("carFrame") String carFrame);

    /**
     * Sends a phone number and smsCode along with the third-party accessToken, type and appId.
     */
    @FormUrlEncoded
    @POST("customer/bindWxCheckPhone")
    Call<BaseResponse<WxAccessInfo>> bindThrid(@Field("accessToken") String accessToken, @Field("type") int type, @Field("phone") String phone, @Field("smsCode") String smsCode,
                                               @Field("appId") String appId);

    @FormUrlEncoded
    @POST("customer/bindthirdByToken")
    Call<BaseResponse<WxAccessInfo>> bindThridByToken(@Field("accessToken") String accessToken, @Field("type") int type, @Field("appId") String appId);//使用token绑定

    @GET("customer/checkBindthird")
    Call<BaseResponse<String>> checkBindthird(@Query("type") int type, @Query("appId") String appId);//检查是否绑定用户

    @FormUrlEncoded
    @POST("customer/unBindthird")
    Call<BaseResponse<String>> unBindthird(@Field("type") int type, @Field("appId") String appId);

    /**
     * thirdAccessTokenLoginLogin and thirdCodeLoginLogin differ only in sending accessToken or
     * code. Both return WxAccessInfo.
     */
    @FormUrlEncoded
    @POST("customer/thirdAccessTokenLogin")
    Call<BaseResponse<WxAccessInfo>> thirdAccessTokenLoginLogin(@Field("accessToken") String accessToken, @Field("type") int type, @Field("appId") String appId);//token登录

    @FormUrlEncoded
    @POST("customer/thirdCodeLogin")
    Call<BaseResponse<WxAccessInfo>> thirdCodeLoginLogin(@Field("code") String code, @Field("type") int type, @Field("appId") String appId);//code登录

    /**
     * The three car identifiers are query strings, and any null one is omitted.
     */
    @GET("car/querywz")
    Call<BaseResponse<List<BreakRule>>> queryBreakRule(@Query("carNum") String carNum, @Query("carFrame") String carFrame, @Query("carEngine") String carEngine);

    /**
     * The int year is sent under the key selectYear, and the reply is a list of strings.
     */
    @GET("deviceHandle/selectHaveAlarmRecordsMonths")
    Call<BaseResponse<List<String>>> getAlarmRecordMonths(@Query("productId") long productId, @Query("selectYear") int year);

    @GET("car/selectCarList")
    Call<BaseResponse<List<Car>>> selectCarList(@Query("loveCarName") String loveCarName);

    @GET("car/selectProductVoList")
    Call<BaseResponse<List<Device>>> selectDeviceList(@Query("carId") long carId);

    @GET("accountManager/selectDistributeUserBindPhone")
    Call<BaseResponse<BindPhone>> getBindPhone(@Query("id") long id);

    /**
     * Fully qualified, so it goes to its own host rather than the base URL.
     */
    @GET("http://dealer.example//api/user/get4stoken")
    Call<BaseResponse<String>> get4sToken(@Query("token") String token, @Query("from") String from);

    /**
     * This POST has no body parameter, so Retrofit sends an empty body. alarmId rides in the query
     * and the token in the clientapitoken header.
     */
    @POST("http://dealer.example/api/alarmMission/deletePicPath")
    Call<BaseResponse<String>> deletePicPath(@Header("clientapitoken") String token, @Query("alarmId") long alarmId);

    /**
     * Uses the same clientapitoken header as deletePicPath, with simNo as the query key.
     */
    @GET("http://dealer.example/api/alarmMission/getPicPathBySimNo")
    Call<BaseResponse<List<OssFile>>> getPicPath(@Header("clientapitoken") String token, @Query("simNo") String simNo);

    /**
     * The Java phone parameter is sent under the key mobile.
     */
    @GET("chaoDa/order/getProdOrderList")
    Call<BaseResponse<List<MemberOrder>>> getMemberOrderList(@Query("mobile") String phone);

    /**
     * A POST with shopId in the query and an empty body; a null shopId drops the key. The Boolean
     * payload is boxed.
     */
    @POST("api/recommend/customer/checkShopHasSetup")
    Call<BaseResponse<Boolean>> checkShopHasSetup(@Query("shopId") Long shopId);
}
