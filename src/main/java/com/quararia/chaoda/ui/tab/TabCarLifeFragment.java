/*
 * Drives the car-life tab: a banner of managers to call, the bound shop, the user's distance to
 * the car, and maintenance, insurance renewal and annual inspection dates, each with a shortcut to
 * its screen. initView must run before initViewModel, because initViewModel reads the
 * mainViewModel that initView sets. initView installs click handlers and the manager-list
 * observer. initViewModel chains requests off the customer's car-product response into
 * TabCarLifeViewModel, whose LiveData fields fill the text views. load starts the manager-list
 * fetch, and the RongIM unread observer added in initView is removed in onDestroyView.
 */
package com.quararia.chaoda.ui.tab;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.selnoria.appointment.ui.AppointRecordActivity;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ManagerChatBannerAdapter;
import com.quararia.chaoda.databinding.TabCarLifeFragmentBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.ui.index.POIFragment;
import com.quararia.chaoda.ui.maintain.LastMaintainFragment;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.quararia.chaoda.util.BaseContext;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.PermissionUtil;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.Date;

import javax.inject.Inject;

public class TabCarLifeFragment extends AbsDataBindingBaseFragment<TabCarLifeViewModel, TabCarLifeFragmentBinding> {


        @Inject
        MaintainViewModel maintainViewModel;
        @Inject
        CarViewModel carViewModel;
        @Inject
        DeviceViewModel deviceViewModel;

        /**
         * Car from the last successful car-product response, possibly null; the maintenance
         * shortcuts use it as an "has a car" guard.
         */
        private Car mCar;
        private ManagerChatBannerAdapter managerBannerAdapter;
        /**
         * Held so onDestroyView can unregister the exact instance registered with RongIM in
         * initView.
         */
        private IUnReadMessageObserver unReadObserver;
        public static TabCarLifeFragment newInstance() {
                return new TabCarLifeFragment();
        }

        @Override
        public int layoutId() {
                return R.layout.tab_car_life_fragment;
        }

        private MainViewModel mainViewModel;

        @Override
        public void initDigger() {
                // Fills the three @Inject view-model fields; they are null until this runs.
                DaggerAppComponent.builder().build().inject(this);
        }

        @Override
        public void load() {
                // The result arrives through the managerList observer set up in initView, which
                // builds the banner adapter.
                mViewModel.getManagerList();
        }

