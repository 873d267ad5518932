// Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (not served). There is no Taobao client, so
// a page is always opened as H5: in the WebView given, with the clients given (the WebView keeps the
// URL it was asked to load). With no WebView the open fails: callback.onFailure(-1, ...), returns -1.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
    private AlibcTrade() {
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView == null) {
            if (callback != null) {
                callback.onFailure(-1, "no Taobao client and no WebView to open " + url);
            }
            return -1;
        }
        // The activity, identity, show, affiliate and tracking parameters are ignored here, unlike
        // the Baichuan SDK, which uses them to pick how the page opens and to attribute the trade.
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
        return 0;
    }
}
