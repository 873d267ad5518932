/*
 * Abstract base for the member dialog layout: it holds six views as public final fields and a
 * nullable view model that subclasses store through setViewModel. Every static factory ends in
 * inflateInternal or bind with R.layout.fragment_member_dialog. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so the deprecated forms carry the real
 * work. The protected constructor only records the views it is handed, so their order must match
 * what a subclass passes.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.dialog.MemberDialogFragmentViewModel;

public abstract class FragmentMemberDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.xh.baselibrary.widget.ClickImageView ivOpen;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvSign;
    /**
     * Null until setViewModel runs; getViewModel returns whatever was last stored, including null.
     */
    @Bindable
    protected MemberDialogFragmentViewModel mViewModel;

    protected FragmentMemberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView iv, android.widget.ImageView ivClose,
        com.xh.baselibrary.widget.ClickImageView ivOpen, android.widget.LinearLayout ll,
        android.widget.TextView tvDesc, android.widget.TextView tvSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivClose = ivClose;
        this.ivOpen = ivOpen;
        this.ll = ll;
        this.tvDesc = tvDesc;
        this.tvSign = tvSign;
    }

    public abstract void setViewModel(@Nullable MemberDialogFragmentViewModel viewModel);

    @Nullable
    public MemberDialogFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component) {
        // As with LayoutInflater, a non-null root with attachToRoot false only lends its layout
        // params, while true also adds the inflated tree to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root view's layout params from XML are not resolved against any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_dialog, null, false, component);
    }

    public static FragmentMemberDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_member_dialog, since bind picks
        // the binding by that layout id.
        return (FragmentMemberDialogBinding)bind(component, view, R.layout.fragment_member_dialog);
    }
}
