/*
 * Hosts the three-step appointment flow: a pager of three step fragments with a three-column step
 * indicator above it. The view model's step value drives navigation. When it changes, the
 * indicator decoration is rebuilt for that step and the pager jumps to that page. Swiping the
 * pager only moves the indicator adapter's highlighted index. The toolbar back button and the
 * system back key follow one rule: step back while past the first page with no appointment result,
 * otherwise close.
 */
package com.selnoria.appointment.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.selnoria.appointment.R;
import com.selnoria.appointment.adapter.StepAdapter;
import com.selnoria.appointment.databinding.ActivityAppointBinding;
import com.selnoria.appointment.di.DaggerAppointComponent;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多步骤预约activity
 */
public class AppointActivity extends AbsDataBindingBaseActivity<AppointViewModel, ActivityAppointBinding> {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppointActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled in initData and read by index by the pager adapter, so list order is page order and
     * index 0 is step one.
     */
    private List<Fragment> fragments;

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(AppointStep1Fragment.newInstance());
        fragments.add(AppointStep2Fragment.newInstance());
        fragments.add(AppointStep3Fragment.newInstance());
    }

    @Override
    protected void initDigger() {
        DaggerAppointComponent.builder().build().inject(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_appoint;
    }

    @Override
    public void initView() {
        mViewBinding.toolbar.tvTitle.setText("预约");
        // A limit of 3 covers all three pages, so the step fragments keep their views while the
        // user moves between steps.
        mViewBinding.viewPager.setOffscreenPageLimit(3);
        mViewBinding.toolbar.ivBack.setOnClickListener(v -> {
            // Once appointResult holds a value, back closes the activity from whatever page is
            // showing.
            if (mViewBinding.viewPager.getCurrentItem() > 0 && mViewModel.appointResult.getValue() == null) {
                //当currentItem大于0时，返回上一页
                mViewModel.step.setValue(mViewBinding.viewPager.getCurrentItem() - 1);
            } else {
                //关闭预约页面
                finish();
            }
        });
        // Three columns, one cell for each step label below.
        mViewBinding.rv.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.rv.addItemDecoration(new AppointStepDecoration(1));
        List<String> steps = Arrays.asList("选车选服务", "选择时间", "确认");
        StepAdapter stepAdapter = new StepAdapter(this, steps);
        mViewBinding.rv.setAdapter(stepAdapter);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                stepAdapter.changeIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public void observer() {
        mViewModel.step.observe(this, integer -> {
            // Replaces the decoration added in initView rather than stacking another one. The new
            // decoration takes the one-based step, so step 1 gives AppointStepDecoration(2).
            mViewBinding.rv.removeItemDecorationAt(0);
            mViewBinding.rv.addItemDecoration(new AppointStepDecoration(integer + 1));
            mViewBinding.viewPager.setCurrentItem(integer);
        });
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the toolbar back handler so both follow the same
        // rule.
        mViewBinding.toolbar.ivBack.performClick();
    }

    @Override
    public void load() {

    }
}