        @Override
        public boolean initView() {
                mainViewModel = getActivityProvider().get(MainViewModel.class);
                // Rebinds the banner on any private-conversation unread count change so per-item
                // counts refresh; it does nothing until the first manager list has produced an
                // adapter.
                unReadObserver = i -> {
                        if (managerBannerAdapter != null) {
                                managerBannerAdapter.notifyDataSetChanged();
                        }
                };
                RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE);
                mViewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Gives the first item a 15dp left margin and every item an 8dp
                                // right margin, so the row starts inset from the screen edge.
                                if (parent.getChildAdapterPosition(view) == 0)
                                        outRect.left = Tool.dip2px(getContext(), 15);
                                outRect.right = Tool.dip2px(getContext(), 8);
                        }
                });
                mViewBinding.tvCharging.setOnClickListener(v -> {
                        // With no location yet, this only starts LocationHelper and returns; the
                        // user has to tap again once a fix has arrived.
                        if (LocationHelper.getInstance().latLngLiveData.getValue() == null) {
                                LocationHelper.getInstance().init(BaseContext.getInstance().getAppContext());
                                return;
                        }
                        NavigationHelper.getInstance().goById(R.id.POIFragment, POIFragment.getParam(LocationHelper.getInstance().latLngLiveData.getValue().latitude,
                                LocationHelper.getInstance().latLngLiveData.getValue().longitude, "充电桩"));
                });

                mViewModel.managerList.observe(getViewLifecycleOwner(), managerList -> {
                        // Each emission replaces the adapter, so the unread observer always
                        // refreshes the latest one.
                        managerBannerAdapter = new ManagerChatBannerAdapter(getContext(), managerList);
                        managerBannerAdapter.setOnItemClickListener(phone -> {
                                if (phone != null) {
                                        PermissionUtil.call(getActivity(),phone);
                                }
                        });
                        mViewBinding.rv.setAdapter(managerBannerAdapter);
                });


                mViewBinding.btNav.setOnClickListener(v -> {
                        // Without a known car location the dialog is created but never shown, so
                        // the tap has no visible effect.
                        FindCarDialog dialog = new FindCarDialog(getContext(),null);
                        if (deviceViewModel.getCurrentCarLocation() != null)
                                dialog.show(deviceViewModel.getCurrentCarLocation());

                });

                // The date passed on is whatever text the view holds, i.e. what the maintainSign
                // observer last set or the layout default.
                mViewBinding.cRenewal.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.lastMaintainFragment,
                        LastMaintainFragment.getParam(4, mViewBinding.tvRenewalDate.getText().toString())));
                mViewBinding.cAnnual.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.lastMaintainFragment,
                        LastMaintainFragment.getParam(3, mViewBinding.tvAnnualDate.getText().toString())));

                mViewBinding.cNextMaintain.setOnClickListener(v->{
                        // Appointment records and fix records are reachable only once a car is
                        // known; otherwise a toast asks the user to add one.
                        if(mCar!=null)
                        {
                                AppointRecordActivity.startActivity(getContext());

                        }else
                        {
                                ToastUtil.showToast(getString(R.string.please_add_car_first));
                        }
                });
                mViewBinding.cLastMaintain.setOnClickListener(v->{
                        if(mCar!=null)
                        {
                                NavigationHelper.getInstance().goById(R.id.fixRecordFragment);
                        }else
                        {
                                ToastUtil.showToast(getString(R.string.please_add_car_first));
                        }
                });
                mViewBinding.ivCall.setOnClickListener(v->{
                        // Calls the bound shop's phone; with no shop loaded the tap is ignored.
                        if(mViewModel.carShopMediatorLiveData.getValue()!=null){
                                PermissionUtil.call(getActivity(),mViewModel.carShopMediatorLiveData.getValue().getPhone());
                        }
                });
                return true;
        }

        @Override
        public void initViewModel() {
                // Only a successful response is handled; on failure mCar keeps its previous value
                // and no follow-up request is made. The shop request runs even when the response
                // carries no car.
                mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), carProductApiResponse -> {
                        if (carProductApiResponse.isSuccess()) {
                                mCar = carProductApiResponse.getData().getCar();
                                Device currentDevice = carProductApiResponse.getData().getProduct();
                                if (currentDevice != null) {
                                        // Requests the device's live data so deviceViewModel can
                                        // supply the car location used by the distance and
                                        // find-car code.
                                        deviceViewModel.getActualMessage(currentDevice.getId(), true, true);
                                }
                                if (carProductApiResponse.getData().getCar() != null) {
                                        mViewBinding.tvCarNum.setText(getString(R.string.car_distance, mCar.getCarNum()));
                                        mViewModel.getMaintainSign(carProductApiResponse.getData().getCar().getId());
                                        mViewModel.getExam(carProductApiResponse.getData().getCar().getId());
                                }
                                mViewModel.getCarShopResult();
                        }
                });

                // Recomputes the distance only when the user's location changes, and only if the
                // car location is already known at that moment.
                LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(),latLng -> {
                        if (latLng != null) {
                                if (deviceViewModel.getCurrentCarLocation() != null) {
                                        // DistanceUtil returns metres, so dividing by 1000 gives
                                        // km; e.g. 12345.6 m becomes 12.3456, shown as "12.35"
                                        // with two decimals.
                                        double dis = DistanceUtil.getDistance(latLng, deviceViewModel.getCurrentCarLocation()) / 1000.0;
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        mViewBinding.tvMileage.setText(df.format(dis));
                                }
                        }
                });


                /*车辆基本信息*/
                mViewModel.maintainSign.observe(getViewLifecycleOwner(), maintainSign -> {
                        // Mileages get a "km" suffix; the renewal date is reformatted to
                        // yyyy-MM-dd.
                        mViewBinding.tvLastMaintainDate.setText(maintainSign.getLastMaintainTime());
                        mViewBinding.tvLastMaintainMileage.setText(maintainSign.getLastMeleage() + "km");
                        mViewBinding.tvNextMaintainDate.setText(maintainSign.getNextMaintainTime());
                        mViewBinding.tvNextMaintainMileage.setText(maintainSign.getNextMeleage() + "km");
                        mViewBinding.tvRenewalDate.setText(DateUtils.dateFormat(maintainSign.getInsuranceBuyDate(), "yyyy-MM-dd"));
                        // With an empty insurance date the remaining-days text is left as it was.
                        if (!TextUtils.isEmpty(maintainSign.getInsuranceBuyDate())) {
                                int residue = DateUtils.daysBetween(new Date(), DateUtils.dateParse(maintainSign.getInsuranceBuyDate(), "yyyy-MM-dd"));
                                // A positive day count shows the remaining days; zero or negative
                                // shows the expired label.
                                if (residue > 0) {
                                        mViewBinding.tvRenewalResidue.setText(getString(R.string.index_residue_date, residue + ""));
                                } else {
                                        mViewBinding.tvRenewalResidue.setText("已过期");
                                }
                        }
                });

                mViewModel.carShopMediatorLiveData.observe(getViewLifecycleOwner(), carShop -> {
                        // With no bound shop both fields show placeholder prompts instead of shop
                        // data.
                        mViewBinding.tvShopName.setText(carShop == null ? "暂未绑定店铺" : carShop.getCompanyName());
                        mViewBinding.tvLocation.setText(carShop == null ? "绑定店铺后获取" : carShop.getAddress());
                });
                mViewModel.exam.observe(getViewLifecycleOwner(), exam -> {
                        mViewBinding.tvAnnualDate.setText(DateUtils.dateFormat(exam.getExamDate(), "yyyy-MM-dd"));
                        // The expiry day count comes straight from the server; unlike renewal, no
                        // local date arithmetic is done.
                        mViewBinding.tvAnnualResidue.setText(getString(R.string.index_residue_date, exam.getExpireDays()));
                });
        }

        @Override
        public void onDestroyView() {
                if (unReadObserver != null) {
                        // Removed before super.onDestroyView, and nulled so a repeated call does
                        // not unregister twice.
                        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
                        unReadObserver = null;
                }
                super.onDestroyView();
        }



}
