/*
 * Puts two child pages in a ViewPager with a SlidingTabLayout, news first and alarms second, and
 * opens on the index passed through getParam. The order of the fragments list is what gives
 * TAB_NEWS and TAB_ALARM their meaning, so the constants and the list must change together. When
 * offline, onLoadRetry only shows the loading holder; the pages fetch their own data.
 */
package com.quararia.chaoda.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.alarm.AlarmRecordYearFragment;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The message centre: tab 0 the pushed car news, tab 1 the car's alarm records. The argument
 * from getParam picks the tab it opens on.
 */
public class MessageFragment extends BaseFragment {
    /**
     * Page indexes in the ViewPager; they match the order in which initView adds the fragments.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_ALARM = 1;
    /**
     * Argument key read by initView; it is package-private, so callers outside the package go
     * through getParam.
     */
    static final String KEY_TAB = "tab";

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Inject
    PushMessageViewModel pushMessageViewModel;
    @Inject
    AlarmDbViewModel alarmDbViewModel;
    @Inject
    TabIndexViewModel tabIndexViewModel;

    /**
     * getParam(TAB_ALARM) makes the screen open on the alarm records.
     */
    public static Bundle getParam(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB, tab);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("消息中心");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PushMessageFragment.newInstance());
        fragments.add(AlarmRecordYearFragment.newInstance());
        // The titles are listed in the same order as the fragments, so title i labels page i.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments,
                Arrays.asList("资讯", "报警")));
        tab.setViewPager(viewPager);
        // With no arguments, or no tab key, the screen falls back to TAB_NEWS.
        int current = getArguments() == null ? TAB_NEWS : getArguments().getInt(KEY_TAB, TAB_NEWS);
        // Both the pager and the tab strip are set, so the selected tab and the shown page agree
        // from the start.
        viewPager.setCurrentItem(current);
        tab.setCurrentTab(current);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // When offline it shows the holder's loading state; when online there is nothing for this
        // fragment itself to reload.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
