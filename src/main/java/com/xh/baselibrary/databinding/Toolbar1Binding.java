/*
 * Binds the toolbar1 layout to typed view references: a back icon, a right icon, a title and a
 * right-side text inside a ConstraintLayout root. The static inflate and bind methods are the
 * entry points. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the deprecated overload. That overload asks ViewDataBinding to inflate
 * or bind R.layout.toolbar1 and returns the concrete binding as this type. The view fields are
 * final and set once in the constructor.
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

public abstract class Toolbar1Binding extends ViewDataBinding {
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
   * Receives views already resolved from the layout; _localFieldCount goes straight to
   * ViewDataBinding, and the concrete binding passes 0.
   */
  protected Toolbar1Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view to a parent itself.
    return ViewDataBinding.<Toolbar1Binding>inflateInternal(inflater, R.layout.toolbar1, root, attachToRoot, component);
  }

  @NonNull
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<Toolbar1Binding>inflateInternal(inflater, R.layout.toolbar1, null, false, component);
  }

  public static Toolbar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Toolbar1Binding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated toolbar1 layout for the cast to this type to hold.
    return (Toolbar1Binding)bind(component, view, R.layout.toolbar1);
  }
}
