/*
 * Base for data-binding dialogs that can run alone or as one step of a DialogChain. Unlike the
 * fragment base, the view model is fetched and initView runs inside onCreateView, before the
 * layout is attached. onViewCreated then binds the lifecycle, forwards toasts, and calls
 * initViewModel and then load. On every start, onStart sizes the window and hides it again until
 * showView has set viewShown. onDismiss passes control on through handOn.
 */
package com.xh.baselibrary.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

/**
 * Dialog with a data-binding layout and its own view model of the class named as VM, as wide as
 * initWidthPercent() of the screen. show(fm) adds it only when showCondition() holds; it stays
 * hidden until showView() (usually once its data has arrived). As a step of a DialogChain it
 * shows itself when its condition holds and hands on to the next step when dismissed, or at once
 * when it does not show.
 */
public abstract class AbsDataBindingDialogBaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends DialogFragment implements DialogInterceptor {
    @Inject
    ViewModelFactory viewModelFactory;
    protected VM mViewModel;
    protected B mViewBinding;
    /**
     * This is the chain given to process. It is null outside a chain and again after handing on.
     */
    private DialogChain chain;
    /**
     * Reset by show(fm) and set by showView. While it is false, each onStart hides the dialog.
     */
    private boolean viewShown;

    public abstract int layoutId();

    public abstract void initView();

    public abstract void initDigger();

    public abstract void initViewModel();

    public abstract void load();

    public abstract boolean showCondition();

    public abstract float initWidthPercent();

    @Override
    public void process(FragmentManager fm, DialogChain chain) {
        this.chain = chain;
        // When show returns false, the next step runs right away; otherwise it runs from
        // onDismiss.
        if (!show(fm)) {
            handOn();
        }
    }

    /**
     * Adds the dialog (still hidden) unless it is already added or its condition fails; true when
     * it was added.
     */
    public boolean show(FragmentManager fm) {
        if (isAdded() || !showCondition()) {
            return false;
        }
        viewShown = false;
        // The tag is the simple class name, so two dialogs of the same class share one tag.
        show(fm, getClass().getSimpleName());
        return true;
    }

    /**
     * Makes the dialog visible.
     */
    public void showView() {
        viewShown = true;
        // When called before the dialog exists, only the flag is set, and onStart then leaves the
        // dialog visible.
        if (getDialog() != null) {
            getDialog().show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initDigger();
        mViewBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        mViewModel = getProvider().get(ViewModelTypes.<VM>viewModelClass(this, AbsDataBindingDialogBaseFragment.class));
        initView();
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        if (mViewModel instanceof BaseViewModel) {
            ((BaseViewModel) mViewModel).toast.observe(getViewLifecycleOwner(), ToastUtil::showToast);
        }
        initViewModel();
        load();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, a screen 1080 pixels wide with initWidthPercent() of 0.8 gives an
            // 864-pixel window, whose height wraps its content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * initWidthPercent());
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This runs after super.onStart has shown the dialog, so a dialog still waiting for
        // showView is hidden again straight away.
        if (!viewShown && getDialog() != null) {
            getDialog().hide();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        handOn();
    }

    public ViewModelProvider getProvider() {
        return new ViewModelProvider(this, viewModelFactory);
    }

    private void handOn() {
        if (chain != null) {
            // chain is cleared before calling on, so a later onDismiss of this dialog finds null
            // and does not run the next step a second time.
            DialogChain next = chain;
            chain = null;
            next.process();
        }
    }
}
