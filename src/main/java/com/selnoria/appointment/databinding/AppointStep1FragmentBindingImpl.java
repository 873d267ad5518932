/*
 * Pushes two LiveData values of the view model into the step 1 views: isMaintain picks which of
 * the maintain and fix views is selected, and currentShop shows or hides the label button. A
 * change only sets a bit in mDirtyFlags and asks for a rebind; the bit comes from setViewModel,
 * invalidateAll, or a LiveData callback through onFieldChange. executeBindings then takes and
 * clears the bits and updates only the views whose inputs changed.
 */
package com.selnoria.appointment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;

import com.selnoria.appointment.BR;
import com.selnoria.appointment.R;
import com.selnoria.appointment.ui.AppointViewModel;

/**
 * Binds viewModel.isMaintain to the selected state of the maintain / fix choices and
 * viewModel.currentShop to the "own shop" label.
 */
public class AppointStep1FragmentBindingImpl extends AppointStep1FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression, mapped to their slot in the bindings array.
        // Slots 0 to 3 are the root and the three views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 4);
        sViewsWithIds.put(R.id.spinner_car, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.spinner_shop, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.tv_next_step, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppointStep1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, three bound views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppointStep1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, with ids 0 and 1; onFieldChange and updateLiveDataRegistration
        // use the same ids.
        super(bindingComponent, root, 2
            , (ezy.ui.view.RoundButton) bindings[1]
            , (org.angmarch.views.NiceSpinner) bindings[5]
            , (org.angmarch.views.NiceSpinner) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.quararia.commonui.RoundTextView) bindings[9]
            );
        this.btLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFix.setTag(null);
        this.tvMaintain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone forces a full bind, because both view masks, 0xd and 0xe, contain
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable here; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AppointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AppointViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is in both view masks, so a new view model re-reads both values and moves the
            // LiveData observers onto its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMaintain((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentShop((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMaintain(MediatorLiveData<Boolean> ViewModelIsMaintain, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class schedule a
        // rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentShop(MediatorLiveData<Boolean> ViewModelCurrentShop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during binding therefore sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointViewModel viewModel = mViewModel;
        boolean viewModelIsMaintain = false;
        boolean viewModelCurrentShop = false;

        // 0xf matches any flag. 0xd means isMaintain, viewModel or full invalidation; 0xe means
        // the same with currentShop in place of isMaintain.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With no view model, slot 0 is registered with null, which drops any old
                // observer, and the value stays false. safeUnbox also turns a null Boolean into
                // false.
                MediatorLiveData<Boolean> viewModelIsMaintainLive = viewModel != null ? viewModel.isMaintain : null;
                updateLiveDataRegistration(0, viewModelIsMaintainLive);
                viewModelIsMaintain = ViewDataBinding.safeUnbox(viewModelIsMaintainLive != null ? viewModelIsMaintainLive.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                MediatorLiveData<Boolean> viewModelCurrentShopLive = viewModel != null ? viewModel.currentShop : null;
                updateLiveDataRegistration(1, viewModelCurrentShopLive);
                viewModelCurrentShop = ViewDataBinding.safeUnbox(viewModelCurrentShopLive != null ? viewModelCurrentShopLive.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Exactly one of the two views is selected; when isMaintain is false or unset, fix is
            // the selected one.
            this.tvMaintain.setSelected(viewModelIsMaintain);
            this.tvFix.setSelected(!viewModelIsMaintain);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // GONE, not INVISIBLE, so the label takes no room when currentShop is false or null.
            this.btLabel.setVisibility(viewModelCurrentShop ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Starts as all ones, but invalidateAll in the constructor replaces it with 0x8 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isMaintain
        flag 1 (0x2L): viewModel.currentShop
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
