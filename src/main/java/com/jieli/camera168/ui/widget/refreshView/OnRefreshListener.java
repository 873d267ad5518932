/*
 * PullRefreshLayout calls this at most once until onRefreshComplete.
 */
package com.jieli.camera168.ui.widget.refreshView;

/** Hears a pull to refresh. */
public interface OnRefreshListener {
    void onPullUpRefresh();
}
