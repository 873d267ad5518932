/*
 * Fills the fields of TabMineFragmentBinding from a 36-slot array and keeps the included toolbar
 * binding in step with this one. sIncludes puts the toolbar2 include in slot 1 under root slot 0,
 * and sViewsWithIds gives every other view id a slot from 2 to 35; mapBindings then fills those
 * slots. Two bits make up the dirty state: 0x1 marks a change reported by the toolbar as observed
 * field 0, and 0x2 marks a full invalidation. invalidateAll sets the flags and requestRebind
 * schedules a pass, in which executeBindings clears them and runs the toolbar's own bindings.
 */
package com.quararia.chaoda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quararia.chaoda.BR;
import com.quararia.chaoda.R;

public class TabMineFragmentBindingImpl extends TabMineFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 36 must match the array length passed to mapBindings, since both tables index
        // the same array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar2"},
            new int[] {1},
            new int[] {R.layout.toolbar2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        // For example container maps to slot 3, and bindings[3] becomes the fourth view argument
        // of the super call, which fills the container field.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.headpic, 4);
        sViewsWithIds.put(R.id.ll_person_info, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.bt_sign, 8);
        sViewsWithIds.put(R.id.iv_title, 9);
        sViewsWithIds.put(R.id.tv_vip_desc, 10);
        sViewsWithIds.put(R.id.tv_member, 11);
        sViewsWithIds.put(R.id.c_integral, 12);
        sViewsWithIds.put(R.id.tv1, 13);
        sViewsWithIds.put(R.id.tv_integral_desc, 14);
        sViewsWithIds.put(R.id.tv_integral_number, 15);
        sViewsWithIds.put(R.id.c_coupon, 16);
        sViewsWithIds.put(R.id.tv2, 17);
        sViewsWithIds.put(R.id.tv_coupon_desc, 18);
        sViewsWithIds.put(R.id.tv_coupon_number, 19);
        sViewsWithIds.put(R.id.tv_all, 20);
        sViewsWithIds.put(R.id.tv_status1, 21);
        sViewsWithIds.put(R.id.tv_status2, 22);
        sViewsWithIds.put(R.id.tv_status3, 23);
        sViewsWithIds.put(R.id.tv_status4, 24);
        sViewsWithIds.put(R.id.tv_tb_order, 25);
        sViewsWithIds.put(R.id.tv_collection, 26);
        sViewsWithIds.put(R.id.tv_garage, 27);
        sViewsWithIds.put(R.id.tv_insuranceSearch, 28);
        sViewsWithIds.put(R.id.tv_cert, 29);
        sViewsWithIds.put(R.id.tv_explain, 30);
        sViewsWithIds.put(R.id.tv_about, 31);
        sViewsWithIds.put(R.id.tv_feedback, 32);
        sViewsWithIds.put(R.id.iv_share, 33);
        sViewsWithIds.put(R.id.iv_recommend_inner, 34);
        sViewsWithIds.put(R.id.iv_scan, 35);
    }

    public TabMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private TabMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the toolbar at index 0, matching the case in
        // onFieldChange; slot 1 holds a Toolbar2Binding rather than a view, so it is cast to that
        // type.
        super(bindingComponent, root, 1
            , (ezy.ui.view.RoundButton) bindings[8]
            , (com.quararia.commonui.RoundConstraintLayout) bindings[16]
            , (com.quararia.commonui.RoundConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (com.xh.baselibrary.widget.ClickImageView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.xh.baselibrary.widget.BounceScrollView) bindings[2]
            , (com.xh.baselibrary.databinding.Toolbar2Binding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.quararia.chaoda.widget.TextViewWithNum) bindings[21]
            , (com.quararia.chaoda.widget.TextViewWithNum) bindings[22]
            , (com.quararia.chaoda.widget.TextViewWithNum) bindings[23]
            , (com.quararia.chaoda.widget.TextViewWithNum) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            );
        // root is bindings[0]; clearing its tag drops the marker that mapBindings read.
        this.root.setTag(null);
        // Makes this binding the toolbar binding's parent, so its rebind requests are routed here.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits, 0x1 included, with the
                // full-invalidation bit alone.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, including the all-ones start value, means a pass is due; only when
            // it is zero is the toolbar asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.xh.baselibrary.databinding.Toolbar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.xh.baselibrary.databinding.Toolbar2Binding Toolbar, int fieldId) {
        // Only the catch-all id BR._all sets bit 0x1 and returns true; any other fieldId is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps the full-invalidation bit if it is already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the toolbar runs means a change reported during its pass sets a bit
            // again and shows up as pending afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
