/*
 * Loads the address given under the URL extra in the Tencent smtt WebView, with JavaScript, DOM
 * storage and script-opened windows enabled, and exposes an H5JavaScriptInterface to pages under
 * the name android. The chrome client drives the progress bar and copies the page title into the
 * title bar, while the view client shows the bar when a page starts and hides it when it finishes.
 * Every link passes through shouldOverrideUrlLoading before loading. The back icon and the system
 * back both go through onBackPressed, and onDestroy destroys the WebView.
 */
package com.quararia.chaoda.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page (adverts, member pages, banners) outside the main navigation. Back walks the
 * page history first; the close text leaves at once. Phone, WeChat and Alipay links go to their
 * apps.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Extra key that initWebView reads for the address to load.
     */
    public static final String URL = "url";

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private TextView tvTitle;

    /**
     * Callers may pass the application context, so the activity starts in a new task.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        // Fills the @BindView fields; tvRight and mWebView are used below, so this must come
        // first.
        ButterKnife.bind(this);
        getDigger().inject(this);
        setStatusBar();
        tvTitle = findViewById(R.id.tv_title);
        // The back icon reuses onBackPressed, so it walks the page history too, unlike the close
        // text.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvRight.setText(R.string.chaoda_close);
        tvRight.setOnClickListener(v -> finish());
        initWebView();
    }

    private void initWebView() {
        // Pages reach the bridge as android; it is added before any load so the first page already
        // sees it.
        mWebView.addJavascriptInterface(new H5JavaScriptInterface(this), "android");
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is copied into the bar unscaled.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Null or empty titles keep the previous text; others are trimmed, so "  Home "
                // shows as "Home".
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title.trim());
                }
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on every page start, redirects included; the chrome client sets the
                // progress itself.
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:") || url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // Any exception from startActivity, such as no app for the scheme, ends in
                        // a toast saying the matching client is not installed.
                        showToast("未安装相应的客户端");
                    }
                    // true keeps the WebView from loading these schemes itself, whether or not an
                    // app opened them.
                    return true;
                }
                // false lets the WebView load every other address in place.
                return false;
            }
        });
        String url = getIntent().getStringExtra(URL);
        // A missing or empty extra leaves the page blank; nothing else is loaded.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first; the activity finishes only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        mWebView.destroy();
        super.onDestroy();
    }
}
