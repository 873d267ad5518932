/*
 * Builds the home tab, wiring view models from both fragment and activity scope and then filling
 * the page from their LiveData results. A successful customer car product response drives
 * everything else: it triggers loads for mall products, car tips, car shop data, sign info, member
 * functions, member projects and alarm counts, and each observer below fills an adapter, the
 * banner or the header. Most adapters are created on the first successful response and refreshed
 * on later ones, so they outlive single emissions. Unread push tips and unread alarms are summed
 * into one number that drives the message badge and an EventBus post. The sign-in animation pauses
 * while the page scrolls and plays again once scrolling settles after the finger lifts.
 */
package com.quararia.chaoda.ui.tab;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ImageBannerAdapter;
import com.quararia.chaoda.adapter.PushAdapter;
import com.quararia.chaoda.adapter.mall.MallProductAdapter;
import com.quararia.chaoda.adapter.mall.RecommendAProductAdapter;
import com.quararia.chaoda.adapter.member.MemberFunctionAdapter;
import com.quararia.chaoda.adapter.member.MemberIconAdapter;
import com.quararia.chaoda.databinding.TabIndexFragmentBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.model.Ad;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.model.mall.ProductCenter;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.dialog.CouponDialogFragment;
import com.quararia.chaoda.ui.dialog.MemberDialogFragment;
import com.quararia.chaoda.ui.dialog.SignDialogFragment;
import com.quararia.chaoda.ui.index.BannerDetailFragment;
import com.quararia.chaoda.ui.message.PushMessageViewModel;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.AppUpdateUtil;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.GlideUtils;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.widget.SlidePopupWindow;
import com.quararia.chaoda.widget.VipMzView;
import com.quararia.commonui.DialogHelper;
import com.quararia.commonui.util.QMUIStatusBarHelper;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.base.DialogChain;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.model.vo.CarShopAd;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TabIndexFragment extends AbsDataBindingBaseFragment<TabIndexViewModel, TabIndexFragmentBinding> {

    /**
     * Created by the car tips observer on its first success; it stays null until then, which
     * dealUnReadMessageCount checks before adding push tips to the count.
     */
    PushAdapter pushAdapter;
    AlarmDbViewModel alarmDbViewModel;


    /**
     * Taken from getActivityProvider in initView, as are tabMineViewModel and mainViewModel, while
     * the other view models come from getProvider.
     */
    TabIndexViewModel mViewModel;
    CarViewModel carViewModel;
    MainViewModel mainViewModel;
    PushMessageViewModel pushMessageViewModel;
    RecommendAProductAdapter recommendAProductAdapter;
    RefuelViewModel refuelViewModel;
    StoreViewModel storeViewModel;
    TabMineViewModel tabMineViewModel;
    VipMzView vipMzView;
    /**
     * Replaced on every successful customer car product response and null when that response has
     * no car; member function clicks then skip the benefit request.
     */
    Car mCar;
    private SlidePopupWindow slidePopupWindow;
    MallProductAdapter mallProductAdapter;

    /**
     * Built on the first dealUnReadMessageCount call and bound to the message icon, then reused
     * for every later count.
     */
    Badge mMessageBadge;

    public static TabIndexFragment newInstance() {
        return new TabIndexFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.tab_index_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new DialogChain.Builder()
                .attach(getActivity().getSupportFragmentManager())
                .addInterceptor(CouponDialogFragment.newInstance())
                .build()
                .process();
    }

    @Override
    public void initDigger() {
        // Builds a new component on each call and injects this fragment's fields from it.
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public boolean initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The view models must be fetched before any listener or observer below uses them, since
        // initViewModel reads these fields directly.
        tabMineViewModel = getActivityProvider().get(TabMineViewModel.class);
        mViewModel = getActivityProvider().get(TabIndexViewModel.class);
        carViewModel = getProvider().get(CarViewModel.class);
        mainViewModel = getActivityProvider().get(MainViewModel.class);
        pushMessageViewModel = getProvider().get(PushMessageViewModel.class);
        refuelViewModel = getProvider().get(RefuelViewModel.class);
        alarmDbViewModel = getProvider().get(AlarmDbViewModel.class);
        storeViewModel = getProvider().get(StoreViewModel.class);
        // Any scroll movement pauses the sign-in animation; the touch listener below is what
        // restarts it.
        mViewBinding.scroll.setOnScrollChangeListener((MyScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mViewBinding.lottie.isAnimating())
                mViewBinding.lottie.pauseAnimation();

        });

        // Detects the end of a scroll, fling included, after the finger lifts by sampling scrollY
        // every 10 ms until two samples match.
        mViewBinding.scroll.setOnTouchListener(new View.OnTouchListener() {

            // Holds the previous sample; it is not reset per gesture, so a tap that does not move
            // the page matches on the first check and stops at once.
            private int lastY = 0;  // 最后Y轴距离顶部距离
            private int touchEventId = -9983761;  // 事件标识码，此数字不重要，喜欢的数字就好
            // 里面内容是主线程，不可做耗时操作
            Handler handler = new Handler(getActivity().getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;

                    if (msg.what == touchEventId) {
                        // Trace: lastY is 300 and a fling moves the page; the first check sees
                        // 450, so it reschedules and stores 450; the next sees 500, reschedules
                        // and stores 500; the next sees 500 again and calls handleStop.
                        if (lastY == scrollView.getScrollY()) {
                            handleStop(scrollView);    // 停止了
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 10);
                            lastY = scrollView.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //手指离开侦听
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 10);
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls as
                // usual.
                return false;
            }

            // 具体的停止后的执行内容写在这个方法里
            private void handleStop(Object view) {
                // Restarts the animation the scroll listener paused.
                mViewBinding.lottie.playAnimation();

            }
        });
        // Created once per initView and reused by the member project observer, which sets its data
        // and shows it on icon clicks.
        vipMzView = new VipMzView(getActivity());

        // Filled by carShopObserver and shown from the car shop icon.
        slidePopupWindow = new SlidePopupWindow(getActivity());

        ProductLayoutManager productLayoutManager = new ProductLayoutManager(getContext());
        productLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mViewBinding.rvProduct.setLayoutManager(productLayoutManager);
        // Every product gets a 5dp gap on its right; only the first also gets a 15dp leading inset
        // on its left.
        mViewBinding.rvProduct.addItemDecoration(new RecyclerView.ItemDecoration() {


            /**
             * @param outRect 边界
             * @param view  recyclerView ItemView
             * @param parent 整个RecyclerView
             * @param state 记录RecyclerView的一些状态
             */
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                outRect.bottom = 0;
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = Tool.dip2px(getContext(), 5);

                // 获取view再adapter中的位置。
                int itemPosition = parent.getChildPosition(view);
                // For example item 0 ends up with left 15dp and right 5dp, while item 3 has left 0
                // and right 5dp.
                if (itemPosition == 0) {
                    outRect.left = Tool.dip2px(getContext(), 15);
                }
            }
        });

        AppUpdateUtil.autoupdate(getActivity(), false);


        // Two columns with vertical scrolling turned off, so the list lays out fully inside the
        // outer scroll view and that view does all the scrolling.
        mViewBinding.rvRecommendProduct.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mViewBinding.rvRecommendProduct.addItemDecoration(new RecyclerView.ItemDecoration() {



            /**
             * @param outRect 边界
             * @param view  recyclerView ItemView
             * @param parent 整个RecyclerView
             * @param state 记录RecyclerView的一些状态
             */
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                outRect.bottom = Tool.dip2px(getContext(), 10);

                // 获取view再adapter中的位置。
                int itemPosition = parent.getChildAdapterPosition(view);
                // With two spans and no span lookup, even positions fall in the left column and
                // odd ones in the right; position 4 gets right 5dp, position 5 gets left 5dp,
                // giving 10dp between columns, and every item has 10dp below it.
                if (itemPosition % 2 == 0) {
                    outRect.right = Tool.dip2px(getContext(), 5);
                } else {
                    outRect.left = Tool.dip2px(getContext(), 5);

                }

            }
        });

        mViewBinding.tvMore.setOnClickListener(v -> NavigationHelper.getInstance().goById(this, R.id.messageFragment, null));


        // Five-column member function grid, also non-scrolling so the outer scroll view handles
        // movement.
        mViewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mViewBinding.rv.addItemDecoration(new CustomDecoration(getContext(), 10, 0, 0, 0));


        // Sets the top margin to the status bar height so the message icon sits below the status
        // bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.ivMessage.getLayoutParams();
        layoutParams.setMargins(0, Tool.getStatusBarHeight(getContext()), 0, 0);
        mViewBinding.ivMessage.setLayoutParams(layoutParams);

        mViewBinding.rvCarNews.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        mViewBinding.ivMessage.setOnClickListener(v -> NavigationHelper.getInstance().goById(R.id.messageFragment));
        // Lets the user open the same sign dialog that the sign info observer shows on its own
        // when today is not yet signed.
        mViewBinding.lottie.setOnClickListener(l -> {
            SignDialogFragment.getInstance().show(getChildFragmentManager());
        });
        mViewBinding.tvMall.setOnClickListener(v -> {
            // The mall button does not navigate here; it asks mainViewModel for version info with
            // a mall page path.
            mainViewModel.getUpdateInfo("https://app.example/swzapp/common/selectAppVersion?sysType=2&appCode=YOUR_APP_CODE", "/pages/mall/mall");
        });
        mViewBinding.ivCarShop.setOnClickListener(v -> {
            // Shows the popup from the container view; its content comes from the last car shop
            // result passed to initData.
            slidePopupWindow.showFromTop(getView().findViewById(R.id.container));

        });
        return false;
    }

    @Override
    public void initViewModel() {

        // Answers getCarTip from a push item click; the loading dialog that click showed is
        // dismissed on every response, and only a success opens the tip's show URL in the web view
        // with the token appended.
        mViewModel.carTip.observe(getViewLifecycleOwner(), response -> {
            DialogHelper.getInstance().dismissLoading();
            if (response.isSuccess()) {
                NavigationHelper.getInstance()
                        .goById(R.id.webViewFragment,
                                WebViewFragment.getParam(UserContext.getInstance()
                                        .getUrlWithSwzToken(response.getData().getShowUrl())
                                        .build()
                                        .toString()));
            }
        });
        // Runs only when the integral is present; a dailySign of 0 hides the sign animation,
        // otherwise the animation is shown and the sign dialog opens by itself if today has not
        // been signed.
        storeViewModel.getSignInfoResult().observe(getViewLifecycleOwner(), signInfoBaseResponse -> {
            if (signInfoBaseResponse.isSuccess() && signInfoBaseResponse.getData() != null && signInfoBaseResponse.getData().getIntegral() != null) {
                mViewBinding.tvIntegral.setText(signInfoBaseResponse.getData().getIntegral().intValue() + "");
                if (signInfoBaseResponse.getData().getSignIntegralSetting().getDailySign() == 0) {
                    mViewBinding.lottie.setVisibility(View.GONE);
                } else {
                    mViewBinding.lottie.setVisibility(View.VISIBLE);
                    if (!signInfoBaseResponse.getData().isTodaySign()) {
                        SignDialogFragment.getInstance().show(getChildFragmentManager());
                    }
                }
            }

        });
        // The first success builds the adapter, sets its total, adds the divider and attaches it;
        // later successes only refresh page 1, so the divider is never added twice.
        mViewModel.carTips.observe(getViewLifecycleOwner(), carTipsBaseResponse -> {
            if (carTipsBaseResponse.isSuccess()) {

                if (pushAdapter == null) {
                    pushAdapter = new PushAdapter(getContext(), carTipsBaseResponse.getData().getList());
                    pushAdapter.setTotal(carTipsBaseResponse.getData().getTotal());
                    pushAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            DialogHelper.getInstance().showLoading(getActivity(), "请稍等...");
                            // Requests the tip detail, handled by the carTip observer, and marks
                            // the id read in pushMessageViewModel, whose read list feeds the
                            // unread count.
                            mViewModel.getCarTip(pushAdapter.getDatas().get(position).getId().intValue());
                            pushMessageViewModel.readMessage(pushAdapter.getDatas().get(position).getId().intValue());
                            pushAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    mViewBinding.rvCarNews.addItemDecoration(new CustomDecoration(getContext(), 0, 0, 0, 0));

                    mViewBinding.rvCarNews.setAdapter(pushAdapter);
                } else {
                    pushAdapter.refresh(1, carTipsBaseResponse.getData().getList());
                }
                // The count is rebuilt after every tips update because the list and read state may
                // have changed.
                dealUnReadMessageCount();
            }


        });
        //根据车辆获取该企业商品
        mainViewModel.customerCarProduct.observe(getViewLifecycleOwner(), customerCarProductBaseResponse -> {
            // Each success fans out into the other loads, so every observer below depends on this
            // response arriving first.
            if (customerCarProductBaseResponse.isSuccess()) {
                mViewModel.getMallProduct(UserContext.getInstance().getSwzToken());
                mViewModel.getCarTip(1, 3);
                // carShopObserver is registered on the car shop LiveData each time this branch
                // runs.
                carViewModel.getCarShopResult(true).observe(getViewLifecycleOwner(), carShopObserver);
                mCar = customerCarProductBaseResponse.getData().getCar();
                if (mCar != null) {
                    // Sign info is keyed by the car in UserContext, while member functions and
                    // member projects use the car from this response.
                    storeViewModel.getSignInfo(UserContext.getInstance().getCar().getId());
                    mViewModel.getMemberFunction(mCar.getId());

                    tabMineViewModel.getMemberProject(mCar.getId());

                    Glide.with(getActivity()).load(mCar.getIcon()).apply(GlideUtils.newRequestOptions(R.mipmap.brand_logo_default, R.mipmap.brand_logo_default)).into(mViewBinding.ivCarLogo);
                    // A missing plate number shows the no_license string instead.
                    if (mCar.getCarNum() != null)
                        mViewBinding.tvCarNum.setText(mCar.getCarNum());
                    else mViewBinding.tvCarNum.setText(getString(R.string.no_license));

                }

                // Alarm counts are only requested when a device is known.
                if (UserContext.getInstance().getDevice() != null)
                    mViewModel.getAlarmCount(UserContext.getInstance().getDevice().getId());


            }
        });
        // The payload itself is not used here; dealUnReadMessageCount reads this LiveData's
        // current value back, and a missing device skips the recount.
        mViewModel.getAlarmCount().observe(getViewLifecycleOwner(), baseResponse -> {
            if (baseResponse.isSuccess()) {
                if (UserContext.getInstance().getDevice() == null) return;

                dealUnReadMessageCount();

            }


        });
        // An empty list hides the section, and at most six products are kept: 9 results give the
        // first 6, while 4 results give all 4.
        mViewModel.productCenterLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                if (response.getData().getList().size() == 0)
                    mViewBinding.cProduct.setVisibility(View.GONE);
                else mViewBinding.cProduct.setVisibility(View.VISIBLE);
                List<ProductCenter> list = new ArrayList<>();
                if (response.getData().getList().size() <= 6) {
                    list.addAll(response.getData().getList());
                } else {
                    for (int i = 0; i < 6; i++) {
                        list.add(response.getData().getList().get(i));
                    }

                }

                if (recommendAProductAdapter == null) {
                    recommendAProductAdapter = new RecommendAProductAdapter(getContext(), list);
                    recommendAProductAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            NavigationHelper.getInstance()
                                    .goWebViewActivity(UserContext.getInstance()
                                            .getUrlWithSwzToken("https://app.example/mallApp/")
                                            .appendQueryParameter("pid", String.valueOf(recommendAProductAdapter.getDatas().get(position).getId()))

                                            .build()
                                            .toString());


                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    mViewBinding.rvRecommendProduct.setAdapter(recommendAProductAdapter);


                } else {
                    recommendAProductAdapter.refresh(1, list);
                }
            }else {
                // A failed response also hides the section.
                mViewBinding.cProduct.setVisibility(View.GONE);
            }


        });
        // Unlike the other lists, a new adapter is built on every emission, and vipMzView gets the
        // same list so tapping icon n shows entry n in that view.
        tabMineViewModel.myMemberProject.observe(getViewLifecycleOwner(), memberRelevanceList -> {
            MemberIconAdapter memberIconAdapter = new MemberIconAdapter(getContext(), memberRelevanceList);
            memberIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    vipMzView.show(getView(), position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            mViewBinding.rvVip.setAdapter(memberIconAdapter);
            vipMzView.setData(memberRelevanceList);


        });

        // Fills the horizontal product row using the same create-then-refresh pattern; clicks open
        // the mall web page with the product id as pid.
        mViewModel.carSafeguardProductResult.observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                if (mallProductAdapter == null) {
                    mallProductAdapter = new MallProductAdapter(getContext(), response.getData().getList());
                    mallProductAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            NavigationHelper.getInstance()
                                    .goWebViewActivity(UserContext.getInstance()
                                            .getUrlWithSwzToken("https://app.example/mallApp/")
                                            .appendQueryParameter("pid", String.valueOf(mallProductAdapter.getDatas().get(position).getId()))

                                            .build()
                                            .toString());

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    mViewBinding.rvProduct.setAdapter(mallProductAdapter);


                } else {
                    mallProductAdapter.refresh(1, response.getData().getList());
                }
            }
        });

        // Member function taps are routed through onClickListener below.
        mViewModel.getMemberFunctions().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                if (memberFunctionAdapter == null) {
                    memberFunctionAdapter = new MemberFunctionAdapter(getContext(), response.getData().getList());
                    memberFunctionAdapter.setOnClickListener(onClickListener);
                    mViewBinding.rv.setAdapter(memberFunctionAdapter);
                } else {
                    memberFunctionAdapter.refresh(1, response.getData().getList());
                }
            }
        });
    }

    /**
     * Unread total is push total minus read push ids, plus alarm count minus read alarm states for
     * the current device; for example 8 tips with 3 read and 4 alarms with 1 read give 5 + 3 = 8.
     */
    private void dealUnReadMessageCount() {
        int count = 0;
        if (pushAdapter != null) {
            count += pushAdapter.getTotal() - pushMessageViewModel.getHasReadList().size();
        }
        // The alarm part counts only when the last alarm value exists, succeeded, has data and a
        // device is set.
        if (mViewModel.getAlarmCount().getValue() != null && mViewModel.getAlarmCount().getValue().isSuccess() && mViewModel.getAlarmCount().getValue().getData()!=null && UserContext.getInstance().getDevice() != null) {

            count += mViewModel.getAlarmCount().getValue().getData() - alarmDbViewModel.getTbAlarmReadStateByDeviceId(UserContext.getInstance().getDevice().getId()).size();

        }
        // Posted before the badge is touched and for every value, zero included.
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.MESSAGE_SIGN_HOME, count));
        if (mMessageBadge == null) {

            mMessageBadge = new QBadgeView(getContext())
                    .bindTarget(mViewBinding.ivMessage)
                    .setShowShadow(false);
        }
        // A count of zero or below hides the badge instead of showing a number.
        if (count > 0) {

            mMessageBadge.setBadgeNumber(count);
        } else mMessageBadge.hide(true);
    }

    @Override
    public void load() {

    }

    /**
     * Created lazily by the member functions observer and refreshed on later results.
     */
    private MemberFunctionAdapter memberFunctionAdapter;
    /**
     * Turns the car shop result into banner ads, popup data and the stored ad picture.
     */
    Observer<BaseResponse<CarShop>> carShopObserver = new Observer<BaseResponse<CarShop>>() {
        @Override
        public void onChanged(BaseResponse<CarShop> carGroup) {

            ArrayList<Ad> list = new ArrayList<>();
            // The popup gets the data before the success check, so it also receives data from a
            // failed response.
            slidePopupWindow.initData(carGroup.getData());
            if(carGroup.isSuccess()&&carGroup.getData()!=null){
            CarShop carShop = carGroup.getData();
            // Requests online lottery time for this shop.
            mViewModel.getOnlineLotteryTime(carShop.getId());
            if (carShop.getAdList() != null && carShop.getAdList().size() > 0)
                for (CarShopAd carShopAd : carShop.getAdList()) {
                    // Only ads flagged as shown make it into the banner.
                    if (carShopAd.isIsShow())
                        list.add(new Ad(carShopAd.getUrl(), null, carShopAd.getId(), carShopAd.getDetailUrl()));
                }

            // The ad picture is stored under adpic on success; a missing picture or a failed
            // response overwrites it with an empty value.
            if (!TextUtils.isEmpty(carShop.getAdPicture())) {
                SPUtils.put(getContext(), "adpic", carShop.getAdPicture());
            } else {
                SPUtils.put(getContext(), "adpic", "");
            }
            }else {
                SPUtils.put(getContext(), "adpic", "");
            }


            // An empty ad list returns before the banner is touched, so the banner keeps whatever
            // it was showing.
            if (list.size() == 0) return;
            ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(list);
            bannerAdapter.setOnItemClickListener(adOnClickListener);
            mViewBinding.adBanner.setIndicator(new RoundLinesIndicator(getContext()));
            // The banner follows the view lifecycle and rotates every 6000 ms, that is six
            // seconds.
            mViewBinding.adBanner.addBannerLifecycleObserver(getViewLifecycleOwner())
                    .setAdapter(bannerAdapter)
                    .setLoopTime(6000)
                    .start();

        }
    };

    /**
     * Type 0 opens the banner detail page; type 1 opens the jump link with the token appended when
     * a link exists; any other type does nothing.
     */
    OnClickListener<Ad> adOnClickListener = ad -> {
        if (ad.getAdvertising_type() == 0) {
            NavigationHelper.getInstance().goById(R.id.bannerDetailFragment, BannerDetailFragment.getParam(ad.getDetailUrl()));
        } else if (ad.getAdvertising_type() == 1) {
            if (ad.getJumpLinkUrl() != null)
                NavigationHelper.getInstance().goWebView(UserContext.getInstance().getUrlWithSwzToken(ad.getJumpLinkUrl()).build().toString());
        }
    };

    /**
     * An entry with neither code nor url acts as the more tile; visible entries request the
     * benefit when a car is known and then jump; others show the member dialog.
     */
    OnClickListener<MemberFunction> onClickListener = new OnClickListener<MemberFunction>() {
        @Override
        public void onItemClick(MemberFunction m) {
            if (m.getCode() == null && m.getUrl() == null) {
                NavigationHelper.getInstance().goById(R.id.moreFunctionFragment);
                return;
            }
            if (m.isCanLook() && mCar != null) {
                mViewModel.getBenefitByCode(m.getCode(), mCar.getId());
            }
            if (m.isCanLook()) {
                NavigationHelper.getInstance().dealFunctionJump(mainViewModel, m);

            } else {
                MemberDialogFragment.newInstance(getString(R.string.vip_no1), getString(R.string.vip_desc_not_has1)).show(getChildFragmentManager());
            }

        }
    };
}
