/*
 * Lists the logged-in customer's favorited articles in a swipeable list where swiping a row
 * reveals a red delete button. The fragment asks the view model to load or delete and observes
 * three LiveData values: a loaded list rebuilds the adapter, a deleted position removes that row,
 * and a fetched article detail opens the web view. Tapping a row marks it read locally and
 * requests its detail. While no customer is logged in, nothing is loaded or deleted.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.PushAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.model.push.CarTip;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.UserContext;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class ArticleFavoriteFragment extends AbsBaseFragment<ArticleFavoriteViewModel> {
    @BindView(R.id.rv)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Replaced with a new instance on each successful list load; null until the first one.
     */
    PushAdapter pushAdapter;

    public static ArticleFavoriteFragment newInstance() {
        return new ArticleFavoriteFragment();
    }

    @Override
    public void initDigger(AppComponent component) {
        component.inject(this);
    }

    /**
     * Adds one item to the right-hand menu of every row: a remove icon on a red background, 110dp
     * wide converted to pixels.
     */
    SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem addItem = new SwipeMenuItem(getContext());
        addItem.setImage(R.mipmap.remove_line_white);
        addItem.setWidth(Tool.dip2px(getActivity(), 110));
        addItem.setHeight(-1);
        addItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        rightMenu.addMenuItem(addItem);
    };

    @Override
    public void onLoadRetry() {
        // Without a customer there is no id to query, so it returns without loading.
        if (UserContext.getInstance().getCustomer()==null) {
            return;
        }
        mViewModel.getFavorite(UserContext.getInstance().getCustomer().getId());
    }

    @Override
    public boolean initView() {
        initTitle(R.string.favorite);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // adapterPosition is used directly as an index into pushAdapter.getDatas().
        swipeRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            menuBridge.getPosition();
            // Reads the customer again and does nothing if the user is no longer logged in.
            if (UserContext.getInstance().getCustomer() == null) {
                return;
            }
            // The position travels with the request so the view model can report back which row to
            // remove once the server confirms.
            mViewModel.delete(UserContext.getInstance().getCustomer().getId(), pushAdapter.getDatas().get(adapterPosition).getId(), adapterPosition);
        });
        return true;
    }

    @Override
    public void initViewModel() {
        mViewModel.favorite.observe(this, listBaseResponse -> {
            if (listBaseResponse.isSuccess()) {
                if (pushAdapter != null) {
                    // Takes the old adapter's empty view off before the adapter is replaced, so a
                    // stale empty header does not remain once data arrives.
                    swipeRecyclerView.removeHeaderView(pushAdapter.emptyView);
                }
                // A new adapter is built for every response rather than updating the existing one.
                pushAdapter = new PushAdapter(requireContext(), listBaseResponse.getData());
                pushAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Marks the message read in the local database, redraws the rows, then
                        // requests the detail; the detail observer below does the navigation.
                        mViewModel.readMessage(pushAdapter.getDatas().get(position).getId().intValue());
                        pushAdapter.notifyDataSetChanged();
                        mViewModel.getCarTip(pushAdapter.getDatas().get(position).getId().intValue());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                swipeRecyclerView.setAdapter(pushAdapter);
                // An empty list shows the adapter's empty view as a header instead of rows.
                if (listBaseResponse.getData().isEmpty()) {
                    swipeRecyclerView.addHeaderView(pushAdapter.emptyView);
                }
            }

        });
        // Fires only after a successful server delete, carrying the position the user swiped.
        mViewModel.deleteResult.observe(this, positon -> {
            pushAdapter.removeItem(positon);
            // For example, deleting the only remaining row leaves size 0, so the empty view is
            // shown.
            if (pushAdapter.getDatas().size() == 0) {
                swipeRecyclerView.addHeaderView(pushAdapter.emptyView);
            } else {
                swipeRecyclerView.removeHeaderView(pushAdapter.emptyView);
            }
        });
        mViewModel.detail.observe(this, v -> {
            // The detail's show URL gets the token added by UserContext before it is handed to the
            // web view screen.
            NavigationHelper.getInstance().goById(R.id.webViewFragment, WebViewFragment.getParam(UserContext.getInstance().getUrlWithSwzToken(v.getShowUrl()).build().toString()));
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches the list each time the fragment becomes visible again.
        if (!hidden) {
            onLoadRetry();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.article_favorite_fragment;
    }
}
