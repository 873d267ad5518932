/*
 * Declares typed references to the coupon detail layout's views and static factories that inflate
 * coupon_detail_fragment or bind to an inflated copy. The non-deprecated forms pass the default
 * DataBindingComponent to the deprecated overloads. As a result, every path ends in
 * inflateInternal or in the parent's bind with the same layout id. The fields are final and set
 * once in the constructor.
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

public abstract class CouponDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvCode;

    /**
     * Views arrive in field order, and the implementation takes each one from its slot in the
     * mapped array.
     */
    protected CouponDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvTitle, android.widget.ImageView ivBack, android.widget.TextView tvName, android.widget.TextView tvPrice, android.widget.TextView tvShopName, android.widget.TextView tvDate, android.widget.TextView tvCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvShopName = tvShopName;
        this.tvDate = tvDate;
        this.tvCode = tvCode;
    }

    @NonNull
    public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root now; a fragment's
        // onCreateView passes false and returns getRoot().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, so the layout id for inflation appears in one place.
        return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_detail_fragment, root, attachToRoot, component);
    }

    public static CouponDetailFragmentBinding bind(@NonNull View view) {
        // Use this for a view inflated elsewhere from coupon_detail_fragment, since the cast in
        // the overload below assumes that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponDetailFragmentBinding)bind(component, view, R.layout.coupon_detail_fragment);
    }
}
