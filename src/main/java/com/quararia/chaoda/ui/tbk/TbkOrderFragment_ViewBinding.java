/*
 * Connects TbkOrderFragment's annotated fields and its back-click handler to views found under a
 * root view, and undoes that on unbind. The constructor looks up each required view by id and
 * fails if one is missing or of the wrong type. unbind may run only once, because a second call
 * finds target cleared and throws.
 */
package com.quararia.chaoda.ui.tbk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class TbkOrderFragment_ViewBinding implements Unbinder {
    private TbkOrderFragment target;

    private View ivBackView;

    @UiThread
    public TbkOrderFragment_ViewBinding(final TbkOrderFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        ivBackView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap does not
        // navigate up twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw instead of silently
        // running again.
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer holds it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
