/*
 * Abstract base of the step 3 binding. It holds the eight views that have ids as public final
 * fields, plus the view model reference; the generated subclass supplies setViewModel and the
 * binding logic. The static inflate and bind methods are the entry points. Each hands the layout
 * id to ViewDataBinding, which creates the concrete subclass and fills these fields. Callers then
 * read and change the views directly through the fields.
 */
package com.selnoria.appointment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararia.commonui.RoundTextView;
import com.selnoria.appointment.R;
import com.selnoria.appointment.ui.AppointViewModel;

/**
 * Binding for appoint_step3_fragment: the summary of the choices, the confirm button and the
 * success panel with its back button.
 */
public abstract class AppointStep3FragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSuccess;

    @NonNull
    public final TextView tvAppointDate;

    @NonNull
    public final RoundTextView tvBack;

    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvProjectName;

    @NonNull
    public final TextView tvShopName;

    @Bindable
    protected AppointViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the step 3
     * subclass passes 0.
     */
    protected AppointStep3FragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llSuccess, TextView tvAppointDate, RoundTextView tvBack,
        TextView tvCarType, RoundTextView tvConfirm, TextView tvCouponDesc, TextView tvProjectName,
        TextView tvShopName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSuccess = llSuccess;
        this.tvAppointDate = tvAppointDate;
        this.tvBack = tvBack;
        this.tvCarType = tvCarType;
        this.tvConfirm = tvConfirm;
        this.tvCouponDesc = tvCouponDesc;
        this.tvProjectName = tvProjectName;
        this.tvShopName = tvShopName;
    }

    public abstract void setViewModel(@Nullable AppointViewModel viewModel);

    @Nullable
    public AppointViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AppointStep3FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppointStep3FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root, as LayoutInflater does.
        return ViewDataBinding.<AppointStep3FragmentBinding>inflateInternal(inflater, R.layout.appoint_step3_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AppointStep3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppointStep3FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached and its layout_ attributes are
        // not resolved against any container.
        return ViewDataBinding.<AppointStep3FragmentBinding>inflateInternal(inflater, R.layout.appoint_step3_fragment, null, false, component);
    }

    public static AppointStep3FragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppointStep3FragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view that was already inflated from appoint_step3_fragment; the cast holds only
        // for a view from that layout.
        return (AppointStep3FragmentBinding)bind(component, view, R.layout.appoint_step3_fragment);
    }
}
