/*
 * Checks the module's generated data-binding mapper under Robolectric. Each layout is inflated
 * with a themed context and handed to DataBinderMapperImpl.getDataBinder. The returned binding is
 * then cast to its layout's class so its view fields can be checked. A layout the mapper does not
 * own must give null, which leaves it to another module's mapper.
 */
package com.quararia.chaoda;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.databinding.CouponDialogFragmentBinding;
import com.quararia.chaoda.databinding.FragmentDialogSignBinding;
import com.quararia.chaoda.databinding.TabMineFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * The AppCompat theme is wrapped around the application so that layouts using AppCompat
     * widgets or theme attributes can inflate; the bare application context carries no such theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * Fails the test when the mapper has no binding for the layout, and proves the binding wraps
     * the very view that was inflated rather than a new one. The null first argument is the
     * binding component, which none of these layouts needs.
     */
    private ViewDataBinding bind(int layout) {
        View root = LayoutInflater.from(context).inflate(layout, null, false);
        ViewDataBinding binding = mapper.getDataBinder(null, root, layout);
        assertNotNull(binding);
        assertSame(root, binding.getRoot());
        return binding;
    }

    @Test
    public void everyLayoutOfTheModuleBindsItsViews() {
        FragmentDialogSignBinding sign = (FragmentDialogSignBinding) bind(R.layout.fragment_dialog_sign);
        assertNotNull(sign.signView);
        CouponDialogFragmentBinding coupon = (CouponDialogFragmentBinding) bind(R.layout.coupon_dialog_fragment);
        assertNotNull(coupon.close);
        assertNotNull(coupon.rv);
        TabMineFragmentBinding mine = (TabMineFragmentBinding) bind(R.layout.tab_mine_fragment);
        // The double field reaches into the binding of the layout that tab_mine_fragment includes
        // under the id toolbar.
        assertNotNull(mine.toolbar.toolbar);
        assertNotNull(mine.tvStatus4);
        // These three layouts are only checked to bind at all and to keep the inflated root.
        bind(R.layout.tab_index_fragment);
        bind(R.layout.tab_car_life_fragment);
        bind(R.layout.fragment_member_dialog);
    }

    @Test
    public void layoutsOfOtherModulesAreLeftToTheirMappers() {
        View root = LayoutInflater.from(context).inflate(R.layout.item_feedback, null, false);
        assertNull(mapper.getDataBinder(null, root, R.layout.item_feedback));
    }
}
