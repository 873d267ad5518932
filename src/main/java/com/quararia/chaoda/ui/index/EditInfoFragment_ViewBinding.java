/*
 * Connects EditInfoFragment to its layout. It fills the toolbar, back arrow, title, right-hand
 * text and edit text fields. Clicks on the arrow go to backClick and clicks on the right text go
 * to ok. The two clicked views are held here so unbind can take off their listeners after it nulls
 * the five fields; a second unbind throws IllegalStateException.
 */
package com.quararia.chaoda.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds EditInfoFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class EditInfoFragment_ViewBinding implements Unbinder {
  private EditInfoFragment target;

  private View ivBackView;

  private View tvRightView;

  public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    // Found once and used as both the field and the click source; castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The right-hand text acts as the confirm control, so a click on it runs ok.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ok'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    // Bound last, so a missing et id aborts the constructor only after both listeners are already
    // set.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  public void unbind() {
    EditInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.et = null;

    // Each anonymous listener holds the fragment, so the listeners are removed as well as the
    // references dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
