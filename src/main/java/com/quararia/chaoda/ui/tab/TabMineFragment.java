/*
 * Builds the user's profile tab. initView places the scan icon and toolbar around the status bar,
 * hooks up click handlers that navigate, open web pages or call getUpdateInfo, and subscribes to
 * the coupon count. initViewModel binds member projects, sign-in points, order counts and the
 * recommend button to views from three view models. load asks MainViewModel for the customer's car
 * and profile, and the observer then sets mCar and fires the coupon, member, sign-in and recommend
 * requests whose results those subscriptions show. couponViewModel and storeViewModel stay null
 * until initDigger has injected them.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.member.MemberIconAdapter;
import com.quararia.chaoda.databinding.TabMineFragmentBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.model.coupon.CouponNumber;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.GlideUtils;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.Tool;
import com.quararia.commonui.util.QMUIStatusBarHelper;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Customer;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.util.ToastUtil;
import com.xh.baselibrary.widget.BounceScrollView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TabMineFragment extends AbsDataBindingBaseFragment<TabMineViewModel, TabMineFragmentBinding> {

    /**
     * Set by TabMineFragment_MembersInjector; its couponNumber LiveData feeds tvCouponNumber in
     * initView.
     */
    @Inject
    CouponViewModel couponViewModel;
    /**
     * Supplies the sign-in points info and the add-points result; getSignInfo is requested again
     * after a mini program closes and after points are added.
     */
    @Inject
    StoreViewModel storeViewModel;
    /**
     * Taken from getActivityProvider() in initView rather than injected, so this field and
     * mainViewModel stay null until initView runs.
     */
    TabIndexViewModel tabIndexViewModel;
    MainViewModel mainViewModel;

    /**
     * Car from the latest successful customer response, or null before it arrives or when the
     * response holds no car; it gates the insurance-search link and the car-specific requests.
     */
    private Car mCar;

    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    public boolean initView() {
        // Must come first: the listeners below and the mallToken observer in initViewModel use
        // both view models.
        tabIndexViewModel = getActivityProvider().get(TabIndexViewModel.class);
        mainViewModel = getActivityProvider().get(MainViewModel.class);

        // Whenever a uni mini program closes, sign-in info is requested again for the car
        // currently in UserContext, not mCar, so points earned inside the mini program show up
        // here.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(s -> {
            if(UserContext.getInstance().getCar() != null){
                storeViewModel.getSignInfo(UserContext.getInstance().getCar().getId());
            }
        });
        // Sets the scan icon's top margin to the status-bar height so the icon sits below the
        // status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.ivScan.getLayoutParams();
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        mViewBinding.ivScan.setLayoutParams(layoutParams);
        // The toolbar wraps its content and gets top padding equal to the status-bar height, so
        // its title row sits below the status bar.
        ViewGroup.LayoutParams layoutParams1 = mViewBinding.toolbar.toolbar.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mViewBinding.toolbar.toolbar.setLayoutParams(layoutParams1);
        mViewBinding.toolbar.toolbar.setPadding(0, Tool.getStatusBarHeight(getContext()),0,0);
        initTitle("我的");
        // INVISIBLE rather than GONE keeps the back arrow's space, so the title stays where it is;
        // the whole toolbar starts hidden.
        mViewBinding.toolbar.toolbar.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        mViewBinding.toolbar.toolbar.setVisibility(View.INVISIBLE);
        // The toolbar appears only once the scroll offset passes the status-bar height: with a 72
        // px status bar, scrollY 73 shows it and scrollY 72 hides it again.
        mViewBinding.scroll.setOnScrollChangeListener((BounceScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(scrollY > QMUIStatusBarHelper.getStatusbarHeight(getActivity())){
                mViewBinding.toolbar.toolbar.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.toolbar.toolbar.setVisibility(View.INVISIBLE);
            }
        });

        // Horizontal list of member icons; its adapter is set later in initViewModel, when member
        // projects arrive.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mViewBinding.rv.setLayoutManager(manager);
        mViewBinding.rv.addItemDecoration(new CustomDecoration(getContext(), 1,0,5,0));
        // Adds up getNumber only for entries with couponStatus 1: entries (1, 3), (2, 5), (1, 2)
        // show 5. A failed or empty response leaves the previous text in place.
        couponViewModel.couponNumber.observe(getViewLifecycleOwner(), couponNumberResponse -> {
            if(couponNumberResponse.isSuccess() && couponNumberResponse.getData().size() > 0){
                int number = 0;
                for (CouponNumber couponNumber : couponNumberResponse.getData()) {
                    if(couponNumber.getCouponStatus() == 1){
                        number = number + couponNumber.getNumber();
                    }
                }
                mViewBinding.tvCouponNumber.setText(""+number);
            }
        });
        // Insurance search opens only after the customer response has supplied a car.
        mViewBinding.tvInsuranceSearch.setOnClickListener(view -> {
            if(mCar != null){
                NavigationHelper.getInstance().goById(R.id.insuranceSearchFragment);
            }
        });
        //个人信息
        mViewBinding.llPersonInfo.setOnClickListener(v -> {
            NavigationHelper.getInstance().goById(R.id.informationFragment);
        });
        mViewBinding.headpic.setOnClickListener(v -> {
            NavigationHelper.getInstance().goById(R.id.informationFragment);
        });
        mViewBinding.tvExplain.setOnClickListener(view -> {
            NavigationHelper.getInstance().goById(R.id.deviceExplainFragment);
        });
        mViewBinding.tvCert.setOnClickListener(view -> NavigationHelper.getInstance().goById(R.id.certFragment));
        mViewBinding.tvAbout.setOnClickListener(view -> NavigationHelper.getInstance().goById(R.id.abountFragment));
        mViewBinding.tvFeedback.setOnClickListener(view -> NavigationHelper.getInstance().goById(R.id.feedbackFragment));
        mViewBinding.tvGarage.setOnClickListener(view -> NavigationHelper.getInstance().goById(R.id.carSettingFragment));
        mViewBinding.ivShare.setOnClickListener(view -> NavigationHelper.getInstance().go(this,R.id.action_mineFragment_to_shareFragment,null));
        // The first three order-status shortcuts open the list2 mall page with name 0, 1 and 2;
        // tvStatus4 opens the list page with name 3. All four URLs carry the swz token.
        mViewBinding.tvStatus1.setOnClickListener(v -> NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithSwzToken("https://app.example/mallApp/list2").appendQueryParameter("name","0").build().toString()));
        mViewBinding.cCoupon.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.allCouponFragment));
        mViewBinding.tvStatus2.setOnClickListener(v -> NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithSwzToken("https://app.example/mallApp/list2").appendQueryParameter("name","1").build().toString()));
        mViewBinding.tvStatus3.setOnClickListener(v -> NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithSwzToken("https://app.example/mallApp/list2").appendQueryParameter("name","2").build().toString()));
        mViewBinding.tvStatus4.setOnClickListener(v -> NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithSwzToken("https://app.example/mallApp/list").appendQueryParameter("name","3").build().toString()));
        // The points card and the sign-in button both call getUpdateInfo with a null second
        // argument, while ivRecommendInner below passes a page path.
        mViewBinding.cIntegral.setOnClickListener(v -> {
            mainViewModel.getUpdateInfo("https://app.example/swzapp/common/selectAppVersion?sysType=2&appCode=__UNI__APP_ID",null);
        });

        mViewBinding.btSign.setOnClickListener(v -> {
            mainViewModel.getUpdateInfo("https://app.example/swzapp/common/selectAppVersion?sysType=2&appCode=__UNI__APP_ID",null);
        });
        mViewBinding.tvAll.setOnClickListener(v -> {
            // Opens the mall list page with the swz token and no name parameter.
            NavigationHelper.getInstance().goWebViewActivity(UserContext.getInstance().getUrlWithSwzToken("https://app.example/mallApp/list").build().toString());
        });
        mViewBinding.tvTbOrder.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.tbkOrderFragment));
        mViewBinding.tvCollection.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.articleFavoriteFragment));
        mViewBinding.tvMember.setOnClickListener(v -> {
            // The member page takes getUrlWithToken instead of the swz token and is opened with
            // WebViewActivity directly instead of through NavigationHelper.
            String url = UserContext.getInstance().getUrlWithToken("https://app.example/cdMember/").build().toString();
            WebViewActivity.startActivity(getContext(),url);
        });
        mViewBinding.ivScan.setOnClickListener(v -> {
            NavigationHelper.getInstance().goByIdWithNoAnim(this, R.id.scanFragment,null);
        });

        mViewBinding.ivRecommendInner.setOnClickListener(view -> {
            //打开推荐好物
            mainViewModel.getUpdateInfo("https://app.example/swzapp/common/selectAppVersion?sysType=2&appCode=__UNI__APP_ID","pages/gift/index");
        });
        return false;
    }

    @Override
    public void initViewModel() {
        mViewModel.shopRecommendSetUp.observe(this, show -> mViewBinding.ivRecommendInner.setVisibility(show ? View.VISIBLE : View.GONE));
        // A non-empty list shows the "has" text and sets a new MemberIconAdapter each time. An
        // empty list shows only the "not has" text, so an adapter set earlier stays on rv.
        mViewModel.myMemberProject.observe(getViewLifecycleOwner(), memberProjects -> {
            if(memberProjects.size() > 0){
                mViewBinding.tvVipDesc.setText(getString(R.string.vip_desc_has));
                MemberIconAdapter iconAdapter = new MemberIconAdapter(getContext(),memberProjects);
                mViewBinding.rv.setAdapter(iconAdapter);
            } else {
                mViewBinding.tvVipDesc.setText(getString(R.string.vip_desc_not_has));
            }
        });
        // After points are added successfully, sign-in info is fetched again for the UserContext
        // car, which refreshes tvIntegralNumber through the observer below. A failure shows the
        // server message as a toast.
        storeViewModel.addIntegralResult.observe(getViewLifecycleOwner(), addIntegralResultResponse -> {
            if(addIntegralResultResponse.isSuccess()){
                if(UserContext.getInstance().getCar() != null){
                    storeViewModel.getSignInfo(UserContext.getInstance().getCar().getId());
                }
            } else {
                ToastUtil.showToast(addIntegralResultResponse.getMsg());
            }
        });
        mViewModel.orderCount.observe(getViewLifecycleOwner(),orderCountResponse -> {
            if(orderCountResponse.isSuccess()){
                // Posts the sum of unpaid, unsent and unreceived orders as MESSAGE_SIGN_MINE:
                // counts 2, 0, 1 post 3. tvStatus1 to tvStatus3 then show the three separate
                // counts, and tvStatus4 gets none.
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.MESSAGE_SIGN_MINE,orderCountResponse.getData().getNotPayCount() + orderCountResponse.getData().getNotReceiveCount() + orderCountResponse.getData().getNotSendCount()));
                mViewBinding.tvStatus1.setNumber(orderCountResponse.getData().getNotPayCount());
                mViewBinding.tvStatus2.setNumber(orderCountResponse.getData().getNotSendCount());
                mViewBinding.tvStatus3.setNumber(orderCountResponse.getData().getNotReceiveCount());
            }
        });
        storeViewModel.getSignInfoResult().observe(getViewLifecycleOwner(), signInfoResultResponse -> {
            if(signInfoResultResponse.isSuccess()){
                // intValue truncates the points total: 12.9 shows as 12.
                mViewBinding.tvIntegralNumber.setText("" + signInfoResultResponse.getData().getIntegral().intValue());
                // The expiry note is shown only when monthExpireIntegral parses above zero: "12.5"
                // shows it with that number, "0" clears the text.
                if(Double.parseDouble(signInfoResultResponse.getData().getMonthExpireIntegral()) > 0){
                    mViewBinding.tvIntegralDesc.setText(signInfoResultResponse.getData().getMonthExpireIntegral() + "积分快到期");
                } else {
                    mViewBinding.tvIntegralDesc.setText("");
                }
            }
        });
        // Order counts are requested only when a mall token is published; each new token triggers
        // a new request, whose result arrives through orderCount above.
        tabIndexViewModel.mallToken.observe(getViewLifecycleOwner(), s -> {
            mViewModel.getOrderCount(s);
        });
    }

    @Override
    public void initDigger() {
        // Each call builds a new component and injects through TabMineFragment_MembersInjector,
        // which fills the view model factory and the two @Inject fields.
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void load() {

        // Results go to the shared observer field below, tied to the view lifecycle.
        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Raw Observer type. Only successful responses are handled: it stores the car, always requests
     * coupon numbers, makes the member, sign-in and recommend requests only when a car exists,
     * then loads the avatar and name.
     */
    Observer observer = new Observer<BaseResponse<CustomerCarProduct>>(){

        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> customerCarProductResponse) {
            if(customerCarProductResponse.isSuccess()){
                mCar = customerCarProductResponse.getData().getCar();
                couponViewModel.getCouponNumber();
                if(mCar != null){
                    mViewModel.getMemberProject(mCar.getId());
                    storeViewModel.getSignInfo(mCar.getId());
                    mViewModel.getMemberProject(mCar.getId());
                    mViewModel.checkShopRecommendSetUp();
                }
                Customer customer = customerCarProductResponse.getData().getCustomer();
                RequestOptions options = GlideUtils.newRequestOptions(R.mipmap.avatar_default,R.mipmap.avatar_default);
                // The avatar URL is the fixed file host plus headImgUrl, with the default avatar
                // as both placeholder and error image.
                Glide.with(getContext()).load("https://files.example/" + customer.getHeadImgUrl()).apply(options).into(mViewBinding.headpic);
                // When there is no nickname, the name falls back to the fixed prefix followed by
                // the customer's phone.
                if(customer.getNickName() != null){
                    mViewBinding.tvName.setText(customer.getNickName());
                } else {
                    mViewBinding.tvName.setText("用户" + customer.getPhone());
                }
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.tab_mine_fragment;
    }


}
