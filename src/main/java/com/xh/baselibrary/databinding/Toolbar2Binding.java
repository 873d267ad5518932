/*
 * Exposes the toolbar2 layout as typed fields, with the same five views as the toolbar1 binding:
 * back and right icons, title and right texts, and the ConstraintLayout root. Every inflate or
 * bind overload that lacks a component argument passes DataBindingUtil's default component to the
 * deprecated overload. That overload has ViewDataBinding inflate or bind R.layout.toolbar2 and
 * returns the result as this type. The constructor assigns each final view field once.
 */
package com.xh.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xh.baselibrary.R;
import com.xh.baselibrary.widget.ClickImageView;

public abstract class Toolbar2Binding extends ViewDataBinding {
  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final ClickImageView ivRight;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already located in the layout; _localFieldCount is handed unchanged to
   * ViewDataBinding, and the concrete subclass passes 0.
   */
  protected Toolbar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickImageView ivBack, ClickImageView ivRight, ConstraintLayout toolbar, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, attachToRoot false means root only lends layout parameters
    // and the caller attaches the view.
    return ViewDataBinding.<Toolbar2Binding>inflateInternal(inflater, R.layout.toolbar2, root, attachToRoot, component);
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the inflated root has no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<Toolbar2Binding>inflateInternal(inflater, R.layout.toolbar2, null, false, component);
  }

  public static Toolbar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Toolbar2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view is the root of an inflated toolbar2 layout.
    return (Toolbar2Binding)bind(component, view, R.layout.toolbar2);
  }
}
