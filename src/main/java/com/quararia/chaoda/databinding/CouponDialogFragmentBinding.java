/*
 * Gives typed access to the coupon dialog layout's close button and list, and supplies static
 * factories to inflate or bind it. Inflation comes in two shapes: with a parent and attach flag
 * for a fragment's onCreateView, and without a parent for content the caller places itself. Both
 * go through the deprecated overloads that take a component and end in inflateInternal with
 * coupon_dialog_fragment.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;

public abstract class CouponDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView close;
    /**
     * Callers set up the list's adapter and layout manager; the binding only holds the reference.
     */
    @NonNull
    public final RecyclerView rv;

    protected CouponDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView close, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.rv = rv;
    }

    @NonNull
    public static CouponDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CouponDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CouponDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root's layout attributes have no
        // parent to apply to, and the container it is later placed in decides its size.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CouponDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_dialog_fragment, null, false, component);
    }

    public static CouponDialogFragmentBinding bind(@NonNull View view) {
        // Expects a view inflated from coupon_dialog_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponDialogFragmentBinding)bind(component, view, R.layout.coupon_dialog_fragment);
    }
}
