/*
 * Connects a PhoneControlFragment to its inflated layout. The constructor looks up fifteen
 * required views by id and stores them in the fragment's fields. It then finds eleven clickable
 * views, keeps each one in a private field and gives it a debouncing listener: the back icon calls
 * backClick, and the other ten call click(v). unbind reverses this by clearing the fragment's
 * fields, removing every listener and dropping the held views. Construct it only after the layout
 * exists, and call unbind at most once, because a second call throws.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class PhoneControlFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind reads it and then nulls it, so a null here means
   * the bindings are already cleared.
   */
  private PhoneControlFragment target;

  /**
   * Each of the eleven view fields keeps one clickable view, so that unbind can detach the
   * listener it was given.
   */
  private View view7f09035f;

  private View view7f09091a;

  private View view7f090921;

  private View view7f0908da;

  private View view7f090864;

  private View view7f090947;

  private View view7f090948;

  private View view7f09093a;

  private View view7f090908;

  private View view7f0908e6;

  private View view7f090848;

  /**
   * source must contain every id used below. The findRequired lookups throw IllegalStateException
   * when a view is missing or has the wrong type, and the quoted text names the field or method in
   * that error.
   */
  public PhoneControlFragment_ViewBinding(final PhoneControlFragment target, View source) {
    this.target = target;

    // This one local is reused for each clickable view before the view is copied into its own
    // field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvTempIn = Utils.findRequiredViewAsType(source, R.id.tv_temp_in, "field 'tvTempIn'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tv_temp_out, "field 'tvTempOut'", TextView.class);
    target.ivOil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'ivOil'", ImageView.class);
    target.doorLock1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'doorLock1'", ImageView.class);
    target.doorLock2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'doorLock2'", ImageView.class);
    target.doorLock3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'doorLock3'", ImageView.class);
    target.doorLock4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'doorLock4'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tvEngine'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view7f09035f = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap runs backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // The ten control buttons all route to the same click(v), which must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'click'");
    view7f09091a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "method 'click'");
    view7f090921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'click'");
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'click'");
    view7f090864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_windowDown, "method 'click'");
    view7f090947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_windowUp, "method 'click'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trunk_toggle, "method 'click'");
    view7f09093a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view7f090908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'click'");
    view7f0908e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_break_rule, "method 'click'");
    view7f090848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneControlFragment target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail loudly instead
    // of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvTempIn = null;
    target.tvMileage = null;
    target.tvTempOut = null;
    target.ivOil = null;
    target.doorLock1 = null;
    target.doorLock2 = null;
    target.doorLock3 = null;
    target.doorLock4 = null;
    target.tvLevel = null;
    target.tvEngine = null;
    target.tvVoltage = null;
    target.tvSpeed = null;
    target.iv5 = null;
    target.smartRefreshLayout = null;

    // Each listener captures the fragment, so removing the listener stops the view from keeping
    // the fragment reachable once the fields are nulled.
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f09091a.setOnClickListener(null);
    view7f09091a = null;
    view7f090921.setOnClickListener(null);
    view7f090921 = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090864.setOnClickListener(null);
    view7f090864 = null;
    view7f090947.setOnClickListener(null);
    view7f090947 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
    view7f09093a.setOnClickListener(null);
    view7f09093a = null;
    view7f090908.setOnClickListener(null);
    view7f090908 = null;
    view7f0908e6.setOnClickListener(null);
    view7f0908e6 = null;
    view7f090848.setOnClickListener(null);
    view7f090848 = null;
  }
}
