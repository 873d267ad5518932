package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.model.mall.OrderCount;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.car.CarMapFragment;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Hosts the four bottom tabs and switches child fragments with show/hide, keeping each one alive
 * after its first visit.
 */
public class TabMainFragment extends AbsBaseFragment<TabMainViewModel> {

    public static TabMainFragment newInstance() {
        return new TabMainFragment();
    }

    @BindView(R.id.ll)
    LinearLayout linearLayout;

    private List<Badge> badgeViews;
    private List<LottieAnimationView> tabs;

    @Override
    public void onLoadRetry() {
        mViewModel.getOrderCount();
    }

    @Override
    public boolean initView() {
        EventBus.getDefault().register(this);
        // Private-chat unread counts are forwarded as MESSAGE_SIGN_CAR_LIFE events, which
        // messageEvent turns into the badge on tab 1.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.MESSAGE_SIGN_CAR_LIFE, i));
            }
        }, Conversation.ConversationType.PRIVATE);
        switchFragment(TabIndexFragment.class.getSimpleName());
        List<View> childViews = Tool.getAllChildViews(linearLayout);
        badgeViews = new ArrayList<>();
        tabs = new ArrayList<>();
        for (int i = 0; i < childViews.size(); i++) {
            View v = childViews.get(i);
            // Children are renumbered by position, and the click handler relies on those ids:
            // LinearLayouts sit at even ids and the animations at odd ids.
            v.setId(i);
            if (v instanceof LinearLayout) {
                // Each tab is a LinearLayout followed by its LottieAnimationView, so id / 2 is the tab index
                v.setOnClickListener(v1 -> {
                    int id = v1.getId();
                    // The animation view is always the next child after its tab, so id 4 uses
                    // child 5.
                    LottieAnimationView imageView = (LottieAnimationView) childViews.get(id + 1);
                    switch (id / 2) {
                        case 0:
                            switchFragment(TabIndexFragment.class.getSimpleName());
                            break;
                        case 1:
                            switchFragment(TabCarLifeFragment.class.getSimpleName());
                            break;
                        case 2:
                            switchFragment(CarMapFragment.class.getSimpleName());
                            break;
                        case 3:
                            switchFragment(TabMineFragment.class.getSimpleName());
                            break;
                    }
                    imageView.playAnimation();
                    for (int j = 0; j < tabs.size(); j++) {
                        // Every other tab's animation is reset to frame 0, so only the selected
                        // icon stays animated.
                        if (j != id / 2) {
                            tabs.get(j).cancelAnimation();
                            tabs.get(j).setProgress(0);
                        }
                    }
                });
                Badge badgeView = new QBadgeView(getContext()).bindTarget(v)
                        .setBadgeGravity(8388661)
                        .setGravityOffset(15, 5, true);
                badgeViews.add(badgeView);
            }
            if (v instanceof LottieAnimationView) {
                LottieAnimationView animationView = (LottieAnimationView) v;
                animationView.setSpeed(2);
                // Child 1 is the home tab's animation, and it plays at startup to match the
                // fragment shown first.
                if (v.getId() == 1) {
                    animationView.playAnimation();
                }
                tabs.add(animationView);
                // Positions 1, 3, 5 and 7 map to the four tab animations, in the same order as the
                // switch cases above.
                if (i == 1) {
                    animationView.setAnimation("tab_home.json");
                } else if (i == 3) {
                    animationView.setAnimation("tab_car.json");
                } else if (i == 5) {
                    animationView.setAnimation("tab_super_car.json");
                } else if (i == 7) {
                    animationView.setAnimation("tab_user.json");
                }
            }
        }
        return false;
    }

    @Override
    public void initViewModel() {
        mViewModel.orderCount.observe(getViewLifecycleOwner(), baseResponse -> {
            if (baseResponse.isSuccess()) {
                OrderCount orderCount = baseResponse.getData();
                int unReadCount = orderCount.getNotPayCount().intValue() + orderCount.getNotSendCount().intValue() + orderCount.getNotReceiveCount().intValue();
                if (unReadCount > 0) {
                    // Badge index 3 is the fourth tab, and its count is the number of unpaid,
                    // unsent and unreceived orders added together.
                    badgeViews.get(3).setBadgeNumber(unReadCount);
                } else {
                    badgeViews.get(3).hide(true);
                }
            }
        });
    }

    public Fragment lastFragment = null;

    /**
     * The tag lookup reuses a fragment that is already attached, so a tab is never added twice.
     */
    private void switchFragment(String name) {
        Fragment fragment = null;
        if (name.equals(TabIndexFragment.class.getSimpleName())) {
            fragment = getChildFragmentManager().findFragmentByTag(name);
            if (fragment == null) {
                fragment = TabIndexFragment.newInstance();
            }
        } else if (name.equals(TabCarLifeFragment.class.getSimpleName())) {
            fragment = getChildFragmentManager().findFragmentByTag(name);
            if (fragment == null) {
                fragment = TabCarLifeFragment.newInstance();
            }
        } else if (name.equals(CarMapFragment.class.getSimpleName())) {
            fragment = getChildFragmentManager().findFragmentByTag(name);
            if (fragment == null) {
                fragment = CarMapFragment.newInstance();
            }
        } else if (name.equals(TabMineFragment.class.getSimpleName())) {
            fragment = getChildFragmentManager().findFragmentByTag(name);
            if (fragment == null) {
                fragment = TabMineFragment.newInstance();
            }
        }
        // Selecting the tab that is already showing makes no transaction.
        if (lastFragment == fragment)
            return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A fragment is added only on its first visit; after that it is just shown again.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, name);
        }
        transaction.show(fragment);
        if (lastFragment != null)
            transaction.hide(lastFragment);

        lastFragment = fragment;
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage<Integer> message) {
        if (message.getType().equals(EventBusMessageType.MESSAGE_SIGN_HOME)) {
            if (message.getData() > 0)
                badgeViews.get(0).setBadgeNumber(message.getData());
            else
                badgeViews.get(0).hide(true);
        } else if (message.getType().equals(EventBusMessageType.MESSAGE_SIGN_CAR_LIFE)) {
            if (message.getData() > 0)
                badgeViews.get(1).setBadgeNumber(message.getData());
            else
                badgeViews.get(1).hide(true);
        } else if (message.getType().equals(EventBusMessageType.MESSAGE_SIGN_MINE)) {
            if (message.getData() > 0)
                badgeViews.get(3).setBadgeNumber(message.getData());
            else
                badgeViews.get(3).hide(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the EventBus subscription made in initView; the Rong observer added there is
        // not removed here.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initDigger(AppComponent mAppComponent) {
        mAppComponent.inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time this fragment becomes visible again, it posts CAR_CHANGE and refreshes the
        // order-count badge.
        if (!hidden) {
            EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
            mViewModel.getOrderCount();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public int layoutId() {
        return R.layout.tab_main_fragment;
    }
}
