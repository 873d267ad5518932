/*
 * Shows the user's bound car shop in a bottom sheet with call and navigation actions. onCreateView
 * inflates the layout, binds the views with ButterKnife and fills them from the CarShop held in
 * UserContext. onViewCreated then waits for the first layout pass before sizing the sheet. At that
 * point it makes the sheet background transparent, sets the sheet height and peek height to the
 * content view's height, and opens it expanded. A call leaves the dialog as an EventBus message,
 * and navigation opens a FindCarDialog at the shop's coordinates.
 */
package com.quararia.chaoda.ui.tab;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ShopDialogFragment extends BottomSheetDialogFragment{

    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    public static ShopDialogFragment newInstance() {
        return new ShopDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Does nothing before the views are bound or when no shop is bound, which leaves the layout's
     * default texts. Otherwise it replaces the listeners and texts, so calling it again shows the
     * newer shop.
     */
    public void initData(CarShop shop) {
        if (tvCall != null && shop != null) {
            tvCall.setOnClickListener(view -> EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_CALL_PHONE, shop.getPhone())));

            tvNavigation.setOnClickListener(view -> {
                // The coordinates are strings and are parsed only when both are non-empty. A
                // non-numeric value makes parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(shop.getLat()) && !TextUtils.isEmpty(shop.getLng())) {
                    FindCarDialog carDialog = new FindCarDialog(getActivity(), null);
                    carDialog.show(new LatLng(Double.parseDouble(shop.getLat()), Double.parseDouble(shop.getLng())));
                } else {
                    ToastUtil.showToast("当前4S未设置店铺位置");
                }
            });
            tvShopName.setText(shop.getCompanyName());
            tvLocation.setText(shop.getAddress());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_carshop_popup_window, container, false);
        ButterKnife.bind(this, view);

        UserContext userContext = UserContext.getInstance();
        CarShop shop = userContext.getCarShop();
        initData(shop);
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the sheet is sized once, on the first layout,
                // when the view's height is known. Without this, the sheet would be resized and
                // re-expanded on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                // design_bottom_sheet is the Material container that wraps the content. Clearing
                // its background leaves only the content's own drawing visible.
                dialog.getWindow().findViewById(R.id.design_bottom_sheet).
                        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
                dialog.getWindow().setGravity(Gravity.TOP);
                if (bottomSheet != null) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

                    // Height and peek height both equal the content view's measured height, so the
                    // sheet shows the whole content at once. For example, a view laid out at 480
                    // px gives a 480 px sheet.
                    layoutParams.height = getPeekHeight();
                    bottomSheet.setLayoutParams(layoutParams);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(getPeekHeight());
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });


    }

    /**
     * The value is only meaningful after layout, which is why it is read inside the global layout
     * callback.
     */
    protected int getPeekHeight() {
        return getView().getHeight();
    }
}
