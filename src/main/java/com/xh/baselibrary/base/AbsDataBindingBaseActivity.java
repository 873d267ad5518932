/*
 * Each activity registers with CloseActivityClass in onCreate and removes itself in onDestroy. The
 * view model comes from ViewModelProvider, so it outlives configuration changes, and the same
 * instance is returned for the activity. Its class is the one ViewModelTypes gives for the VM type
 * argument.
 */
package com.xh.baselibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.util.CloseActivityClass;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

/**
 * Activity with a data-binding layout and a view model of the class named as VM. On create it runs
 * initDigger (which must inject viewModelFactory), sets the layout, makes the view model, then
 * initData, initView, observer and load in that order. Toasts and the loading dialog asked for by
 * the view model are shown here.
 */
public abstract class AbsDataBindingBaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Filled by injection inside initDigger; it must be set before the provider is built in
     * onCreate.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    protected VM mViewModel;
    protected B mViewBinding;

    public abstract Integer getLayoutId();

    public abstract void initData();

    protected abstract void initDigger();

    public abstract void initView();

    public abstract void observer();

    public abstract void load();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.addActivity(this);
        initDigger();
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Making this activity the lifecycle owner lets LiveData used in the layout's expressions
        // update the views while the activity is active.
        mViewBinding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(ViewModelTypes.<VM>viewModelClass(this, AbsDataBindingBaseActivity.class));
        if (mViewModel instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) mViewModel;
            // The observers use this activity as their owner, so they stop when it is destroyed
            // and are added again on the next create.
            baseViewModel.toast.observe(this, ToastUtil::showToast);
            baseViewModel.getShowDialogLiveData().observe(this, show -> {
                if (show) {
                    // The dialog is shown with fixed loading text; false dismisses it.
                    DialogHelper.getInstance().showLoading(this, "加载中...");
                } else {
                    DialogHelper.getInstance().dismissLoading();
                }
            });
        }
        initData();
        initView();
        observer();
        load();
    }

    @Override
    protected void onDestroy() {
        CloseActivityClass.removeActivity(this);
        super.onDestroy();
    }
}
