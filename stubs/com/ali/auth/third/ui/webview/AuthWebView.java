// Stand-in for the Alibaba login SDK's AuthWebView (not served): a plain android.webkit.WebView.
package com.ali.auth.third.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AuthWebView extends WebView {
    public AuthWebView(Context context) {
        super(context);
    }

    public AuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
