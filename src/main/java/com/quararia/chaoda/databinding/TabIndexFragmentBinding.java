/*
 * Abstract base for the index tab layout, exposing its 23 views as public final fields, from an ad
 * Banner and a Lottie animation to five RecyclerViews and a MyScrollView. The protected
 * constructor only copies its arguments into those fields in alphabetical order, so a subclass
 * must pass views in that same order. All static inflate and bind overloads end in inflateInternal
 * or bind with R.layout.tab_index_fragment. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). No @Bindable variable is declared, so the binding carries
 * views only.
 */
package com.quararia.chaoda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.R;

public abstract class TabIndexFragmentBinding extends ViewDataBinding {

    /**
     * Banner comes from the com.youth.banner library; the field is typed to it, so the layout must
     * use that class.
     */
    @NonNull
    public final com.youth.banner.Banner adBanner;
    /**
     * RoundConstraintLayout comes from com.quararia.commonui, not the AndroidX ConstraintLayout
     * used for container.
     */
    @NonNull
    public final com.quararia.commonui.RoundConstraintLayout cProduct;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivCarLogo;
    @NonNull
    public final android.widget.ImageView ivCarShop;
    @NonNull
    public final android.widget.ImageView ivMessage;
    @NonNull
    public final android.widget.ImageView ivRecommendTitle;
    @NonNull
    public final com.xh.baselibrary.widget.ClickImageView ivSign;
    @NonNull
    public final android.widget.ImageView ivTitle;
    /**
     * LottieAnimationView renders Lottie animations; it is held here only as a view reference.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;
    /**
     * Five RecyclerView fields share one type, so swapping two arguments in a subclass call
     * compiles but wires the wrong list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCarNews;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvProduct;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommendProduct;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVip;
    /**
     * Typed as MyScrollView rather than ScrollView, so its own methods are callable without a
     * cast.
     */
    @NonNull
    public final com.quararia.chaoda.ui.tab.MyScrollView scroll;
    @NonNull
    public final android.widget.TextView tvCarNum;
    @NonNull
    public final android.widget.TextView tvIntegral;
    @NonNull
    public final android.widget.TextView tvMall;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvRecommend;
    @NonNull
    public final android.widget.TextView tvTag;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the views follow, in field
     * order.
     */
    protected TabIndexFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.youth.banner.Banner adBanner, com.quararia.commonui.RoundConstraintLayout cProduct,
        androidx.constraintlayout.widget.ConstraintLayout container,
        android.widget.ImageView ivBg, android.widget.ImageView ivCarLogo,
        android.widget.ImageView ivCarShop, android.widget.ImageView ivMessage,
        android.widget.ImageView ivRecommendTitle, com.xh.baselibrary.widget.ClickImageView ivSign,
        android.widget.ImageView ivTitle, com.airbnb.lottie.LottieAnimationView lottie,
        androidx.recyclerview.widget.RecyclerView rv,
        androidx.recyclerview.widget.RecyclerView rvCarNews,
        androidx.recyclerview.widget.RecyclerView rvProduct,
        androidx.recyclerview.widget.RecyclerView rvRecommendProduct,
        androidx.recyclerview.widget.RecyclerView rvVip,
        com.quararia.chaoda.ui.tab.MyScrollView scroll, android.widget.TextView tvCarNum,
        android.widget.TextView tvIntegral, android.widget.TextView tvMall,
        android.widget.TextView tvMore, android.widget.TextView tvRecommend,
        android.widget.TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.cProduct = cProduct;
        this.container = container;
        this.ivBg = ivBg;
        this.ivCarLogo = ivCarLogo;
        this.ivCarShop = ivCarShop;
        this.ivMessage = ivMessage;
        this.ivRecommendTitle = ivRecommendTitle;
        this.ivSign = ivSign;
        this.ivTitle = ivTitle;
        this.lottie = lottie;
        this.rv = rv;
        this.rvCarNews = rvCarNews;
        this.rvProduct = rvProduct;
        this.rvRecommendProduct = rvRecommendProduct;
        this.rvVip = rvVip;
        this.scroll = scroll;
        this.tvCarNum = tvCarNum;
        this.tvIntegral = tvIntegral;
        this.tvMall = tvMall;
        this.tvMore = tvMore;
        this.tvRecommend = tvRecommend;
        this.tvTag = tvTag;
    }

    @NonNull
    public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the deprecated overload called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false with a non-null root only
        // borrows its layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tab_index_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the root's XML layout params are not resolved against a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tab_index_fragment, null, false, component);
    }

    public static TabIndexFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabIndexFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from tab_index_fragment, since bind picks the
        // binding class by that layout id.
        return (TabIndexFragmentBinding)bind(component, view, R.layout.tab_index_fragment);
    }
}
