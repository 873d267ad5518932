/*
 * Connects the fragment's fields and back button to views for ButterKnife. The constructor looks
 * up rv, tvTitle and iv_back in the source view and fails with a message naming the field if one
 * is missing. It routes back clicks to backClick through a debouncing listener. unbind clears
 * those references and the listener, and it may be called only once; a second call throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class MoreFunctionFragment_ViewBinding implements Unbinder {
  private MoreFunctionFragment target;

  private View ivBack;

  public MoreFunctionFragment_ViewBinding(MoreFunctionFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
