/*
 * Declares the fields that hold the views of the tab_mine_fragment layout, and the static
 * factories that create or attach a binding for it. Every field is final and is set once by the
 * protected constructor, which a concrete subclass calls with views it has found in the inflated
 * tree; the included toolbar is held as its own Toolbar2Binding rather than as a view. The inflate
 * overloads without a component fetch DataBindingUtil's default one and delegate to the deprecated
 * overloads, which pass the fixed layout id to inflateInternal; bind works the same way for a view
 * that already exists.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.widget.TextViewWithNum;
import com.quararia.commonui.RoundConstraintLayout;
import com.xh.baselibrary.databinding.Toolbar2Binding;
import com.xh.baselibrary.widget.BounceScrollView;
import com.xh.baselibrary.widget.ClickImageView;

import ezy.ui.view.RoundButton;

/**
 * Callers get instances only through inflate or bind, since the class is abstract and its
 * constructor protected.
 */
public abstract class TabMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btSign;

  @NonNull
  public final RoundConstraintLayout cCoupon;

  @NonNull
  public final RoundConstraintLayout cIntegral;

  /**
   * container and root are both ConstraintLayouts; in TabMineFragmentBindingImpl root is slot 0 of
   * the mapped array, and container is a separate view in slot 3.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView headpic;

  @NonNull
  public final ImageView ivRecommendInner;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ClickImageView ivShare;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BounceScrollView scroll;

  /**
   * Holds the binding of the included toolbar layout, whose own views are reached through it;
   * refreshes and lifecycle owners reach it through the subclass.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCert;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGarage;

  @NonNull
  public final TextView tvInsuranceSearch;

  @NonNull
  public final TextView tvIntegralDesc;

  @NonNull
  public final TextView tvIntegralNumber;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  /**
   * tvStatus1 to tvStatus4 use the TextViewWithNum widget instead of a plain TextView.
   */
  @NonNull
  public final TextViewWithNum tvStatus1;

  @NonNull
  public final TextViewWithNum tvStatus2;

  @NonNull
  public final TextViewWithNum tvStatus3;

  @NonNull
  public final TextViewWithNum tvStatus4;

  @NonNull
  public final TextView tvTbOrder;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Parameters are positional and must keep this exact order, because the subclass passes unnamed
   * casts of array slots; _localFieldCount sizes the base class's table of observed fields, which
   * is 1 in the subclass, for the toolbar.
   */
  protected TabMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btSign, RoundConstraintLayout cCoupon, RoundConstraintLayout cIntegral,
      ConstraintLayout container, RoundedImageView headpic, ImageView ivRecommendInner,
      ImageView ivScan, ClickImageView ivShare, ImageView ivTitle, LinearLayout llPersonInfo,
      ConstraintLayout root, RecyclerView rv, BounceScrollView scroll, Toolbar2Binding toolbar,
      TextView tv1, TextView tv2, TextView tvAbout, TextView tvAll, TextView tvCert,
      TextView tvCollection, TextView tvCouponDesc, TextView tvCouponNumber, TextView tvExplain,
      TextView tvFeedback, TextView tvGarage, TextView tvInsuranceSearch, TextView tvIntegralDesc,
      TextView tvIntegralNumber, TextView tvMember, TextView tvName, TextViewWithNum tvStatus1,
      TextViewWithNum tvStatus2, TextViewWithNum tvStatus3, TextViewWithNum tvStatus4,
      TextView tvTbOrder, TextView tvVipDesc) {
    // The base constructor runs before any field is assigned, so these views are still null while
    // it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSign = btSign;
    this.cCoupon = cCoupon;
    this.cIntegral = cIntegral;
    this.container = container;
    this.headpic = headpic;
    this.ivRecommendInner = ivRecommendInner;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
    this.ivTitle = ivTitle;
    this.llPersonInfo = llPersonInfo;
    this.root = root;
    this.rv = rv;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAbout = tvAbout;
    this.tvAll = tvAll;
    this.tvCert = tvCert;
    this.tvCollection = tvCollection;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponNumber = tvCouponNumber;
    this.tvExplain = tvExplain;
    this.tvFeedback = tvFeedback;
    this.tvGarage = tvGarage;
    this.tvInsuranceSearch = tvInsuranceSearch;
    this.tvIntegralDesc = tvIntegralDesc;
    this.tvIntegralNumber = tvIntegralNumber;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
    this.tvTbOrder = tvTbOrder;
    this.tvVipDesc = tvVipDesc;
  }

  @NonNull
  public static TabMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument lets inflateInternal return TabMineFragmentBinding without a
    // cast; bindingComponent may be null.
    return ViewDataBinding.<TabMineFragmentBinding>inflateInternal(inflater, R.layout.tab_mine_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TabMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned tree is not attached to any parent.
    return ViewDataBinding.<TabMineFragmentBinding>inflateInternal(inflater, R.layout.tab_mine_fragment, null, false, bindingComponent);
  }

  /**
   * Expects the root view of a tree inflated from tab_mine_fragment, the layout id passed on
   * below.
   */
  public static TabMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TabMineFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is to the abstract type; the object returned is the subclass the base bind creates
    // for that layout id.
    return (TabMineFragmentBinding)bind(bindingComponent, view, R.layout.tab_mine_fragment);
  }
}
