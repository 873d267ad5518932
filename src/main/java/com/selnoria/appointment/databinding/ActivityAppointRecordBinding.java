/*
 * Exposes typed, final references to the views of the appointment record layout, including an
 * included toolbar binding, plus static factories that inflate the layout or attach to an existing
 * view. All factories hand off to the ViewDataBinding base, which creates the concrete subclass
 * and fills these fields through the protected constructor.
 */
package com.selnoria.appointment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoria.appointment.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.commonui.RoundTextView;
import com.xh.baselibrary.databinding.Toolbar1Binding;

public abstract class ActivityAppointRecordBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivCarLogo;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final Toolbar1Binding toolbar;

    @NonNull
    public final RoundTextView tvAppoint;

    @NonNull
    public final TextView tvCarNum;

    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final RoundTextView tvChangeCar;

    /**
     * Parameters come in alphabetical field order, not layout order. The subclass maps its binding
     * slots onto them, so the order here and the order of the subclass's casts must match.
     */
    protected ActivityAppointRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView ivCarLogo, RecyclerView rv,
        SmartRefreshLayout smartRefreshLayout, Toolbar1Binding toolbar, RoundTextView tvAppoint,
        TextView tvCarNum, TextView tvCarType, RoundTextView tvChangeCar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCarLogo = ivCarLogo;
        this.rv = rv;
        this.smartRefreshLayout = smartRefreshLayout;
        this.toolbar = toolbar;
        this.tvAppoint = tvAppoint;
        this.tvCarNum = tvCarNum;
        this.tvCarType = tvCarType;
        this.tvChangeCar = tvChangeCar;
    }

    @NonNull
    public static ActivityAppointRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the inflated tree to that parent. With a
        // null root, the flag is ignored.
        return ViewDataBinding.<ActivityAppointRecordBinding>inflateInternal(inflater, R.layout.activity_appoint_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppointRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the tree is never attached. The caller must add the
        // returned root view itself.
        return ViewDataBinding.<ActivityAppointRecordBinding>inflateInternal(inflater, R.layout.activity_appoint_record, null, false, component);
    }

    public static ActivityAppointRecordBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppointRecordBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an activity_appoint_record layout, or the cast fails.
        return (ActivityAppointRecordBinding)bind(component, view, R.layout.activity_appoint_record);
    }
}
