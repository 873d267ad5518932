/*
 * Binds RecorderPicFragment's title text and RecyclerView from a root view and routes clicks on
 * the back icon to backClick through a debouncing listener. unbind clears the same fields and
 * detaches that listener, so the fragment stops holding the views.
 */
package com.quararia.chaoda.ui.recorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class RecorderPicFragment_ViewBinding implements Unbinder {
  private RecorderPicFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View backView;

  public RecorderPicFragment_ViewBinding(final RecorderPicFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderPicFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
