/*
 * Connects InformationFragment to its inflated view: ten views are stored on the fragment, and
 * nine views get debounced click listeners. The back container calls backClick, and the other
 * eight all call click with the tapped view, so click has to tell them apart by view id. Every
 * clickable view is also kept in a field of its own so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.widget.SexChooseView;

/**
 * Binds the layout's views and click handlers to InformationFragment and clears them again in unbind.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * One field per clickable view, used only by unbind to remove the listener.
   */
  private View view_containter_back;

  private View view_container_name;

  private View view_container_email;

  private View view_container_address;

  private View view_container_birthday;

  private View view_container_wx;

  private View view_container_headpic;

  private View view_tv_resetPwd;

  private View view_bt_logout;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headpic'", RoundedImageView.class);
    target.chooseSex = Utils.findRequiredViewAsType(source, R.id.choose_sex, "field 'chooseSex'", SexChooseView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // tv_resetPwd and bt_logout are stored as fields here and looked up again below as click
    // targets; both lookups return the same view.
    target.tvResetPwd = Utils.findRequiredViewAsType(source, R.id.tv_resetPwd, "field 'tvResetPwd'", TextView.class);
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'btLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containter_back, "method 'backClick'");
    view_containter_back = view;
    // The debouncing listener drops taps that arrive right after another, so a fast double tap
    // runs backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Passes the tapped view on, which is how click tells the name row apart from the other rows
    // that share this handler.
    view = Utils.findRequiredView(source, R.id.container_name, "method 'click'");
    view_container_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_email, "method 'click'");
    view_container_email = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_address, "method 'click'");
    view_container_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_birthday, "method 'click'");
    view_container_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_wx, "method 'click'");
    view_container_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The head picture row is routed to click as well, not to a handler of its own.
    view = Utils.findRequiredView(source, R.id.container_headpic, "method 'click'");
    view_container_headpic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the same view as the tvResetPwd field set above; its listener is kept in
    // view_tv_resetPwd so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_resetPwd, "method 'click'");
    view_tv_resetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Logout is handled by the same click method and is told apart by its id, like the rows.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'click'");
    view_bt_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // A second unbind call throws instead of failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no reference to the views.
    target.title = null;
    target.headpic = null;
    target.chooseSex = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvWx = null;
    target.tvResetPwd = null;
    target.btLogout = null;

    // Removing the listeners matters because each anonymous listener holds target; if they were
    // left attached, the views would keep the fragment reachable.
    view_containter_back.setOnClickListener(null);
    view_containter_back = null;
    view_container_name.setOnClickListener(null);
    view_container_name = null;
    view_container_email.setOnClickListener(null);
    view_container_email = null;
    view_container_address.setOnClickListener(null);
    view_container_address = null;
    view_container_birthday.setOnClickListener(null);
    view_container_birthday = null;
    view_container_wx.setOnClickListener(null);
    view_container_wx = null;
    view_container_headpic.setOnClickListener(null);
    view_container_headpic = null;
    view_tv_resetPwd.setOnClickListener(null);
    view_tv_resetPwd = null;
    view_bt_logout.setOnClickListener(null);
    view_bt_logout = null;
  }
}
