/*
 * Shows the default car's insurance policies for one tab's search type and acts on the list's four
 * item actions. initView injects the view models, sets up the list and loads. onLoadRetry reads
 * the car from UserContext and the search type from the arguments, asks CarViewModel for page 1,
 * and on success builds a fresh adapter labelled with the tab's type. The adapter calls back into
 * onClickListener, whose send and download replies come back as MediatorLiveData from the view
 * model.
 */
package com.quararia.chaoda.ui.insurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.InsurancePolicyAdapter;
import com.quararia.chaoda.model.InsurancePolicy;
import com.quararia.chaoda.ui.PdfBrowserFragment;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.PermissionUtil;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * One tab of the policy lookup: the default car's policies of one search type. A policy can be
 * e-mailed, saved to the gallery, previewed as its PDF documents, or asked about by phone.
 */
public class InsuranceCardFragment extends BaseFragment {
    /** The adapter's label for the expiring-soon tab, which adds the plate to the type name. */
    public static final String TYPE_EXPIRING = "即将到期";
    /**
     * Only page 1 of this size is requested; this fragment does no further paging.
     */
    static final int PAGE_SIZE = 100;

    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    CarViewModel carViewModel;
    @Inject
    MainViewModel mainViewModel;
    InsurancePolicyAdapter adapter;
    /**
     * Set before each download request, so the one observer names the saved image after the policy
     * asked for most recently.
     */
    int downloadId;

    public static InsuranceCardFragment newInstance(Integer searchType, String type) {
        InsuranceCardFragment fragment = new InsuranceCardFragment();
        Bundle bundle = new Bundle();
        // A null search type leaves the key out, and onLoadRetry reads the missing key back as
        // null for the all-policies tab.
        if (searchType != null) {
            bundle.putInt("searchType", searchType);
        }
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_insurance_card;
    }

    @Override
    public boolean initView() {
        // Must come before onLoadRetry, which uses carViewModel.
        getDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        onLoadRetry();
        return false;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // With no default car, the request goes out with a null car id.
        Long carId = UserContext.getInstance().getCar() == null ? null : UserContext.getInstance().getCar().getId();
        Integer searchType = getArguments().containsKey("searchType") ? getArguments().getInt("searchType") : null;
        carViewModel.getInsuranceList(carId, searchType, 1, PAGE_SIZE).observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
            if (response.isSuccess()) {
                // A new adapter is built on every successful answer, so a retry replaces the list
                // instead of appending to it.
                adapter = new InsurancePolicyAdapter(getContext(), response.getData());
                adapter.setType(getArguments().getString("type"));
                adapter.setOnClickListener(onClickListener);
                rv.setAdapter(getEmptyWrapper(adapter, R.mipmap.no_result));
            } else {
                showToast(response.getMsg());
            }
        });
    }

    InsurancePolicyAdapter.OnClickListener onClickListener = new InsurancePolicyAdapter.OnClickListener() {
        @Override
        public void onCall(InsurancePolicy data) {
            // Both a bound shop and a non-empty phone are needed; the policy passed in is not
            // used.
            if (UserContext.getInstance().getCarShop() == null || TextUtils.isEmpty(UserContext.getInstance().getCarShop().getPhone())) {
                showToast("未绑定4S店");
                return;
            }
            PermissionUtil.call(getActivity(), UserContext.getInstance().getCarShop().getPhone());
        }

        @Override
        public void onSend(InsurancePolicy data) {
            MediatorLiveData<BaseResponse<String>> result = carViewModel.sendInsurance(data.getId(), data.getIsUbi());
            // The observer is attached only when the returned LiveData has none, so repeated sends
            // through the same LiveData don't stack observers and toast twice.
            if (!result.hasObservers()) result.observe(getViewLifecycleOwner(), response -> {
                if (response == null) return;
                showToast(response.isSuccess() ? "已发送至邮箱" : response.getMsg());
            });
        }

        @Override
        public void onDownload(InsurancePolicy data) {
            downloadId = data.getId();
            MediatorLiveData<Bitmap> result = carViewModel.download(data.getId(), null);
            if (!result.hasObservers()) result.observe(getViewLifecycleOwner(), bitmap -> {
                // A null bitmap is how a failed download reaches this observer.
                if (bitmap == null) {
                    showToast("下载失败");
                    return;
                }
                FileUtils.saveBitmap(getContext(), bitmap, "insurance_" + downloadId + ".jpg");
                showToast("已保存至相册");
            });
        }

        @Override
        public void preview(InsurancePolicy data) {
            // Four links in a fixed order: getPolicyPdf, getCommerceInsurePdf,
            // getTrafficInsurePdf, then getEnvirMarkPdf. The ArrayList copy is what
            // PdfBrowserFragment.getParam takes.
            ArrayList<String> urls = new ArrayList<>(Arrays.asList(data.getPolicyPdf(), data.getCommerceInsurePdf(),
                    data.getTrafficInsurePdf(), data.getEnvirMarkPdf()));
            goById(R.id.pdfBrowserFragment, PdfBrowserFragment.getParam(urls));
        }
    };
}
