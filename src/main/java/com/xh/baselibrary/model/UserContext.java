/*
 * Keeps the signed-in user's session in one process-wide instance: tokens, display name, avatar
 * URL, and the current car, shop, customer and device, plus an app status and the application
 * Context. init stores the Context in a static field apart from getInstance, so either can be
 * called first. setOrgToken also derives the second token, and each URL helper appends one of the
 * two tokens as a query parameter. clearUserInfo resets the session but keeps the device and the
 * app status.
 */
package com.xh.baselibrary.model;

import android.content.Context;
import android.net.Uri;

import com.xh.baselibrary.constant.CommonConst;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.model.vo.Customer;
import com.xh.baselibrary.model.vo.Device;

public class UserContext {
    private int appStatus = -1;//app状态,默认为-1
    private Car car;
    private Device device;
    private Customer customer;
    private CarShop carShop;
    private String userHeadUrl;
    private String mallToken;
    private String userName;
    private String orgToken;
    private String swzToken;
    private static UserContext userContext;
    private static Context appContext;

    private UserContext() {
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserContext getInstance() {
        if (userContext == null) {
            userContext = new UserContext();
        }
        return userContext;
    }

    /**
     * Returns null until init has been called.
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * device and appStatus survive this reset; every other user field is set to null.
     */
    public void clearUserInfo() {
        this.orgToken = null;
        this.swzToken = null;
        this.userName = null;
        this.userHeadUrl = null;
        this.mallToken = null;
        this.car = null;
        this.carShop = null;
        this.customer = null;
    }

    public Uri.Builder getUrlWithToken(String path) {
        // Example: path "page?a=1" with orgToken "t1" builds "page?a=1&token=t1"; existing query
        // parameters are kept.
        Uri.Builder builder = Uri.parse(path).buildUpon();
        builder.appendQueryParameter("token", this.orgToken);
        return builder;
    }

    public Uri.Builder getUrlWithSwzToken(String path) {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        builder.appendQueryParameter("token", this.swzToken);
        return builder;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public CarShop getCarShop() {
        return carShop;
    }

    public void setCarShop(CarShop carShop) {
        this.carShop = carShop;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    //头像路径不是完整路径时需要拼接OSS地址
    public void setUserHeadUrl(String userHeadUrl) {
        // Example: "avatar/1.png" becomes OSS_URL + "avatar/1.png"; a value already containing
        // OSS_URL is kept as is, and null is stored as an empty string.
        if (userHeadUrl != null && !userHeadUrl.contains(CommonConst.OSS_URL)) {
            userHeadUrl = CommonConst.OSS_URL + userHeadUrl;
        }
        this.userHeadUrl = userHeadUrl == null ? "" : userHeadUrl;
       }

    public String getMallToken() {
        return mallToken;
    }

    public void setMallToken(String mallToken) {
        this.mallToken = mallToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgToken() {
        return orgToken;
    }

    public void setOrgToken(String orgToken) {
        this.orgToken = orgToken;
        // swzToken is only ever derived here, e.g. orgToken "abc" gives "swz_abc"; it has no
        // setter of its own.
        this.swzToken = "swz_" + orgToken;
    }

    public String getSwzToken() {
        return swzToken;
    }

}
