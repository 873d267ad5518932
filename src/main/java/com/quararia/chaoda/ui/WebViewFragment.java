/*
 * Fragment that shows a web page taken from its "url" argument and turns some navigations inside
 * that page into native actions. initWebView configures the WebView and installs two clients: a
 * chrome client for progress and geolocation, and a view client whose shouldOverrideUrlLoading
 * routes phone, external-app, command, image-save, home, car-finding and payment URLs before the
 * page may load them. initView registers the fragment on EventBus, injects dependencies and
 * creates the car-finding dialog that the URL router needs. onDestroyView undoes the registration,
 * destroys the WebView and disposes any pending image save. The address of an image waiting to be
 * saved is kept in mUrl, so a later permission grant can resume the download.
 */
package com.quararia.chaoda.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.PermissionUtil;
import com.umeng.analytics.MobclickAgent;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Bundle key under which getParam stores the page address and from which initWebView and the
     * clients read it back.
     */
    public static final String URL = "url";
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Last image URL that asked to be saved; kept so onRequestPermissionsResult can start the
     * download once the permission is granted.
     */
    String mUrl;
    /**
     * Created in initView and shown by the appNavi branch of the URL router with the destination
     * coordinates.
     */
    FindCarDialog findCarDialog;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Subscription of the most recent background image save; each call to load replaces it, and
     * onDestroyView disposes it.
     */
    private Disposable mDisposable;

    @Inject
    MainViewModel mainViewModel;

    @Inject
    ImViewModel imViewModel;


    /**
     * Returns a fragment with no arguments; the caller must attach a bundle from getParam, because
     * initWebView reads the URL from getArguments().
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public void onLoadRetry() {
        // The holder is switched to a loading status only when there is no network; with a
        // connection nothing changes here.
        if (!isNetworkConnected(getContext()))
            mHolder.showLoadingStatus(1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new KeyBoardWorkaround().solve(getActivity());
        // Connectivity is checked before initWebView starts the first load.
        onLoadRetry();
        initWebView();
    }

    /**
     * Builds the argument bundle for this fragment; the string passed in is exactly what
     * initWebView later loads.
     */
    public static Bundle getParam(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        return bundle;
    }

    /**
     * Handles both header icons, wired by the generated binding. A null view is treated like the
     * back icon: go back in the page history if possible, otherwise leave the fragment. The
     * right-hand close icon always leaves and skips the history.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void backClick(View view) {
        if (view == null) {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else NavigationHelper.getInstance().back(this);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right:
                NavigationHelper.getInstance().back(this);
                break;
            case R.id.iv_back:
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else NavigationHelper.getInstance().back(this);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        // Exposes H5JavaScriptInterface to page scripts under the name "android"; it is added
        // before any load, so the first page can already call it.
        mWebView.addJavascriptInterface(new H5JavaScriptInterface(getActivity()), "android");
        // Requires arguments from getParam; the address read here is loaded only at the end of
        // this method, after both clients are installed.
        final String url = getArguments().getString(URL);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop onward, hence the version guard.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setBuiltInZoomControls(true);//support zoom
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);
        // Static call, so it applies to every WebView in the app process, not only this one.
        WebView.setWebContentsDebuggingEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants every origin's location request, and the third argument asks the WebView
                // to remember the grant for that origin.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check makes progress callbacks that arrive while no progress bar is
                // bound do nothing.
                if (progressBar != null)
                    progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A title containing "com" leaves the header untouched. For other titles, the
                // first one, seen while the header is still empty, is also sent as a page_stat
                // analytics event with the title and the launch URL; later pages only update the
                // header.
                if (!view.getTitle().trim().contains("com")) {
                    if (TextUtils.isEmpty(title.getText().toString())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("page_title", view.getTitle().trim());
                        params.put("url", getArguments().getString(URL));
                        MobclickAgent.onEventObject(getContext(), "page_stat", params);
                    }
                    title.setText(view.getTitle().trim());
                }
                // Hidden here and shown again in onPageStarted, so the bar is visible only while a
                // page is loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Tests URLs in a fixed order; true means the app handled the URL and the WebView must
            // not load it, false lets the WebView load it. The first matching test wins, e.g. a
            // tel: link that also contains appNavi is still opened as an external view intent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Substring matches, so these strings anywhere in the URL trigger an external view
                // intent. Without a matching app a toast is shown, and the URL is still consumed.
                if (url.contains("tel:") || url.contains("pinduoduo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        WebViewFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast("未安装相应的客户端");
                    }
                    return true;
                }
                Uri appUri = Uri.parse(url);
                // Only https links to this exact host, compared case-insensitively, are treated as
                // native commands; their query parameters feed go(), and the URL is consumed
                // whatever go() returns.
                if ("https".equalsIgnoreCase(appUri.getScheme())
                        && "fakeappurl.vendor.example".equalsIgnoreCase(appUri.getHost())) {
                    Uri uri = appUri.buildUpon().build();
                    go(Integer.parseInt(uri.getQueryParameter("pushType")),
                            uri.getQueryParameter("url"),
                            uri.getQueryParameter("code"),
                            uri.getQueryParameter("username"),
                            uri.getQueryParameter("path"));
                    return true;
                }
                // The image is downloaded now only if PermissionUtil reports storage access;
                // otherwise mUrl keeps the address for onRequestPermissionsResult.
                if (url.contains("static/images/qr_official_account.jpg")) { //保存图片到相册
                    mUrl = url;
                    if (PermissionUtil.checkSdCard(WebViewFragment.this))
                        load(url);
                    return true;
                } else if (url.contains("pages/home/home")) { //返回主页
                    // Leaves the fragment but does not return, so the URL still reaches the
                    // payment check below and, if not taken there, is loaded by the WebView.
                    NavigationHelper.getInstance().back(WebViewFragment.this);
                } else if (url.contains("appNavi")) { //去找车
                    // Reads the destination from the query, e.g. lat=31.2&lng=121.5 shows the
                    // dialog for LatLng(31.2, 121.5); the page itself does not navigate.
                    Uri uri = Uri.parse(url).buildUpon().build();
                    final double destLat = Double.parseDouble(uri.getQueryParameter("lat"));
                    final double destLng = Double.parseDouble(uri.getQueryParameter("lng"));
                    LatLng destLatLng = new LatLng(destLat, destLng);
                    findCarDialog.show(destLatLng);
                    return true;
                } else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    // If no app can take the intent, a toast is shown and control falls through to
                    // the payment check instead of returning.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        showToast("未安装相应的客户端");
                    }
                }
                // Any URL not handled above is offered to the Alipay SDK. payInterceptorWithUrl
                // returns true when it takes the URL over as a payment, and the lambda receives
                // the outcome later.
                PayTask alipay = new PayTask(getActivity());
                if (alipay.payInterceptorWithUrl(url, true, model -> {
                    Log.i("支付回调", model.getResultCode() + "");
                    // WebView and toast calls are posted to the UI thread, where they must run.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After any payment outcome, a fragment launched on a bdservices/pages
                            // address loads the fixed purchase-log page, before the toast is
                            // chosen.
                            if (getArguments().getString(URL).contains("bdservices/pages")) {
                                mWebView.loadUrl("https://app.vendor.example/bdservices/pages/buy-log/buy-log");
                            }
                            // Each known result code maps to one toast; any other code leaves the
                            // switch with no message.
                            switch (model.getResultCode()) {
                                case "8000":
                                    showToast("订单处理中");
                                    break;
                                case "6001":
                                    showToast("取消付款");
                                    break;
                                case "4000":
                                    showToast("订单失败");
                                    break;
                                case "5000":
                                    showToast("重复请求");
                                    break;
                                case "9000":
                                    // On success, only a fragment launched for a cdMember page
                                    // loads the success page, with the user token added by
                                    // UserContext.
                                    if (getArguments().getString(URL).contains("cdMember")) {
                                        mWebView.loadUrl(UserContext.getInstance().getUrlWithToken("https://app.vendor.example/cdMember/success").build().toString());
                                    }
                                    showToast("订单支付成功");
                                    break;
                            }
                        }
                    });
                }))
                    return true;
                // No rule matched and the SDK did not intercept, so the WebView loads the URL
                // itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a page with a certificate error is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with onPageFinished, which hides the bar again.
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });
        // Loading starts only after both clients are set, so progress, title and URL routing
        // already apply to the first page.
        mWebView.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the save requested earlier only when request 11005 returns with its first
        // permission granted; a denial or an empty result leaves mUrl unused.
        if (requestCode == 11005 &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            load(mUrl);
    }

    @Override
    public void onStop() {
        Log.i("InputMethodManager", "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.i("InputMethodManager", "onDestroyView");
        // Undoes the registration made in initView; without it EventBus would keep a reference to
        // the fragment and deliver messages to a destroyed view.
        EventBus.getDefault().unregister(this);
        // The null checks cover a WebView that was never bound and a save that never started.
        if (mWebView != null)
            mWebView.destroy();
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Downloads the image with Glide as a bitmap, saves it on the io scheduler under a file name
     * taken from the current time in milliseconds, and shows a toast on the main thread once the
     * save emits.
     */
    public void load(String url) {
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mDisposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
                            FileUtils.saveBitmap(getActivity(), resource, "" + new Date().getTime());
                            // The emitted value only signals that the save finished; the consumer
                            // ignores it.
                            emitter.onNext(1);
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                showToast("保存至相册");
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_web_view;
    }

    /**
     * Runs the setup the rest of the fragment depends on: EventBus registration for onMessage,
     * injection of the view models, and creation of the car-finding dialog that URL routing shows.
     * Returns true to the base class.
     */
    @Override
    public boolean initView() {
        setBackgroundColor(R.color.bg);
        EventBus.getDefault().register(this);
        changeStatusBarTextColor(true);
        getDigger().inject(this);
        findCarDialog = new FindCarDialog(getContext(), null);
        // Shows the close icon; backClick makes it leave the fragment directly.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.close_no_circle);
        return true;
    }

    private Map extraHeaders;


    /**
     * Carries out a command from the URL router and reports whether pushType was recognised. 1
     * does nothing, 2 adds the user token through UserContext and opens a new web view, 3 opens
     * the URL as given, 4 returns whatever dealPageByCode returns for dealCode, and 5 opens the
     * mini program named by username and path. Any other value, e.g. 6, returns false.
     */
    public boolean go(int pushType, String url, String dealCode, String username, String path) {
        boolean result;
        switch (pushType) {
            case 1:
                result = true;
                break;
            case 2:
                url = UserContext.getInstance().getUrlWithToken(url).build().toString();
                NavigationHelper.getInstance().goWebView(url);
                result = true;
                break;
            case 3:
                Uri.Builder builder = Uri.parse(url).buildUpon();
                // Parsing and rebuilding through the builder leaves the URL as it was.
                url = builder.build().toString();
                NavigationHelper.getInstance().goWebView(url);
                result = true;
                break;
            case 4:
                result = NavigationHelper.getInstance().dealPageByCode(this, dealCode);
                break;
            case 5:
                NavigationHelper.getInstance().goWxMiniProgram(username, path);
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * 接收分享文章的消息，调用网页的积分方法
     *
     * @param message EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage<String> message) {
        // Other message types are ignored. For a shared article the page's addIntegral() function
        // is invoked through a javascript: URL, on the main thread as WebView calls require.
        if (message.getType().equals(EventBusMessageType.SHARE_ARTICLE)) {  //分享文章
            mWebView.loadUrl("javascript:addIntegral()");
        }
    }

    @Override
    public void onPause() {
        Log.i("InputMethodManager", "onPause");
        super.onPause();
    }
}
