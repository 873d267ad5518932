/*
 * Lists the trip cards that the spot accepts, lets the user pick one and a date, and submits the
 * booking. initView injects tripViewModel and loads the cards; tapping a card stores it in mCard.
 * appoint then reads mCard, the date view's current date and the remark. On success it opens the
 * success screen with the spot name and the submitted date; on failure it shows the server's
 * message.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.VipAdapter;
import com.quararia.chaoda.model.trip.TripCard;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.CustomDecoration;

import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

/**
 * Books a visit to one spot (arguments "id" and "spotName"): a date, one of my cards that the
 * spot accepts, and a remark. The success screen pops back past this one.
 */
public class AppointFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_spot_name)
    TextView tvSpotName;
    @BindView(R.id.date_view)
    AppointTripSpotDateView dateView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @Inject
    TripViewModel tripViewModel;
    /**
     * Null until a card in the list is tapped; after that it holds the last tapped card and
     * appoint refuses to book while it is null.
     */
    TripCard mCard;
    /**
     * Set in appoint just before the request and read later in the observer, so the success screen
     * shows the date that was actually sent, even if the picker changes meanwhile.
     */
    String mDate;

    /**
     * Builds this screen's arguments; the keys "id" and "spotName" must match what initView and
     * appoint read back.
     */
    public static Bundle getParam(long spotId, String spotName) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", spotId);
        bundle.putString("spotName", spotName);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_appoint;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("预约");
        tvSpotName.setText(getArguments().getString("spotName"));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        // Only a successful, non-null response builds the list; a failure or null leaves the
        // RecyclerView without an adapter and shows no message.
        tripViewModel.getTripCardsBySpot(getArguments().getLong("id")).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                VipAdapter adapter = new VipAdapter(getContext(), response.getData());
                // The card is remembered but nothing is sent yet; the booking happens only when
                // appoint runs.
                adapter.setOnClickListener(card -> mCard = card);
                rv.setAdapter(getEmptyWrapper(adapter, R.mipmap.no_result));
            }
        });
        return true;
    }

    @OnClick(R.id.tv_appoint)
    public void appoint() {
        if (mCard == null) {
            showToast("请选择旅游卡");
            return;
        }
        // The date is read at tap time, so whatever the date view shows at that moment is what
        // gets booked.
        mDate = dateView.getCurrentDate();
        // The view model's third and fourth parameters carry the card ids and the remark (see
        // FingertipApi.appointTrip).
        MediatorLiveData<BaseResponse<String>> result = tripViewModel.appointTrip(getArguments().getLong("id"), mDate,
                String.valueOf(mCard.getId()), etDesc.getText().toString());
        // Skips adding a second observer when the returned LiveData is already observed, so one
        // response opens the success screen only once.
        if (!result.hasObservers()) {
            result.observe(getViewLifecycleOwner(), response -> {
                if (response == null) return;
                if (response.isSuccess()) {
                    Bundle bundle = new Bundle();
                    // The spot name comes from this screen's own arguments, not from the response.
                    bundle.putString("spotName", getArguments().getString("spotName"));
                    bundle.putString("date", mDate);
                    goById(R.id.appointSuccessFragment, bundle);
                } else {
                    showToast(response.getMsg());
                }
            });
        }
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
