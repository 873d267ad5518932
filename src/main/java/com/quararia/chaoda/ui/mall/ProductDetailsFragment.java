/*
 * Shows one store product, chosen by the id that getParam puts in the arguments, and lets the user
 * add it to the cart or buy it. initView injects storeViewModel, sets up the collapsing toolbar
 * and observes the product LiveData, so it has to run before onLoadRetry, which calls
 * storeViewModel directly. onViewCreated then calls onLoadRetry, which subscribes to add-to-cart
 * results and requests the product. A successful product response fills the views and sets
 * mProduct, and the add-to-cart and buy clicks do nothing until it is set.
 */
package com.quararia.chaoda.ui.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.model.store.Product;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.widget.BounceScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailsFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_org_price)
    TextView tvOrgPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.scroll)
    BounceScrollView bounceScrollView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Set only by a successful product response; tapping add-to-cart or buy before that
     * does nothing.
     */
    private Product mProduct;

    public static ProductDetailsFragment newInstance() {
        return new ProductDetailsFragment();
    }

    @Inject
    StoreViewModel storeViewModel;

    /**
     * The key "id" must match the one onLoadRetry reads with getLong; a Bundle without it yields
     * 0.
     */
    public static Bundle getParam(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        return bundle;
    }

    @Override
    public void onLoadRetry() {
        // With no network it passes status 1000 to the holder and returns, so no observer is added
        // and no request is sent until this method runs again.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Results of addToCart in click() arrive here: null responses are ignored, success shows a
        // fixed toast, and failure shows the server's message.
        storeViewModel.getAddToCart().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse == null) {
                    return;
                }
                if (objectBaseResponse.isSuccess()) {
                    showToast("加入购物车成功");
                } else showToast(objectBaseResponse.getMsg());
            }
        });
        // Only starts the fetch; the result reaches the observer registered in initView.
        storeViewModel.getProduct(getArguments().getLong("id"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Wrap-content height plus top padding equal to the status bar height keeps the toolbar's
        // contents below the status bar; it starts hidden and the scroll listener reveals it.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        toolbar.setVisibility(View.GONE);
        bounceScrollView.setOnScrollChangeListener(new BounceScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(BounceScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Once the scroll offset passes the toolbar's bottom edge the toolbar replaces the
                // floating back button, e.g. bottom 200 px and y 250 shows the toolbar, and y 150
                // shows the back button again.
                if (y > toolbar.getBottom()) {
                    setVisible(toolbar, true);
                    setVisible(back, false);
                } else {
                    setVisible(toolbar, false);
                    setVisible(back, true);
                }
            }
        });
        storeViewModel.getProduct().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Product>>() {
            @Override
            public void onChanged(BaseResponse<Product> res) {
                // Failed responses leave the views and mProduct unchanged, so the action buttons
                // stay inactive.
                if (res.isSuccess()) {
                    mProduct = res.getData();
                    tvName.setText(mProduct.getProductName());
                    // The price label shows the cost in integral, not getPrice(); the ""
                    // concatenation turns the number into text.
                    tvPrice.setText(mProduct.getCostIntegral() + "");
                    tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOrgPrice.setText("市场价 " + mProduct.getMarketPrice());
                    tvCount.setText("库存 " + mProduct.getRestStock());
                    tvSign.setText(mProduct.getProductDesc());
                    Glide.with(getContext()).load(mProduct.getImage()).into(iv);
                }
            }
        });
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_product_details;
    }

    @OnClick({R.id.iv_back, R.id.back})
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick({R.id.iv_cart, R.id.iv_home, R.id.tv_add_to_cart, R.id.tv_buy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_cart:
                goById(R.id.cartFragment, null);
                break;
            case R.id.iv_home:
                // Pops entries until mallIndexFragment is on top, keeping that destination itself
                // because inclusive is false.
                NavHostFragment.findNavController(this).popBackStack(R.id.mallIndexFragment, false);
                break;
            case R.id.tv_add_to_cart:
                if (mProduct == null) break;
                // Always adds quantity 1; the outcome is shown by the observer from onLoadRetry.
                storeViewModel.addToCart(mProduct.getId(), 1);
                DialogHelper.getInstance().showLoading(getActivity(), "加入购物车...");

                break;
            case R.id.tv_buy:
                if (mProduct == null) break;
                // Builds a one-line order with quantity 1, copying name, image, prices and
                // integral cost from mProduct, and passes it to the confirm screen as a Gson JSON
                // string.
                Order order = new Order();
                List<Order.OrderItemListBean> orderItemListBeans = new ArrayList<>();
                Order.OrderItemListBean orderItemListBean = new Order.OrderItemListBean();
                orderItemListBean.setProductNum(1);
                orderItemListBean.setProductId(mProduct.getId());
                orderItemListBean.setProductName(mProduct.getProductName());
                orderItemListBean.setProductImage(mProduct.getImage());
                orderItemListBean.setProductMarketPrice(mProduct.getMarketPrice());
                orderItemListBean.setProductPrice(mProduct.getPrice());
                orderItemListBean.setProductCostIntegral(mProduct.getCostIntegral());
                orderItemListBeans.add(orderItemListBean);
                order.setOrderItemList(orderItemListBeans);
                goById(R.id.confirmOrderFragment, ConfirmOrderFragment.getParam(new Gson().toJson(order)));
                break;
        }
    }
}
