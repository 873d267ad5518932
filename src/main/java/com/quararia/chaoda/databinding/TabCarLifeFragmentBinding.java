/*
 * Abstract base for the car life tab layout, exposing its 29 views as public final fields so a
 * fragment can fill and wire them without id lookups. The protected constructor only copies its
 * arguments into the fields in declaration order; a subclass decides which view lands in which
 * parameter. The static inflate and bind overloads all end in inflateInternal or bind with
 * R.layout.tab_car_life_fragment. Those without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). No @Bindable variable is declared, so this binding
 * carries views only.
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

public abstract class TabCarLifeFragmentBinding extends ViewDataBinding {

    /**
     * A subclass casts the mapped view to this RoundButton type, so a different widget type in the
     * layout fails at construction.
     */
    @NonNull
    public final ezy.ui.view.RoundButton btNav;
    /**
     * First of five ConstraintLayout fields; each gets a distinct id in
     * TabCarLifeFragmentBindingImpl, so they are not interchangeable.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cAnnual;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cLastMaintain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cMaintain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cNextMaintain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cRenewal;
    @NonNull
    public final com.xh.baselibrary.widget.ClickImageView ivCall;
    /**
     * ClassicsHeader belongs to the same SmartRefreshLayout library as the smartRefreshLayout
     * field below.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.header.ClassicsHeader refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final android.widget.ScrollView scroll;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.TextView tagLastMaintain;
    @NonNull
    public final android.widget.TextView tagNextMaintain;
    @NonNull
    public final android.widget.TextView tvAnnualDate;
    @NonNull
    public final android.widget.TextView tvAnnualResidue;
    @NonNull
    public final android.widget.TextView tvCarNum;
    @NonNull
    public final android.widget.TextView tvCharging;
    @NonNull
    public final android.widget.TextView tvInsurance;
    @NonNull
    public final android.widget.TextView tvLastMaintainDate;
    @NonNull
    public final android.widget.TextView tvLastMaintainMileage;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvMaintain;
    @NonNull
    public final android.widget.TextView tvMileage;
    @NonNull
    public final android.widget.TextView tvNextMaintainDate;
    @NonNull
    public final android.widget.TextView tvNextMaintainMileage;
    @NonNull
    public final android.widget.TextView tvRenewalDate;
    @NonNull
    public final android.widget.TextView tvRenewalResidue;
    @NonNull
    public final android.widget.TextView tvShopName;
    /**
     * Typed only as View, so any widget carrying the id view fits without a cast failure.
     */
    @NonNull
    public final android.view.View view;

    /**
     * Arguments arrive in alphabetical field order, not layout order; a new view needs a matching
     * parameter here and in the subclass call.
     */
    protected TabCarLifeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ezy.ui.view.RoundButton btNav, androidx.constraintlayout.widget.ConstraintLayout cAnnual,
        androidx.constraintlayout.widget.ConstraintLayout cLastMaintain,
        androidx.constraintlayout.widget.ConstraintLayout cMaintain,
        androidx.constraintlayout.widget.ConstraintLayout cNextMaintain,
        androidx.constraintlayout.widget.ConstraintLayout cRenewal,
        com.xh.baselibrary.widget.ClickImageView ivCall,
        com.scwang.smartrefresh.layout.header.ClassicsHeader refresh,
        androidx.recyclerview.widget.RecyclerView rv, android.widget.ScrollView scroll,
        com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout,
        android.widget.TextView tagLastMaintain, android.widget.TextView tagNextMaintain,
        android.widget.TextView tvAnnualDate, android.widget.TextView tvAnnualResidue,
        android.widget.TextView tvCarNum, android.widget.TextView tvCharging,
        android.widget.TextView tvInsurance, android.widget.TextView tvLastMaintainDate,
        android.widget.TextView tvLastMaintainMileage, android.widget.TextView tvLocation,
        android.widget.TextView tvMaintain, android.widget.TextView tvMileage,
        android.widget.TextView tvNextMaintainDate, android.widget.TextView tvNextMaintainMileage,
        android.widget.TextView tvRenewalDate, android.widget.TextView tvRenewalResidue,
        android.widget.TextView tvShopName, android.view.View view) {
        // _localFieldCount sizes the base class's table of observed fields; the implementation
        // passes 0 since nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btNav = btNav;
        this.cAnnual = cAnnual;
        this.cLastMaintain = cLastMaintain;
        this.cMaintain = cMaintain;
        this.cNextMaintain = cNextMaintain;
        this.cRenewal = cRenewal;
        this.ivCall = ivCall;
        this.refresh = refresh;
        this.rv = rv;
        this.scroll = scroll;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tagLastMaintain = tagLastMaintain;
        this.tagNextMaintain = tagNextMaintain;
        this.tvAnnualDate = tvAnnualDate;
        this.tvAnnualResidue = tvAnnualResidue;
        this.tvCarNum = tvCarNum;
        this.tvCharging = tvCharging;
        this.tvInsurance = tvInsurance;
        this.tvLastMaintainDate = tvLastMaintainDate;
        this.tvLastMaintainMileage = tvLastMaintainMileage;
        this.tvLocation = tvLocation;
        this.tvMaintain = tvMaintain;
        this.tvMileage = tvMileage;
        this.tvNextMaintainDate = tvNextMaintainDate;
        this.tvNextMaintainMileage = tvNextMaintainMileage;
        this.tvRenewalDate = tvRenewalDate;
        this.tvRenewalResidue = tvRenewalResidue;
        this.tvShopName = tvShopName;
        this.view = view;
    }

    @NonNull
    public static TabCarLifeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so results match the deprecated overload called
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabCarLifeFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false with a non-null root only
        // borrows its layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tab_car_life_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TabCarLifeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabCarLifeFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the root's XML layout params are not resolved against a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tab_car_life_fragment, null, false, component);
    }

    public static TabCarLifeFragmentBinding bind(@NonNull View view) {
        // Wraps a view that was inflated without data binding, provided it came from the same
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabCarLifeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from tab_car_life_fragment, since bind picks the
        // binding class by that layout id.
        return (TabCarLifeFragmentBinding)bind(component, view, R.layout.tab_car_life_fragment);
    }
}
