/*
 * Collects invoice title details for the orders passed in the arguments and submits them through
 * RefuelViewModel.postInvoice, using the CZB token stored by SPUtils. Checking the company button
 * shows the tax number field. Confirm first checks the required fields, then posts. On success it
 * returns to the previous screen; otherwise it shows the server's message.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.SPUtils;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The invoice form for the orders chosen on the invoice screen ("orders", their total "value").
 * A company invoice needs the tax number; both kinds need the buyer's name and an email.
 */
public class InvoiceStepFragment extends BaseFragment {
    /**
     * The partner's invoice kinds and content (fuel).
     */
    public static final int TITLE_COMPANY = 1;
    public static final int TITLE_PERSONAL = 2;
    public static final int CONTENT_FUEL = 1;

    @Inject
    RefuelViewModel otherApiViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tax_no)
    EditText etTaxNo;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    public int layoutId() {
        return R.layout.fragment_invoice_step;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("开发票");
        // getDouble gives 0.0 when "value" is missing. The amount is formatted with two decimals,
        // so 12.5 becomes "12.50" inside the money string.
        tvPrice.setText(getString(R.string.money, String.format("%.2f", getArguments().getDouble("value"))));
        // Only later changes of the checked button toggle the tax number field. Its visibility
        // before any choice is whatever the layout gives it.
        rg.setOnCheckedChangeListener((group, checkedId) -> setVisible(etTaxNo, checkedId == R.id.rb_company));
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.bt_confirm)
    public void click(View v) {
        boolean company = rg.getCheckedRadioButtonId() == R.id.rb_company;
        // Name and email are always required, and the tax number only for a company title. The
        // checks short-circuit from left to right, and one toast covers every missing field.
        if (checkEditTextEmpty(etName) || (company && checkEditTextEmpty(etTaxNo)) || checkEditTextEmpty(etEmail)) {
            showToast("请填写完整的开票信息");
            return;
        }
        // For a personal title the tax number is sent as an empty string, even if the hidden field
        // still holds text. All texts are trimmed, and the "orders" argument is passed on as it
        // came.
        otherApiViewModel.postInvoice(SPUtils.getCzbToken(getContext()), company ? TITLE_COMPANY : TITLE_PERSONAL,
                company ? etTaxNo.getText().toString().trim() : "", etName.getText().toString().trim(),
                etAddressPhone.getText().toString().trim(), etBank.getText().toString().trim(),
                etEmail.getText().toString().trim(), getArguments().getString("orders"), CONTENT_FUEL)
                .observe(getViewLifecycleOwner(), response -> {
                    // Each tap posts anew and adds an observer bound to the view lifecycle. A null
                    // emission is skipped, with no message.
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        showToast("提交成功");
                        NavHostFragment.findNavController(this).navigateUp();
                    } else {
                        showToast(response.getMsg());
                    }
                });
    }
}
