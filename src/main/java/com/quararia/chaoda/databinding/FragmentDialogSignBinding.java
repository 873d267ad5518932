/*
 * Holds the single SignInView of the sign-in dialog layout and supplies static factories that
 * inflate fragment_dialog_sign or bind to an inflated copy. The non-deprecated factories pass the
 * default DataBindingComponent to the deprecated ones. So every inflation ends in inflateInternal,
 * and every bind ends in the parent's bind with the same layout id.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.R;
import com.quararia.chaoda.widget.SignInView;

public abstract class FragmentDialogSignBinding extends ViewDataBinding {

    @NonNull
    public final SignInView signView;

    protected FragmentDialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SignInView signView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here, and final afterwards.
        this.signView = signView;
    }

    @NonNull
    public static FragmentDialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A fragment's onCreateView passes false here and returns getRoot().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_sign, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving it to the caller to decide where the root
        // goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_sign, null, false, component);
    }

    public static FragmentDialogSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogSignBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_dialog_sign.
        return (FragmentDialogSignBinding)bind(component, view, R.layout.fragment_dialog_sign);
    }
}
