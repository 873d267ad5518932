/*
 * Connects FeedbackFragment to its layout. The constructor stores four views in the fragment's
 * fields and wires the right text, the confirm button and the back arrow to record, submit and
 * backClick. The clicked views are also kept here, so unbind can remove their listeners after it
 * clears the fields. A second unbind throws IllegalStateException.
 */
package com.quararia.chaoda.ui.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds FeedbackFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View tvRightView;

  private View btConfirmView;

  private View ivBackView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Found once and used both as the tvRight field and as the click source; castView throws if it
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'record'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after the last one, so a fast
    // double tap does not run record twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.rbComplaint = Utils.findRequiredViewAsType(source, R.id.rb_complaint, "field 'rbComplaint'", RadioButton.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // The confirm button has no field; it is looked up only to call submit.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'submit'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.rbComplaint = null;
    target.etDesc = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops the views from
    // keeping the fragment alive after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
