// Stand-in for the BottomBar library's (com.roughike:bottom-bar) tab selection callback.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
