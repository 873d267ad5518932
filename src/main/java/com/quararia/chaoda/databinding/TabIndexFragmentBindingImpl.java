/*
 * Wires the views of one fragment layout into the fields of TabIndexFragmentBinding, and runs an
 * included toolbar binding as its child. Two static tables drive the mapping: sIncludes puts the
 * toolbar1 include in slot 1 under root slot 0, and sViewsWithIds gives every other id a slot from
 * 2 to 23. The public constructor fills a 24-element array through mapBindings, and the private
 * one casts each slot into its superclass field. No variables or observed fields exist, so the
 * dirty flags only record a full invalidation, and refreshes, pending checks and lifecycle changes
 * are passed on to the toolbar binding.
 */
package com.quararia.chaoda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quararia.chaoda.R;
import com.xh.baselibrary.databinding.Toolbar1Binding;

public class TabIndexFragmentBindingImpl extends TabIndexFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 24 must equal the array length given to mapBindings below, since slot numbers
        // in both tables index that one array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar1"},
            new int[] {1},
            new int[] {R.layout.toolbar1});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because 0 is the root and 1 the included toolbar; for example the view
        // with id ad_banner lands in bindings[11] and becomes the Banner argument of the super
        // call.
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_car_logo, 4);
        sViewsWithIds.put(R.id.tv_car_num, 5);
        sViewsWithIds.put(R.id.tv_integral, 6);
        sViewsWithIds.put(R.id.rv_vip, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.iv_car_shop, 9);
        sViewsWithIds.put(R.id.iv_sign, 10);
        sViewsWithIds.put(R.id.ad_banner, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.lottie, 13);
        sViewsWithIds.put(R.id.c_product, 14);
        sViewsWithIds.put(R.id.iv_title, 15);
        sViewsWithIds.put(R.id.rv_product, 16);
        sViewsWithIds.put(R.id.iv_recommend_title, 17);
        sViewsWithIds.put(R.id.tv_recommend, 18);
        sViewsWithIds.put(R.id.tv_mall, 19);
        sViewsWithIds.put(R.id.rv_recommend_product, 20);
        sViewsWithIds.put(R.id.tv_tag, 21);
        sViewsWithIds.put(R.id.tv_more, 22);
        sViewsWithIds.put(R.id.rv_car_news, 23);
    }
    // views
    private final Toolbar1Binding mboundView0;

    public TabIndexFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TabIndexFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each cast must match the type and order of the superclass
        // constructor; the 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[11]
            , (com.quararia.commonui.RoundConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (com.xh.baselibrary.widget.ClickImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.quararia.chaoda.ui.tab.MyScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the root view's tag, which mapBindings read while filling the array.
        this.container.setTag(null);
        this.mboundView0 = (Toolbar1Binding) bindings[1];
        // Registers the toolbar binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value before the first pass, means a rebind is
            // due; only when none is set does the toolbar's state decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so an invalidation that arrives during
            // that run leaves a new bit set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
