/*
 * Exposes typed, final references to the views of the app_fragment layout, among them a calendar
 * container, a calendar view, previous and next arrows, descriptive texts, a list and a next-step
 * button. Static factories either inflate the layout or attach to an existing view. All of them go
 * through the ViewDataBinding base, which builds the concrete subclass and assigns these fields
 * once through the protected constructor.
 */
package com.selnoria.appointment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoria.appointment.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.quararia.commonui.RoundConstraintLayout;
import com.quararia.commonui.RoundTextView;

/**
 * Abstract, so instances come only from the factories below, which return the concrete subclass.
 */
public abstract class AppFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CalendarLayout calendar;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPre;

    @NonNull
    public final RoundConstraintLayout rc;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAppointDate;

    @NonNull
    public final TextView tvAppointDesc;

    @NonNull
    public final TextView tvAppointDesc1;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RoundTextView tvNextStep;

    /**
     * The arguments follow alphabetical field order. The subclass must pass its mapped views in
     * this same order, or a view of the wrong type is cast.
     */
    protected AppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CalendarLayout calendar, CalendarView calendarView, ImageView ivNext, ImageView ivPre,
        RoundConstraintLayout rc, RecyclerView rv, TextView tvAppointDate, TextView tvAppointDesc,
        TextView tvAppointDesc1, TextView tvDate, RoundTextView tvNextStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendar;
        this.calendarView = calendarView;
        this.ivNext = ivNext;
        this.ivPre = ivPre;
        this.rc = rc;
        this.rv = rv;
        this.tvAppointDate = tvAppointDate;
        this.tvAppointDesc = tvAppointDesc;
        this.tvAppointDesc1 = tvAppointDesc1;
        this.tvDate = tvDate;
        this.tvNextStep = tvNextStep;
    }

    @NonNull
    public static AppFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null when none is registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to the given parent only when attachToRoot is true and root is non-null.
        return ViewDataBinding.<AppFragmentBinding>inflateInternal(inflater, R.layout.app_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and never attaches. The caller must add the root view.
        return ViewDataBinding.<AppFragmentBinding>inflateInternal(inflater, R.layout.app_fragment, null, false, component);
    }

    public static AppFragmentBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails at the cast unless the view is the root of an app_fragment layout.
        return (AppFragmentBinding)bind(component, view, R.layout.app_fragment);
    }
}
