// Stand-in for the BottomBar library (com.roughike:bottom-bar): a horizontal bar whose tabs are
// the BottomBarTab children declared in the layout (tab id = the child's android:id, title = its
// android:text). A click or selectTabAtPosition selects a tab; the listener is told the new tab's
// id while getCurrentTab() still returns the previous tab, then the selection moves.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The library builds its tabs from the XML resource named by bb_tabXmlResource; this stub
     * instead takes each BottomBarTab child added to the bar, in the order added, gives it weight
     * 1, and selects it only if its index equals the current position.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarTab) {
            final BottomBarTab tab = (BottomBarTab) child;
            tabs.add(tab);
            if (tab.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) tab.getLayoutParams()).weight = 1;
            }
            tab.setSelected(tabs.size() - 1 == currentPosition);
            tab.setOnClickListener(v -> selectTabAtPosition(tabs.indexOf(tab)));
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        tabs.remove(child);
    }

    /** Tells the listener the currently selected tab right away, when there is one. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    /** Index of the tab with this view id, or -1. */
    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    /** Selecting the tab already selected, or a position out of range, does nothing. */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size() || position == currentPosition) {
            return;
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
        tabs.get(currentPosition).setSelected(false);
        currentPosition = position;
        tabs.get(position).setSelected(true);
    }

    public BottomBarTab getCurrentTab() {
        return tabs.isEmpty() ? null : tabs.get(currentPosition);
    }

    public int getCurrentTabId() {
        return tabs.isEmpty() ? View.NO_ID : tabs.get(currentPosition).getId();
    }
}
