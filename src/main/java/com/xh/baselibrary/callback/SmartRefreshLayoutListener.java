/*
 * Hooks a screen provides to expose its SmartRefreshLayout and handle refresh and load-more.
 */
package com.xh.baselibrary.callback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface SmartRefreshLayoutListener {
    SmartRefreshLayout getSmartRefreshLayout();
    void onRefresh();
    void onLoadMore(long statusCode);
}
