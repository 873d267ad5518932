/*
 * Shows the scanned counter's item, reads the points and the remark, and on confirm packs them
 * with the cashier and item ids from the arguments into an OfflineConsumeIntegral for
 * IntegralSubViewModel. The arguments come from getParam, whose keys ScanFragment also reads from
 * the code's query. consumeResult is observed for the outcome: a toast either way, and a step back
 * on success.
 */
package com.quararia.chaoda.ui.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.model.integral.OfflineConsumeIntegral;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Spends points at a shop's counter whose code was scanned (the cashier and the item it sells):
 * the user enters the points and an optional remark.
 */
public class IntegralSubFragment extends AbsBaseFragment<IntegralSubViewModel> {
    /**
     * These keys are also the query parameter names ScanFragment looks for in a scanned code, so
     * renaming one changes which codes are recognised.
     */
    public static final String CASHIER_ID = "cashierId";
    public static final String CONSUME_ITEM_ID = "consumeItemId";
    public static final String CONSUME_ITEM = "consumeItem";

    @Inject
    StoreViewModel storeViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.et_desc)
    EditText etDesc;

    /**
     * Builds the arguments that initView and click read; all three must be set, because getLong
     * returns 0 and getString returns null for a missing key.
     */
    public static Bundle getParam(long cashierId, long consumeItemId, String consumeItem) {
        Bundle bundle = new Bundle();
        bundle.putLong(CASHIER_ID, cashierId);
        bundle.putLong(CONSUME_ITEM_ID, consumeItemId);
        bundle.putString(CONSUME_ITEM, consumeItem);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_integral_sub;
    }

    @Override
    public boolean initView() {
        title.setText("积分抵扣");
        // Shows the item name carried in the arguments; getArguments() must not be null here.
        tvName.setText(getArguments().getString(CONSUME_ITEM));
        return true;
    }

    @Override
    public void initViewModel() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; a null
        // value is ignored.
        mViewModel.consumeResult.observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // On failure the server's message is shown, and the user stays on the page to correct
            // the input.
            ToastUtil.showToast(response.isSuccess() ? "抵扣成功" : response.getMsg());
            if (response.isSuccess()) {
                NavHostFragment.findNavController(this).navigateUp();
            }
        });
    }

    @Override
    public void initDigger(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Validates the points before sending. "12" passes as 12. "" fails, because isDigitsOnly is
     * true for an empty string, hence the isEmpty check. "0" parses to 0 and fails. "-5" and "1.5"
     * fail isDigitsOnly. "99999999999" overflows int, so parseInt throws, integral becomes 0 and
     * the input fails.
     */
    @OnClick(R.id.bt_confirm)
    public void click(View v) {
        String points = etIntegral.getText().toString().trim();
        int integral;
        try {
            integral = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            integral = 0;
        }
        if (!TextUtils.isDigitsOnly(points) || points.isEmpty() || integral <= 0) {
            ToastUtil.showToast("请输入抵扣积分");
            return;
        }
        OfflineConsumeIntegral consume = new OfflineConsumeIntegral();
        consume.setCashierId(getArguments().getLong(CASHIER_ID));
        consume.setConsumeItemId(getArguments().getLong(CONSUME_ITEM_ID));
        consume.setConsumeItem(getArguments().getString(CONSUME_ITEM));
        // This parse cannot throw, since reaching this line means the same text parsed above
        // without being rejected.
        consume.setConsumeIntegral(Integer.parseInt(points));
        // With no customer in the user context, the id is sent as null rather than failing.
        consume.setCustomerId(UserContext.getInstance().getCustomer() == null ? null : UserContext.getInstance().getCustomer().getId());
        // The remark may be empty; it is trimmed like the points.
        consume.setRemark(etDesc.getText().toString().trim());
        mViewModel.consume(consume);
    }
}
