/*
 * Connects MyRescueOrderFragment to its layout. The constructor looks up the title text, the list
 * and the refresh layout by id and stores them in the fragment's fields. It then wires two
 * debounced click handlers, one on the root view passed in and one on the back icon. unbind
 * reverses this by clearing the fragment fields and detaching both listeners, and it can succeed
 * only once per binding.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class MyRescueOrderFragment_ViewBinding implements Unbinder {
  private MyRescueOrderFragment target;

  private View viewSource;

  private View ivBackView;

  @UiThread
  public MyRescueOrderFragment_ViewBinding(final MyRescueOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another class, and the message names
    // the field that failed.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    viewSource = source;
    // The whole source view, not a child, forwards its clicks to target.click and passes itself as
    // the argument.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRescueOrderFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
    target.smartRefreshLayout = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
