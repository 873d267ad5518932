/*
 * Loads the goods named by the goodsId argument through TbkGoodsDetailsViewModel and fills the
 * page: prices, shop, a banner of pictures and a list of detail pictures decoded from JSON. The
 * buy button checks the Taobao login held by AlibcLogin and shows its login when needed. It then
 * asks the view model for a link using the session's openId: a link opens in WebViewActivity, and
 * any other outcome opens AuthActivity. Each load or link request returns its own LiveData,
 * observed with the view's lifecycle.
 */
package com.quararia.chaoda.ui.tbk;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.tbk.GoodsImageListAdapter;
import com.quararia.chaoda.adapter.tbk.GoodsPicBannerAdapter;
import com.quararia.chaoda.model.tbk.TbkGoodsDetails;
import com.quararia.chaoda.model.tbk.TbkGoodsImage;
import com.quararia.chaoda.model.tbk.TbkLink;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One Taobao-ke goods item (argument "goodsId"): its pictures, title, prices and detail pictures.
 * Buying signs in to Taobao first when nobody is, then asks the spreader's link for the signed-in
 * Taobao user and opens it; a user who is not a spreader yet is sent to the Taobao authorisation.
 */
public class TbkGoodsDetailsFragment extends BaseFragment {
    /**
     * This key is shared by getParam, newInstance and the reads in onLoadRetry and buy.
     */
    public static final String GOODS_ID = "goodsId";

    @Inject
    TbkGoodsDetailsViewModel mViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_org_price)
    TextView tvOrgPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static Bundle getParam(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_ID, goodsId);
        return bundle;
    }

    /**
     * For use outside navigation; it carries the same argument as getParam.
     */
    public static TbkGoodsDetailsFragment newInstance(String goodsId) {
        TbkGoodsDetailsFragment fragment = new TbkGoodsDetailsFragment();
        fragment.setArguments(getParam(goodsId));
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tbk_goods_details;
    }

    @Override
    public boolean initView() {
        // Sets mViewModel here; the load in onLoadRetry and the link request in buy both depend on
        // it.
        getDigger().inject(this);
        title.setText("商品详情");
        // Strikes through the original price text.
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off the list's own nested scrolling, so the detail pictures do not scroll
        // separately.
        rv.setNestedScrollingEnabled(false);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads on every view creation, so coming back to the page fetches the goods again.
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // Each call makes a new request and a new LiveData, so a retry does not stack observers on
        // one source, and the observers end with the view.
        mViewModel.getGoodsDetails(getArguments().getString(GOODS_ID)).observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // A failed response, or one without data, leaves the page unfilled and shows the
            // server's message.
            if (!response.isSuccess() || response.getData() == null) {
                showToast(response.getMsg());
                return;
            }
            show(response.getData());
        });
    }

    private void show(TbkGoodsDetails goods) {
        tvName.setText(goods.getTitle());
        // Each price is whatever String.valueOf gives for the value, inserted into the money
        // string without rounding or padding.
        tvPrice.setText(getString(R.string.money, String.valueOf(goods.getActualPrice())));
        tvOrgPrice.setText(getString(R.string.money, String.valueOf(goods.getOriginalPrice())));
        tvCoupon.setText(getString(R.string.tbk_coupon, String.valueOf(goods.getCouponPrice())));
        tvShopName.setText(goods.getShopName());
        banner.setAdapter(new GoodsPicBannerAdapter(pictures(goods)));
        // detailPics holds a JSON array of TbkGoodsImage; null or empty text yields an empty list
        // instead of being parsed.
        List<TbkGoodsImage> details = TextUtils.isEmpty(goods.getDetailPics()) ? new ArrayList<>()
                : new Gson().fromJson(goods.getDetailPics(), new TypeToken<List<TbkGoodsImage>>() {
        }.getType());
        rv.setAdapter(new GoodsImageListAdapter(getContext(), details));
    }

    /**
     * The goods' pictures, or its main picture when it lists none.
     */
    static List<String> pictures(TbkGoodsDetails goods) {
        if (TextUtils.isEmpty(goods.getImgs())) {
            // An ArrayList, unlike the fixed-size list from Arrays.asList, allows entries to be
            // added and removed.
            return new ArrayList<>(Arrays.asList(goods.getMainPic()));
        }
        // Example: "a.jpg,b.jpg" gives two entries; split drops trailing empty strings, so
        // "a.jpg," gives one.
        return new ArrayList<>(Arrays.asList(goods.getImgs().split(",")));
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Without a Taobao session, the login is shown first, and buy runs only after it succeeds.
     */
    @OnClick(R.id.tv_buy)
    public void click(View v) {
        if (AlibcLogin.getInstance().isLogin()) {
            buy();
            return;
        }
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                // The login answer can arrive after the view is gone, and buy observes with
                // getViewLifecycleOwner, which throws when there is no view; hence the check.
                if (getView() != null) {
                    buy();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a failed login no link is requested.
                showToast("请先登录淘宝");
            }
        });
    }

    private void buy() {
        // Needs a session, which exists here because buy is reached only after isLogin or a
        // successful login.
        mViewModel.getTbkLink(getArguments().getString(GOODS_ID), AlibcLogin.getInstance().getSession().openId)
                .observe(getViewLifecycleOwner(), response -> {
                    if (response == null) {
                        return;
                    }
                    TbkLink link = response.getData();
                    if (response.isSuccess() && link != null) {
                        // The coupon click URL is preferred; the plain item URL is used when it is
                        // empty.
                        WebViewActivity.startActivity(getContext(), TextUtils.isEmpty(link.getCouponClickUrl()) ? link.getItemUrl() : link.getCouponClickUrl());
                    } else {
                        // Any other outcome, including a successful response with no link, opens
                        // AuthActivity.
                        AuthActivity.startActivity(getContext());
                    }
                });
    }
}
