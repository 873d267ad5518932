/*
 * Implements the appointment record binding. It finds the root, the included toolbar and seven
 * views by id once, then tracks pending work in a dirty-bit mask guarded by the instance lock.
 * Invalidation, lifecycle changes and execution are each passed on to the toolbar binding, and a
 * whole-object change in the toolbar sets a bit here. The layout binds no expressions, so
 * executing only clears the mask and flushes the toolbar.
 */
package com.selnoria.appointment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnoria.appointment.BR;
import com.selnoria.appointment.R;

public class ActivityAppointRecordBindingImpl extends ActivityAppointRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the included toolbar, and 2 through 8 are the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar1"},
            new int[] {1},
            new int[] {com.xh.baselibrary.R.layout.toolbar1});
        sViewsWithIds = new SparseIntArray();
        // The private constructor indexes these slot numbers directly. For example, the list is
        // slot 7 and the appoint button is slot 8, so changing one side without the other casts
        // the wrong view.
        sViewsWithIds.put(R.id.iv_car_logo, 2);
        sViewsWithIds.put(R.id.tv_car_num, 3);
        sViewsWithIds.put(R.id.tv_car_type, 4);
        sViewsWithIds.put(R.id.tv_change_car, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.tv_appoint, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so pending work is reported until the first execution clears the
     * mask.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppointRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAppointRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base's alphabetical order, so bindings[7] (the list) comes
        // second, after the logo in slot 2.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.xh.baselibrary.databinding.Toolbar1Binding) bindings[1]
            , (com.quararia.commonui.RoundTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.quararia.commonui.RoundTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar to this binding, so the toolbar's rebind requests go through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. The toolbar is invalidated as well so both
                // rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this mask is zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one observed here, and it holds the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.xh.baselibrary.databinding.Toolbar1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.xh.baselibrary.databinding.Toolbar1Binding Toolbar, int fieldId) {
        // A change to a single property is ignored. Only a whole-object change, signalled by the
        // _all id, sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask before the child runs keeps any change that arrives during
            // execution.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as accepted, and nothing is kept.
            return variableSet;
    }
}
