/*
 * Reads a spot name from the text box, asks TripViewModel for the first page of matching spots and
 * lists them using the user's position. Tapping a result opens spot detail by id. A search starts
 * from the search text, the keyboard's search action or the Enter key. Results are observed
 * against the view lifecycle, and an observer is attached only when the returned LiveData has
 * none.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.MediatorLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TripSpotSearchResultAdapter;
import com.quararia.chaoda.model.PageResponse;
import com.quararia.chaoda.model.trip.TripSpot;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Searches scenic spots by name; a result opens the spot's detail page.
 */
public class TripSpotSearchFragment extends BaseFragment {
    /**
     * A single page of at most 50 results is requested; no later pages are fetched.
     */
    static final int PAGE_SIZE = 50;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    MainViewModel mainViewModel;
    @Inject
    TripViewModel tripViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_spot_search;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The key event is null for IME actions, hence the null check before reading its key code;
        // returning true consumes the action.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        return true;
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The text is trimmed, so a key made only of spaces counts as empty and is rejected with a
        // toast before any request.
        String key = et.getText().toString().trim();
        if (key.isEmpty()) {
            showToast("请输入景区名称");
            return;
        }
        // Asks for page 1 with PAGE_SIZE, leaving the first argument null.
        MediatorLiveData<PageResponse<TripSpot>> result = tripViewModel.getTripSpot(null, key, 1, PAGE_SIZE);
        // If the view model returns the same LiveData on every search, this keeps one observer on
        // it instead of adding one per search, which would rebuild the adapter several times for
        // each answer.
        if (!result.hasObservers()) result.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                List<TripSpot> spots = response.getData();
                TripSpotSearchResultAdapter adapter = new TripSpotSearchResultAdapter(getContext(), spots);
                // The position is read when the results arrive, not when the search starts.
                adapter.setLatLng(TripIndexFragment.userLatLng());
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        // Reads from this answer's spots, the same list the adapter shows, so the
                        // position maps to the tapped row.
                        bundle.putLong("id", spots.get(position).getId());
                        goById(R.id.spotDetailFragment, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // A failed answer skips this branch, so the previous results stay on screen.
                rv.setAdapter(getEmptyWrapper(adapter, R.mipmap.no_result));
            }
        });
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            // Retry acts only while the device is offline, handing status 1000 to mHolder; when
            // online it does nothing.
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
