/*
 * Fills the car life tab binding from a 30-slot array. mapBindings walks the inflated tree,
 * putting the root ConstraintLayout in slot 0 and each view whose id appears in sViewsWithIds in
 * the slot mapped to it. The private constructor casts those slots into the base class's
 * parameters. The layout declares no variables, so one dirty bit only marks the rebind owed after
 * construction: invalidateAll sets it and schedules a pass, executeBindings clears it and
 * hasPendingBindings reports whether it is still set.
 */
package com.quararia.chaoda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.R;

public class TabCarLifeFragmentBindingImpl extends TabCarLifeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Each id maps to a distinct slot from 1 to 29; a new id needs a new slot and a larger
        // array size below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.tv_car_num, 4);
        sViewsWithIds.put(R.id.tv_mileage, 5);
        sViewsWithIds.put(R.id.bt_nav, 6);
        sViewsWithIds.put(R.id.tv_shop_name, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.iv_call, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.c_maintain, 11);
        sViewsWithIds.put(R.id.c_next_maintain, 12);
        sViewsWithIds.put(R.id.tag_next_maintain, 13);
        sViewsWithIds.put(R.id.tv_next_maintain_mileage, 14);
        sViewsWithIds.put(R.id.tv_next_maintain_date, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.c_last_maintain, 17);
        sViewsWithIds.put(R.id.tag_last_maintain, 18);
        sViewsWithIds.put(R.id.tv_last_maintain_mileage, 19);
        sViewsWithIds.put(R.id.tv_last_maintain_date, 20);
        sViewsWithIds.put(R.id.c_annual, 21);
        sViewsWithIds.put(R.id.tv_annual_residue, 22);
        sViewsWithIds.put(R.id.tv_annual_date, 23);
        sViewsWithIds.put(R.id.c_renewal, 24);
        sViewsWithIds.put(R.id.tv_renewal_residue, 25);
        sViewsWithIds.put(R.id.tv_renewal_date, 26);
        sViewsWithIds.put(R.id.tv_maintain, 27);
        sViewsWithIds.put(R.id.tv_insurance, 28);
        sViewsWithIds.put(R.id.tv_charging, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TabCarLifeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root in slot 0 plus the 29 ids put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private TabCarLifeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: btNav, the first parameter, reads
        // slot 6 (bt_nav), and view, the last, reads slot 16.
        super(bindingComponent, root, 0
            , (ezy.ui.view.RoundButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.xh.baselibrary.widget.ClickImageView) bindings[9]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ScrollView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            );
        // Casting slot 0 ties this class to a ConstraintLayout root; a different root type fails
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single real bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to views, so clearing the bit is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
