/*
 * Exposes typed references to the views of the activity_appoint layout, including an included
 * toolbar binding, plus static factories that either inflate that layout or attach to a view that
 * is already inflated. Every factory hands off to the ViewDataBinding base, which builds the
 * concrete subclass and fills the final fields through the protected constructor.
 */
package com.selnoria.appointment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoria.appointment.R;
import com.xh.baselibrary.databinding.Toolbar1Binding;
import com.quararia.commonui.NoScrollViewPager;

public abstract class ActivityAppointBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final Toolbar1Binding toolbar;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Only a subclass calls this, passing views it has already found in the inflated tree. The
     * fields are final, so they stay fixed for the life of the binding.
     */
    protected ActivityAppointBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv, Toolbar1Binding toolbar, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityAppointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which can be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the new tree to that parent. With a null
        // root, the flag has no effect.
        return ViewDataBinding.<ActivityAppointBinding>inflateInternal(inflater, R.layout.activity_appoint, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the tree is inflated on its own and never attached. The
        // caller must add the returned root view itself.
        return ViewDataBinding.<ActivityAppointBinding>inflateInternal(inflater, R.layout.activity_appoint, null, false, component);
    }

    public static ActivityAppointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppointBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_appoint layout. The cast relies on the base
        // resolving that layout id to this binding type.
        return (ActivityAppointBinding)bind(component, view, R.layout.activity_appoint);
    }
}
