/*
 * Declares typed references to the login layout's views, which the binding implementation fills
 * in, plus static entry points that inflate activity_login or attach to an already inflated copy.
 * Each field is final and set once in the constructor, so callers reach views as fields instead of
 * looking them up by id.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.R;

/**
 * The views of activity_login (LoginActivity); the layout has no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btConfirm;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWx;

    /**
     * _localFieldCount is the number of observed fields, and the implementation passes 0 because
     * the layout observes nothing.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btConfirm, EditText etPassword, EditText etUsername, TextView tvForget,
        TextView tvRegister, TextView tvTitle, TextView tvWx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btConfirm = btConfirm;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.tvForget = tvForget;
        this.tvRegister = tvRegister;
        this.tvTitle = tvTitle;
        this.tvWx = tvWx;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller places the root itself, for example
        // with setContentView(binding.getRoot()).
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_login, because the cast assumes the
        // binding found for it is this type.
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
