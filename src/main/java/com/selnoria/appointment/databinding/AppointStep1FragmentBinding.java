/*
 * Exposes typed, final references to the views of the first appointment step layout, with two
 * spinners, a label button, several texts and a next-step button, and holds one bindable view
 * model. Static factories inflate the layout or attach to an existing view, and all of them go
 * through the ViewDataBinding base. The view model is written only through the abstract setter,
 * which the concrete subclass implements, and the getter reads it back.
 */
package com.selnoria.appointment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnoria.appointment.R;
import com.selnoria.appointment.ui.AppointViewModel;
import com.quararia.commonui.RoundTextView;

import ezy.ui.view.RoundButton;

import org.angmarch.views.NiceSpinner;

public abstract class AppointStep1FragmentBinding extends ViewDataBinding {
    @NonNull
    public final RoundButton btLabel;

    @NonNull
    public final NiceSpinner spinnerCar;

    @NonNull
    public final NiceSpinner spinnerShop;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvFix;

    @NonNull
    public final TextView tvMaintain;

    @NonNull
    public final RoundTextView tvNextStep;

    /**
     * Only a subclass writes this field, through setViewModel, and getViewModel reads it back.
     */
    @Bindable
    protected AppointViewModel mViewModel;

    /**
     * The views arrive in alphabetical field order, and the subclass must supply them in the same
     * order.
     */
    protected AppointStep1FragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundButton btLabel, NiceSpinner spinnerCar, NiceSpinner spinnerShop,
        TextView tv, TextView tv1, TextView tv3, TextView tvFix, TextView tvMaintain,
        RoundTextView tvNextStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLabel = btLabel;
        this.spinnerCar = spinnerCar;
        this.spinnerShop = spinnerShop;
        this.tv = tv;
        this.tv1 = tv1;
        this.tv3 = tv3;
        this.tvFix = tvFix;
        this.tvMaintain = tvMaintain;
        this.tvNextStep = tvNextStep;
    }

    /**
     * Accepts null, which clears the view model.
     */
    public abstract void setViewModel(@Nullable AppointViewModel viewModel);

    @Nullable
    public AppointViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static AppointStep1FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppointStep1FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the tree to that parent. With a null root,
        // the flag has no effect.
        return ViewDataBinding.<AppointStep1FragmentBinding>inflateInternal(inflater, R.layout.appoint_step1_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AppointStep1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppointStep1FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and never attaches, so the caller must add the root view.
        return ViewDataBinding.<AppointStep1FragmentBinding>inflateInternal(inflater, R.layout.appoint_step1_fragment, null, false, component);
    }

    public static AppointStep1FragmentBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppointStep1FragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an appoint_step1_fragment layout, or the cast fails.
        return (AppointStep1FragmentBinding)bind(component, view, R.layout.appoint_step1_fragment);
    }
}
