/*
 * Extends a list adapter with paged loading driven by a pull-to-refresh layout, plus an
 * empty-state image. Page 1 results replace the list, while a higher page number appends. total is
 * compared with the item count to decide whether a load-more gesture requests nextPage or only
 * stops the footer. Each data change is notified both to this adapter and to emptyWrapper, which
 * wraps it with an image as its empty view.
 */
package com.xh.baselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xh.baselibrary.R;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public abstract  class CustomAdapter<T> extends CommonAdapter<T> {

    /**
     * First page number; refresh treats page 1 as a reset.
     */
    private static final long PREFIX_PAGE = 1;

    public View emptyView;
    /**
     * Total item count; it stays 0 until setTotal or the three-argument refresh sets it, so
     * load-more is refused before then.
     */
    private long total;
    private long page = PREFIX_PAGE;
    private long nextPage = PREFIX_PAGE + 1;
    public OnClickListener<T> onClickListener;
    public EmptyWrapper emptyWrapper = getEmptyWrapper(this, R.mipmap.no_result);
    public SmartRefreshLayoutListener smartRefreshLayoutListener;

    public CustomAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public CustomAdapter(Context context, int layoutId, List<T> datas, SmartRefreshLayoutListener smartRefreshLayoutListener) {
        super(context, layoutId, datas);
        this.smartRefreshLayoutListener = smartRefreshLayoutListener;
        // The listener must not be null here. Any running refresh is stopped before the gestures
        // are wired to the callbacks.
        smartRefreshLayoutListener.getSmartRefreshLayout().finishRefresh();
        smartRefreshLayoutListener.getSmartRefreshLayout().setOnRefreshListener(refreshLayout -> {
            smartRefreshLayoutListener.onRefresh();
        });
        smartRefreshLayoutListener.getSmartRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            // When no more items remain, the footer is closed at once so it does not stay in its
            // loading state.
            if (canLoadMore()) {
                smartRefreshLayoutListener.onLoadMore(nextPage);
            } else {
                smartRefreshLayoutListener.getSmartRefreshLayout().finishLoadMore();
            }
        });
    }

    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    public void refresh(long page, List<T> datas) {
        // Example: at page 2, refresh(3, items) appends and moves to page 3 with nextPage 4. A
        // repeated or older page, or any value below 1, matches neither branch and is dropped
        // without finishing the indicator.
        if (page == 1) {
            this.page = PREFIX_PAGE;
            nextPage = PREFIX_PAGE + 1;
            getDatas().clear();
            getDatas().addAll(datas);
            notifyDataSetChanged();
            emptyWrapper.notifyDataSetChanged();
            if (smartRefreshLayoutListener != null) {
                smartRefreshLayoutListener.getSmartRefreshLayout().finishRefresh();
            }
        } else if (page > this.page) {
            // The page advances even when datas is empty, since loadMore ignores empty lists.
            loadMore(datas);
            this.page = page;
            nextPage = this.page + 1;
            if (smartRefreshLayoutListener != null) {
                smartRefreshLayoutListener.getSmartRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * @param page
     * @param list
     * @param t    总数
     */
    public void refresh(long page, List<T> list, Long t) {
        // t is unboxed here, so it must not be null. Both branches use the refresh layout without
        // a null check, so this form needs the listener constructor.
        this.total = t;
        if (page == 1) {
            this.page = PREFIX_PAGE;
            nextPage = PREFIX_PAGE + 1;
            getDatas().clear();
            getDatas().addAll(list);
            notifyDataSetChanged();
            emptyWrapper.notifyDataSetChanged();
            smartRefreshLayoutListener.getSmartRefreshLayout().finishRefresh();
        } else if (page > this.page) {
            loadMore(list);
            this.page = page;
            nextPage = this.page + 1;
            smartRefreshLayoutListener.getSmartRefreshLayout().finishLoadMore();
        }
    }

    public boolean canLoadMore() {
        // Example: a total of 25 with 20 items loaded allows another page; with 25 items loaded it
        // does not.
        return total > mDatas.size();
    }

    public void removeItem(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
        // After removal, the items from position onward shift, so their range is refreshed.
        // Removing position 1 from five items rebinds positions 1 to 3.
        notifyItemRangeChanged(position, getDatas().size() - position);
        emptyWrapper.notifyItemRemoved(position);
        emptyWrapper.notifyItemRangeChanged(position, getDatas().size() - position);
    }

    public void addItem(T t) {
        if (t==null){
            return;
        }
        getDatas().add(0, t);
        notifyItemInserted(0);
        notifyDataSetChanged();
        emptyWrapper.notifyItemInserted(0);
        emptyWrapper.notifyDataSetChanged();
    }

    private void loadMore(List<T> datas) {
        if (datas != null && datas.size() != 0) {
            // Example: with 10 items and 5 new ones, positions 10 to 14 are reported as inserted.
            int start = getDatas().size();
            getDatas().addAll(datas);
            notifyItemRangeInserted(start, datas.size());
            emptyWrapper.notifyItemRangeInserted(start, datas.size());
        }
    }

    public void setOnClickListener(OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getNextPage() {
        return nextPage;
    }

    public EmptyWrapper getEmptyWrapper(RecyclerView.Adapter adapter, int imageResId) {
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(getEmptyView(imageResId));
        return emptyWrapper;
    }

    public View getEmptyView(int imageResId) {
        // The view is built once and cached in emptyView, so a later call with a different
        // imageResId still returns the first image.
        if (emptyView == null) {
            ImageView imageView = new ImageView(mContext);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(mContext)
                    .load(imageResId)
                    .into(imageView);
            emptyView = imageView;
        }
        return emptyView;
    }
}
