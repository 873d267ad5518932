/*
 * Shows the next expected maintenance for the user's car: mileage and date, a highlighted sign
 * line, and a priced list of maintenance projects, plus back and call actions. onViewCreated
 * starts onLoadRetry, which, when online, loads the customer's car and product through the
 * activity-level MainViewModel. deviceObserver then chains further requests keyed by the car id: a
 * notice touch, the bound phone, the mileage (only when a product exists) and the project list.
 * Each result arrives through a LiveData observer tied to the view lifecycle and is written into
 * the bound views. bindPhone is filled by one of those callbacks and read later by call().
 */
package com.quararia.chaoda.ui.maintain;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.MaintainProjectAdapter;
import com.quararia.chaoda.model.BindPhone;
import com.quararia.chaoda.model.MaintainProject;
import com.quararia.chaoda.model.MaintainSign;
import com.quararia.chaoda.model.Manager;
import com.quararia.chaoda.model.Mileage;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.PermissionUtil;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NextMaintainFragment extends BaseFragment {
    @Inject
    MaintainViewModel maintainViewModel;
    @Inject
    CarViewModel carViewModel;
    /**
     * Not injected like the other view models; initView obtains it through getActivityProvider.
     */
    MainViewModel mainViewModel;
    @BindView(R.id.tv_total_oil)
    TextView title;
    @BindView(R.id.rvCity)
    RecyclerView rv;
    @BindView(R.id.tv_money)
    TextView tvMileage;
    @BindView(R.id.tv_deal)
    TextView tvDate;
    @BindView(R.id.tv_sign_desc)
    TextView tvSign;
    @BindView(R.id.tv_coupon_date)
    TextView tvCount;
    @BindView(R.id.tv_project_tag)
    TextView tvPrice;
    @BindView(R.id.tv_open_time)
    TextView tvOldPrice;
    @BindView(R.id.tv_track)
    TextView tvTotalDiscount;
    @BindView(R.id.c1)
    ConstraintLayout c;
    private MaintainProjectAdapter maintainProjectAdapter;
    /**
     * Rebuilt on every project-list response around a new adapter, with the given image for the
     * empty state.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Created on the first getSps call and reused for every later span.
     */
    ForegroundColorSpan foregroundColorSpan;

    public static NextMaintainFragment newInstance() {
        return new NextMaintainFragment();
    }


    @Override
    public void onLoadRetry() {
        // Offline, only the holder's loading status changes and no request is made, so the views
        // keep their earlier text.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        } else {
            // The car and product response drives every car-specific request in deviceObserver;
            // the sign request below runs independently of it.
            mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), deviceObserver);
            maintainViewModel.getMaintainSign(0L).observe(getViewLifecycleOwner(), new Observer<BaseResponse<MaintainSign>>() {
                @Override
                public void onChanged(BaseResponse<MaintainSign> maintainSignBaseResponse) {
                    // On failure the mileage and date views are left unchanged.
                    if (maintainSignBaseResponse.isSuccess()) {
                        tvMileage.setText(maintainSignBaseResponse.getData().getNextMeleage() + "");
                        tvDate.setText(maintainSignBaseResponse.getData().getNextMaintainTime());
                    }
                }
            });
        }
    }

    /**
     * Colors the text from index 8 up to, but not including, the first "k". For example, if "k"
     * sits at index 12, characters 8 to 11 are colored. The start is fixed, so the text must
     * contain "k" at or after index 8 for the range to be valid.
     */
    private SpannableString getSps(String text) {
        if (foregroundColorSpan == null) {
            foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.org));
        }
        SpannableString spannableString = new SpannableString(text);
        int endIndex = text.indexOf("k");
        // 设置文字颜色
        spannableString.setSpan(foregroundColorSpan, 8, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because every observer binds to
        // getViewLifecycleOwner().
        onLoadRetry();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public boolean initView() {
        // Must run first: maintainViewModel and carViewModel stay null until injection, and
        // onLoadRetry and the observers use them.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        setBackgroundColor(R.color.btn);
        this.title.setText("预计下次保养");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));
        return true;
    }

    @OnClick(R.id.iv_bar)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Runs on each car and product emission. Every car-specific request below takes its id from
     * getCar().getId() in this response.
     */
    Observer deviceObserver = new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> productBaseResponse) {
            if (productBaseResponse.isSuccess()) {
                carViewModel.touchNotice(2, productBaseResponse.getData().getCar().getId());
                carViewModel.getBindPhone(productBaseResponse.getData().getCar().getId()).observe(getViewLifecycleOwner(), new Observer<BaseResponse<BindPhone>>() {
                    @Override
                    public void onChanged(BaseResponse<BindPhone> response) {
                        if (response.isSuccess()) {
                            // Kept for call(). It stays null until this request succeeds, so an
                            // early tap falls back to the manager or shop phone.
                            bindPhone = response.getData();
                        }
                    }
                });
                // Without a product no mileage can be requested, so the sign line shows "--" in
                // place of the mileage.
                if (productBaseResponse.getData().getProduct() != null) {
                    carViewModel.getMileageResult(productBaseResponse.getData().getProduct().getId(), productBaseResponse.getData().getCar().getId()).observe(getViewLifecycleOwner(), mileageObserver);
                } else {
                    tvSign.setText(getSps(getString(R.string.maintain_sign, "--")));
                }

                maintainViewModel.getMaintainProject(productBaseResponse.getData().getCar().getId()).observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<MaintainProject>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<MaintainProject>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // A fresh adapter is built for each response instead of updating the
                            // previous one.
                            maintainProjectAdapter = new MaintainProjectAdapter(getContext(), listBaseResponse.getData());
                            tvCount.setText(listBaseResponse.getData().size() + "项合计: ");
                            // Example: prices 100 and 50, original prices 150 and 80, max prices 0
                            // and 70. The loop gives total 150.0 and old 230.0, and the first max
                            // becomes 100, so price is 170.0. The views then show "¥150.0-170.0",
                            // "¥230.0" and a discount of "¥80.0".
                            double total = 0;
                            double old = 0;
                            double price = 0;
                            for (MaintainProject maintainProject : listBaseResponse.getData()) {
                                total += maintainProject.getPrice();
                                old += maintainProject.getOriPrice();
                                // A zero max price is treated as equal to the price. This changes
                                // the project object that the adapter also holds.
                                if (maintainProject.getMaxPrice() == 0) {
                                    maintainProject.setMaxPrice(maintainProject.getPrice());
                                }
                                price += maintainProject.getMaxPrice();
                            }
                            // Strike-through shows the original total as a crossed-out price.
                            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOldPrice.setText("¥" + old);
                            tvPrice.setText("¥" + total + "-" + price);
                            emptyWrapper = getEmptyWrapper(maintainProjectAdapter, R.mipmap.next_24_white);
                            rv.setAdapter(emptyWrapper);
                            tvTotalDiscount.setText("¥" + (old - total));
                            // The summary block is hidden when the list is empty, leaving only the
                            // wrapper's empty state.
                            if (listBaseResponse.getData().size() == 0) {
                                c.setVisibility(View.GONE);
                            } else {
                                c.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the list is replaced with an empty adapter and the
                            // summary is hidden, which clears results from any earlier success.
                            maintainProjectAdapter = new MaintainProjectAdapter(getContext(), new ArrayList<>());
                            emptyWrapper = getEmptyWrapper(maintainProjectAdapter, R.mipmap.next_24_white);
                            rv.setAdapter(emptyWrapper);
                            c.setVisibility(View.GONE);

                        }
                    }
                });
            }
        }
    };
    Observer mileageObserver = new Observer<BaseResponse<Mileage>>() {
        @Override
        public void onChanged(BaseResponse<Mileage> response) {
            if (response.isSuccess()) {
                tvSign.setText(getSps(getString(R.string.maintain_sign, String.valueOf(response.getData().getMileage()))));
            }
        }
    };
    /**
     * Set by deviceObserver's bind-phone callback; null until that succeeds.
     */
    private BindPhone bindPhone;


    @OnClick(R.id.tv_cancel)
    public void call() {
        // The phone is chosen in this order: the bound maintain phone, then the first manager's
        // phone, then the car shop phone. If none is found, phone stays null and is still passed
        // to PermissionUtil.call.
        if (bindPhone != null && bindPhone.getMaintainPhone() != null) {
            String phone = bindPhone.getMaintainPhone();
            PermissionUtil.call(getActivity(), phone);
        } else {
            String phone = null;
            // Only the value the returned LiveData already holds is read; nothing waits for a
            // load, so getValue() is null if nothing has been emitted yet.
            List<Manager> list = carViewModel.getManagerList(false).getValue() != null ? carViewModel.getManagerList(false).getValue().getData() : null;
            if (list != null && list.size() > 0) {
                phone = list.get(0).getPhone();
            } else {
                if (carViewModel.getCarShopResult(false).getValue() != null && carViewModel.getCarShopResult(false).getValue().getData() != null) {
                    phone = carViewModel.getCarShopResult(false).getValue().getData().getPhone();
                }
            }
            PermissionUtil.call(getActivity(), phone);
        }
    }
}
