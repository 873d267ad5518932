// Stand-in for BottomBar (com.roughike.bottombar), not served: hears a tab selection.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
