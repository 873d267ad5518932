/*
 * Central navigation entry point for the app. init must run first: it looks up the host fragment
 * in container R.id.frame and keeps it in a static field. goWebView, the id-only goById overloads
 * and the jump dispatchers rely on that field, while the fragment-based overloads find the
 * controller from the given fragment instead. dealFunctionJump and dealPushJump map a function's
 * devType or a push bundle's pushType onto web pages, activities, mini programs, update checks or
 * dealPageByCode. Most navigate calls swallow exceptions, so a bad id or state does nothing.
 */
package com.quararia.chaoda.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.trip.TripActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;

public class NavigationHelper {

    private static NavigationHelper navigationHelper;


    private FragmentManager fragmentManager;

    /**
     * Shared static reference set only by init; null until init runs.
     */
    private static MyNavHostFragment myNavHostFragment;

    private NavigationHelper(){

    }

    public static synchronized NavigationHelper getInstance() {
        if (navigationHelper == null) {
            navigationHelper = new NavigationHelper();
        }
        return navigationHelper;
    }

    public  void init(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;

        myNavHostFragment = ((MyNavHostFragment)fragmentManager.findFragmentById(R.id.frame));

    }

    /**
     * Returns popBackStack's result, which is false when the back stack has nothing to pop.
     */
    public  boolean back(Fragment fragment){
        NavController nav = MyNavHostFragment.findNavController(fragment);
        boolean ret = nav.popBackStack();

        return ret;
    }

    /**
     * Has no try block, so if init has not run, the null host fragment makes this throw instead of
     * failing silently.
     */
    public  void goWebView(String url){
        NavController navController = getHostFragment().getNavController();
        navController.navigate(R.id.webViewFragment,WebViewFragment.getParam(url));
    }

    public void goWebViewActivity(String url){
        WebViewActivity.startActivity(BaseContext.getInstance().getAppContext(),url);
    }

    /**
     * Maps a feature code to a screen and returns whether it was recognised. "trip" opens an
     * activity from the app context, the rest navigate with slide animations, and "ejiayou" and
     * "czbOil" share one destination. A null code throws, since switching on a null String does.
     */
    public boolean dealPageByCode(Fragment fragment, String code) {
        switch (code) {
            case "trip":
                TripActivity.startActivity(UserContext.getInstance().getAppContext());
                return true;
            case "roadRescue":
                goById(fragment, R.id.rescueFragment, null);
                return true;
            case "moveCar":
                goById(fragment, R.id.applyForMoveCarQrFragment, null);
                return true;
            case "querywz":
                goById(fragment, R.id.breakRuleFragment, null);
                return true;
            case "ejiayou":
            case "czbOil":
                goById(fragment, R.id.refuelMergeFragment, null);
                return true;
        }

        return false;
    }

    public void goById(Fragment fragment, int id, Bundle bundle) {
        try {
            NavController navController = MyNavHostFragment.findNavController(fragment);
            navController.navigate(id,bundle,getCommonNavOptions());

        } catch (Exception e) {}
    }

    /**
     * Uses the stored host fragment, so it works without a caller fragment but only after init.
     */
    public void goById(int id) {
        try {
            NavController navController = MyNavHostFragment.findNavController(myNavHostFragment);
            navController.navigate(id,null,getCommonNavOptions());
        } catch (Exception e) {}
    }

    /**
     * Same as goByIdWithAnim but without nav options, so the default transition is used.
     */
    public void goById(int id, Bundle bundle) {
        try {
            NavController navController = MyNavHostFragment.findNavController(myNavHostFragment);
            navController.navigate(id,bundle);
        } catch (Exception e) {}
    }

    public void goByIdWithAnim(int id, Bundle bundle) {
        try {
            NavController navController = MyNavHostFragment.findNavController(myNavHostFragment);
            navController.navigate(id,bundle,getCommonNavOptions());
        } catch (Exception e) {}
    }

    /**
     * Does nothing when the fragment has no current destination. Otherwise it navigates without
     * animation, passing the bundle only when one is present.
     */
    public void go(Fragment fragment, int id, Bundle bundle) {
        try {
            NavController navController = MyNavHostFragment.findNavController(fragment);
            if (navController == null)
                return;
            NavDestination navDestination = navController.getCurrentDestination();
            if (navDestination == null)
                return;
            if (bundle != null)
                MyNavHostFragment.findNavController(fragment).navigate(id,bundle);
            else
                MyNavHostFragment.findNavController(fragment).navigate(id);
        }catch (Exception e){}
    }

