/*
 * Gives fragments one lifecycle: injection, a view model resolved from the subclass's type
 * argument, a loading-state wrapper around the layout, ButterKnife binding and then a first load.
 * The subclass supplies the five abstract hooks, and mViewModel, mHolder and the bound fields are
 * the shared state those hooks work on. The wrapper, not the inflated layout, becomes the
 * fragment's root view.
 */
package com.quararia.chaoda.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.xh.baselibrary.model.ViewModelFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Base for screens with one view model of the class named as VM. On view creation: initDigger,
 * the view model (from the injected factory; left null when initDigger injects nothing), the
 * layout with its bound views, initView (a true return pads the view below the status bar),
 * initViewModel, then onLoadRetry for the first load. Gloading's retry calls onLoadRetry again.
 */
public abstract class AbsBaseFragment<VM extends ViewModel> extends Fragment {
    /**
     * Written only by injection in initDigger; package-private so AbsBaseFragment_MembersInjector
     * can set it.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    protected VM mViewModel;
    protected Gloading.Holder mHolder;
    private View view;
    private Unbinder unbinder;

    public abstract int layoutId();

    public abstract boolean initView();

    public abstract void onLoadRetry();

    public abstract void initViewModel();

    public abstract void initDigger(AppComponent appComponent);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first, because the next line reads viewModelFactory.
        initDigger(DaggerAppComponent.builder().build());
        if (viewModelFactory != null) {
            // Scoped to this fragment; viewModelClass() picks the class from the VM the subclass
            // declares.
            mViewModel = new ViewModelProvider(this, viewModelFactory).get(viewModelClass());
        }
        view = inflater.inflate(layoutId(), container, false);
        // A retry first switches the wrapper back to the content and then reloads through
        // onLoadRetry.
        mHolder = Gloading.getDefault().wrap(view).withRetry(() -> {
            mHolder.showLoadSuccess();
            onLoadRetry();
        });
        // Bound before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        if (initView()) {
            // The padding goes on the inner layout, not on the wrapper.
            view.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        }
        // Returning the wrapper makes it the view that onViewCreated receives.
        return mHolder.getWrapper();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so both hooks may use getViewLifecycleOwner().
        initViewModel();
        onLoadRetry();
    }

    @Override
    public void onDestroyView() {
        // Clearing view makes initTitle do nothing until the next onCreateView; unbind nulls the
        // bound fields.
        view = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // Walks up to the class that directly extends AbsBaseFragment. For CarSettingFragment the
        // loop never runs; for a subclass of it, one step is taken.
        Class<?> type = getClass();
        while (type.getSuperclass() != AbsBaseFragment.class) {
            type = type.getSuperclass();
        }
        Type generic = type.getGenericSuperclass();
        // That class must name a concrete class as VM, as CarSettingFragment does with
        // CarViewModel; a raw or type-variable argument makes these casts throw
        // ClassCastException.
        return (Class<VM>) ((ParameterizedType) generic).getActualTypeArguments()[0];
    }

    /**
     * Sets the layout's tv_title, if it has one. Call it while the view exists.
     */
    public void initTitle(int resId) {
        TextView tv = view == null ? null : view.findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(resId);
        }
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's status_bar_height dimension. The result is 0 when the resource is
        // absent, and getDimensionPixelOffset truncates it to whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }
}
