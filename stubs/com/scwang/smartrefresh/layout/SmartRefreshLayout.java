// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout
// (1.x not served). It holds one content view (and optionally a ClassicsHeader). Pulling the
// content down while it is at its top starts a refresh; pulling it up while it is at its end starts
// loading more. autoRefresh starts a refresh from code. Each runs its listener once and lasts until
// finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final TextView footer;
    private TextView defaultHeader;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** How far the content is pulled down (or pushed up, below 0) by a drag. */
    private int offset;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("正在加载...");
        addViewInLayout(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh as if pulled; false when refreshing is off or something is already running. */
    @Override
    public boolean autoRefresh() {
        // The layout goes straight to Refreshing with no delay or opening animation, whereas the
        // library animates the header open before its listener runs.
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header closes at once here, whereas the library animates it back.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            moveTo(0);
        }
        return this;
    }

    /** The stand-in shows no success or failure state, so either result ends the refresh alike. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        View header = header();
        if (header instanceof TextView) {
            ((TextView) header).setText("正在刷新...");
        }
        moveTo(0);
        // Like a pulled refresh, the listener runs after the current work on the main thread.
        handler.post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        moveTo(0);
        handler.post(() -> {
            if (state == RefreshState.Loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    /** The header view: a ClassicsHeader child, or a plain text row when the layout has none. */
    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return getChildAt(i);
            }
        }
        if (defaultHeader == null) {
            defaultHeader = new ClassicsHeader(getContext());
            addViewInLayout(defaultHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
        }
        return defaultHeader;
    }

    /** The content: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && !(child instanceof ClassicsHeader)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        header();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            // Wrap the content when the height is not fixed.
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        // While refreshing the header shows above the content; while loading the footer below it.
        int offset = state == RefreshState.Refreshing ? header().getMeasuredHeight()
                : state == RefreshState.Loading ? -footer.getMeasuredHeight() : this.offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();
            if (child == content) {
                child.layout(left, top + offset, left + w, top + offset + h);
            } else if (child == footer) {
                // Below the content: seen only while the content is pushed up.
                child.layout(left, bottom + offset, left + w, bottom + offset + h);
            } else {
                // A header sits just above the content: seen only while the content is pulled down.
                child.layout(left, top + offset - h, left + w, top + offset);
            }
        }
    }

    /**
     * This stub only intercepts plain touches, whereas the library also takes nested scrolls from
     * scrolling children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = state == RefreshState.None && canPull(ev.getY() - downY);
                return dragging;
            default:
                return false;
        }
    }

    /** A pull past the touch slop in a direction the content can't scroll any further. */
    private boolean canPull(float dy) {
        View content = content();
        if (dy > touchSlop) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        if (dy < -touchSlop) {
            return enableLoadMore && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = state == RefreshState.None && canPull(ev.getY() - downY);
                }
                if (dragging) {
                    float dy = ev.getY() - downY;
                    // The pull is always half the finger's travel, whereas the library damps it
                    // more once it passes the header's height.
                    int pulled = (int) (dy / 2);
                    moveTo(dy > 0 ? (enableRefresh ? pulled : 0) : (enableLoadMore ? pulled : 0));
                    View header = header();
                    if (dy > 0 && header instanceof TextView) {
                        ((TextView) header).setText(pulled >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉可以刷新");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && state == RefreshState.None) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    View header = header();
                    if (released && offset > 0 && offset >= header.getMeasuredHeight()) {
                        startRefresh();
                        return true;
                    }
                    if (released && offset < 0 && -offset >= footer.getMeasuredHeight()) {
                        startLoadMore();
                        return true;
                    }
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
