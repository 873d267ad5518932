// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState
// (1.x not served): what a refresh layout is doing.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