    public void goByIdWithNoAnim(Fragment fragment, int id, Bundle bundle) {
        try {
            MyNavHostFragment.findNavController(fragment).navigate(id,bundle);
        }catch (Exception e){}

    }


    public MyNavHostFragment getHostFragment() {
        return myNavHostFragment;

    }

    // 跳转到小程序
    public void goWxMiniProgram(String appCode, String appUrl) {
        // Builds a new API handle on every call. The path carries the user's token as a query:
        // appUrl pages/index with token t becomes pages/index?token=t.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseContext.getInstance().getAppContext(), "YOUR_WX_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appCode;  // 小程序原始id
        req.path = appUrl + "?token=" + UserContext.getInstance().getSwzToken();                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    // 拼多多商城需要参数
    public void goPddWxMiniProgram(String appCode, String appUrl,String ticket) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseContext.getInstance().getAppContext(), "YOUR_WX_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appCode;  //小程序原始id
        // Same launch as goWxMiniProgram, but it passes the given ticket instead of the user
        // token.
        req.path = appUrl + "?ticket=" + ticket;                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * devType 1 opens the tokenised url in a separate activity and is skipped when the url is
     * empty. 2 opens the raw url in the in-app web view, and 4 launches a mini program. 5 requests
     * update info with appletUserName as the app code and appletPath as the target. Anything else
     * falls back to the function's code.
     */
    public void dealFunctionJump(MainViewModel mainViewModel, MemberFunction memberFunction) {
        if (memberFunction.getDevType() == 1) {
            if (TextUtils.isEmpty(memberFunction.getUrl()))
                return;
            NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithToken(memberFunction.getUrl()).build().toString());
        } else if (memberFunction.getDevType() == 2) {
            NavigationHelper.getInstance().goWebView(memberFunction.getUrl());
        } else if (memberFunction.getDevType() == 4) {
            NavigationHelper.getInstance().goWxMiniProgram(memberFunction.getAppletUserName(), memberFunction.getAppletResult());
        } else if (memberFunction.getDevType() == 5) {
            mainViewModel.getUpdateInfo("https://api.example/swzapp/common/selectAppVersion?sysType=2&appCode=" + memberFunction.getAppletUserName(), memberFunction.getAppletPath());
        } else {
            NavigationHelper.getInstance().dealPageByCode(myNavHostFragment, memberFunction.getCode());
        }
    }

    /**
     * Returns true when the push was handled. A null bundle counts as handled, while a missing
     * pushType or an unknown type returns false. TO_ORG_PAGE passes through dealPageByCode's
     * answer.
     */
    public boolean dealPushJump(MainViewModel mainViewModel, Bundle bundle) {
        if (bundle == null)
            return true;
        if (!bundle.containsKey("pushType"))
            return false;
        // The value is cast to String, so a non-string pushType throws ClassCastException.
        String type = (String) bundle.get("pushType");
        MyNavHostFragment hostFragment = NavigationHelper.getInstance().getHostFragment();
        switch (type) {
            case PushConstant.SIMPLE: {
                return true;
            }
            case PushConstant.THIRD_URL: {
                String url = (String) bundle.get("url");
                NavigationHelper.getInstance().goWebView(url);
                return true;
            }
            case PushConstant.OWN_URL: {
                String url = (String) bundle.get("url");
                // Own URLs get the user token added, while THIRD_URL is opened as received.
                NavigationHelper.getInstance().goWebView(UserContext.getInstance().getUrlWithToken(url).build().toString());
                return true;
            }
            case PushConstant.TO_ORG_PAGE: {
                String code = (String) bundle.get("code");
                return NavigationHelper.getInstance().dealPageByCode(hostFragment, code);
            }
            case PushConstant.TO_Wx: {
                String username = (String) bundle.get("username");
                String path = (String) bundle.get("path");
                NavigationHelper.getInstance().goWxMiniProgram(username,path);
                return true;
            }
            case PushConstant.TO_Uni: {
                String username = (String) bundle.get("username");
                String path = (String) bundle.get("path");
                mainViewModel.getUpdateInfo("https://api.example/swzapp/common/selectAppVersion?sysType=2&appCode=" + username, path);
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes slide in from the right and out to the left; pops reverse the direction.
     */
    public NavOptions getCommonNavOptions() {
        NavOptions result = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        return result;
    }
}
