/*
 * Base for data-binding fragments. onCreateView runs initDigger first and then inflates
 * layoutId(). Both providers read viewModelFactory, so it has to be set before onViewCreated needs
 * it. onViewCreated binds the layout to the view lifecycle, takes the VM view model from the
 * fragment-scoped provider, forwards BaseViewModel toasts to ToastUtil and then runs the subclass
 * hooks. VM is read by reflection from the subclass's type arguments, so the direct subclass must
 * name a concrete class there.
 */
package com.xh.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quararia.commonui.util.QMUIStatusBarHelper;
import com.xh.baselibrary.R;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

/**
 * Fragment with a data-binding layout and its own view model of the class named as VM. Once the
 * view exists: initView (a true return pads the view below the status bar), then initViewModel
 * and load. initView or initViewModel may swap mViewModel for a shared one from
 * getActivityProvider().
 */
public abstract class AbsDataBindingBaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends Fragment {
    /**
     * Written by AbsDataBindingBaseFragment_MembersInjector, which sets this package-visible field
     * directly.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    protected VM mViewModel;
    protected B mViewBinding;

    public abstract int layoutId();

    public abstract boolean initView();

    public abstract void initDigger();

    public abstract void initViewModel();

    public abstract void load();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initDigger();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData bound in the layout then stops updating at onDestroyView, even though the
        // fragment object may outlive its view.
        mViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        mViewModel = getProvider().get(ViewModelTypes.<VM>viewModelClass(this, AbsDataBindingBaseFragment.class));
        if (mViewModel instanceof BaseViewModel) {
            ((BaseViewModel) mViewModel).toast.observe(getViewLifecycleOwner(), ToastUtil::showToast);
        }
        // setPadding also sets left, right and bottom to 0, which replaces any padding the layout
        // gave the root.
        if (initView()) {
            view.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(view.getContext()), 0, 0);
        }
        initViewModel();
        load();
    }

    /**
     * View models owned by this fragment.
     */
    public ViewModelProvider getProvider() {
        return new ViewModelProvider(this, viewModelFactory);
    }

    /**
     * View models shared with the host activity and its other fragments.
     */
    public ViewModelProvider getActivityProvider() {
        return new ViewModelProvider(requireActivity(), viewModelFactory);
    }

    /**
     * Sets the text of the layout's title view (tv_title), if it has one.
     */
    public void initTitle(String title) {
        TextView tv = getView() == null ? null : getView().findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(title);
        }
    }
}
