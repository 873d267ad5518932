/*
 * Runs an authorization flow in an embedded web view. Once the redirect carries an authorization
 * code, it hands that code and the logged-in session's openId to
 * TbkGoodsDetailsViewModel.beSpreader. initView registers the result observer through onLoadRetry
 * before opening the page, so no result arrives unobserved. Success posts a TB_AUTH_SUCCESS event
 * on the default EventBus and finishes the host activity; failure shows a toast. The web view
 * client also drives the progress bar and the header title.
 */
package com.quararia.chaoda.ui.tbk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.webview.AuthWebView;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.NavigationHelper;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AuthFragment extends BaseFragment {

    @BindView(R.id.webview)
    AuthWebView mWebView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView title;
    @Inject
    TbkGoodsDetailsViewModel tbkGoodsDetailsViewModel;

    public static AuthFragment newInstance() {
        AuthFragment fragment = new AuthFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_auth;
    }

    @Override
    public void onLoadRetry() {
        tbkGoodsDetailsViewModel.getBeSpreaderResult().observe(getViewLifecycleOwner(), response -> {
            // A null value is ignored, so it neither closes the screen nor shows an error.
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // The event is posted before finish so subscribers elsewhere learn of the
                // authorization as the host activity closes.
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TB_AUTH_SUCCESS,""));
                getActivity().finish();
            } else {
                showToast("授权失败");
            }
        });

    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        setBackgroundColor(R.color.bg);
        ivRight.setVisibility(View.VISIBLE);
        changeStatusBarTextColor(true);
        onLoadRetry();
        // Called after onLoadRetry so the observer already exists before any code exchange can
        // post a result.
        initWebView();
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavigationHelper.getInstance().back(this);
    }

    private void initWebView() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Asks for a native open in the named client; the fail mode makes the SDK fall back to a
        // web page if the native open fails.
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_PID");
        taokeParams.setAdzoneid("YOUR_ADZONE_ID");
        Map<String, String> trackParams = new HashMap<>();
        // The OAuth redirect carries the authorization code, which is exchanged in shouldOverrideUrlLoading
        AlibcTrade.openByUrl(getActivity(), "", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://www.baidu.com&view=wap", mWebView, new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Titles containing "com" are skipped, so the header keeps its previous text.
                if (!webView.getTitle().trim().contains("com")){
                    title.setText(webView.getTitle().trim());
                }
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A matching redirect is consumed by returning true, so the web view never loads
                // the redirect target; every other URL loads normally.
                if (s.contains("https://www.baidu.com/?code=")) {
                    // Example: a URL ending in "?code=abc&state=x" yields "abc".
                    String code = (String) getQueryParams(s,"code");
                    tbkGoodsDetailsViewModel.beSpreader(code, AlibcLogin.getInstance().getSession().openId);
                    return true;
                }
                return false;
            }
        }, new WebChromeClient(), alibcShowParams, taokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i(TAG, "request success" + tradeResult.toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                // Only code -1 shows the message to the user; every other failure is only logged.
                if (code == -1) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Returns the first value of paramName in the URL's query string, or null when it is absent;
     * the return type is Object, so callers cast it to String.
     */
    public static Object getQueryParams(String url, String paramName) {
        // 解析URL
        Uri uri = Uri.parse(url);
        // 使用getQueryParameter方法获取指定参数的值
        return uri.getQueryParameter(paramName);
    }
}
