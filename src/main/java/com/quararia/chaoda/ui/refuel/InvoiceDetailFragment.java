/*
 * Reads the invoice as JSON from the arguments, fills the form from it and shows the resend button
 * only for one status. A resend posts the token, the invoice's serial number and the trimmed email
 * through RefuelViewModel, then toasts the result.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.SPUtils;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One issued invoice (argument "hasInvoice", JSON): its date, amount and state; an issued one can
 * be sent to an email again.
 */
public class InvoiceDetailFragment extends BaseFragment {
    /**
     * Indexed by the invoice status: 0, 1 and 2 pick the first, second and third label.
     */
    private static final String[] STATUS = {"开票中", "已开票", "开票失败"};

    @Inject
    RefuelViewModel refuelViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.bt_confirm)
    View btConfirm;
    private CzbHasInvoice.HasInvoice invoice;

    @Override
    public int layoutId() {
        return R.layout.fragment_invoice_detail;
    }

    @Override
    public boolean initView() {
        // Injection has to come before the resend uses refuelViewModel.
        getDigger().inject(this);
        title.setText("发票详情");
        // The argument is required: with no "hasInvoice" string Gson gives null and the next line
        // fails.
        invoice = new Gson().fromJson(getArguments().getString("hasInvoice"), CzbHasInvoice.HasInvoice.class);
        tvDate.setText(invoice.getCreateTime());
        // The tax-inclusive total is passed as the argument to the money string format.
        tvPrice.setText(getString(R.string.money, invoice.getInvoiceTotalPriceTax()));
        int status = invoice.getInvoiceStatus();
        // Codes outside 0..2 show empty text instead of throwing; for example, status 3 leaves the
        // label blank.
        tvStatus.setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
        tvName.setText(invoice.getBuyerName());
        etEmail.setText(invoice.getBuyerEmail());
        // The button shows only for status 1; statuses 0 and 2 hide it, so click runs only for
        // that state.
        setVisible(btConfirm, status == 1);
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
        // An empty email stops here with a toast and no request.
        if (checkEditTextEmpty(etEmail)) {
            showToast("请输入邮箱");
            return;
        }
        // Each tap makes a new request and observes its own result, which is tied to the view
        // lifecycle.
        refuelViewModel.repeatSendEmail(SPUtils.getCzbToken(getContext()), invoice.getSerialNo(), etEmail.getText().toString().trim())
                .observe(getViewLifecycleOwner(), response -> {
                    if (response != null) {
                        // A null response shows nothing; otherwise success gets a fixed text and
                        // failure the server's message.
                        showToast(response.isSuccess() ? "已重新发送" : response.getMsg());
                    }
                });
    }
}
