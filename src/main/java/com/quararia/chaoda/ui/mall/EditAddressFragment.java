/*
 * Chooses add or edit mode from whether an address JSON argument is present, and fills the form in
 * edit mode. On save it writes the trimmed texts and the checkbox back and asks StoreViewModel to
 * save. In edit mode the decoded Address is changed in place and sent with isNew false, so fields
 * the form does not show keep their decoded values. In add mode a blank Address is sent with isNew
 * true. A successful save pops the screen.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Address;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Adds a shipping address, or edits the one handed over as JSON (getParam).
 */
public class EditAddressFragment extends BaseFragment {
    public static final String ADDRESS = "address";

    @Inject
    MainViewModel mainViewModel;
    @Inject
    StoreViewModel storeViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb)
    CheckBox cbDefault;
    /**
     * Null in add mode. Otherwise it holds the decoded address that the save fills and sends.
     */
    private Address address;

    public static Bundle getParam(String addressJson) {
        Bundle bundle = new Bundle();
        bundle.putString(ADDRESS, addressJson);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_address;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // No arguments and a missing key both lead to add mode.
        String json = getArguments() == null ? null : getArguments().getString(ADDRESS);
        address = json == null ? null : new Gson().fromJson(json, Address.class);
        title.setText(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            etName.setText(address.getReceiver());
            etPhone.setText(address.getReceivePhone());
            etAddress.setText(address.getAddress());
            cbDefault.setChecked(address.isDefaultAddress());
        }
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.bt_save)
    public void click(View v) {
        // If any one field is empty, the save stops with a single toast and nothing is sent.
        if (checkEditTextEmpty(etName) || checkEditTextEmpty(etPhone) || checkEditTextEmpty(etAddress)) {
            showToast("请填写完整的收货信息");
            return;
        }
        // isNew is read before address is reused, so saveAddress gets the right mode.
        boolean isNew = address == null;
        Address saved = isNew ? new Address() : address;
        saved.setReceiver(etName.getText().toString().trim());
        saved.setReceivePhone(etPhone.getText().toString().trim());
        saved.setAddress(etAddress.getText().toString().trim());
        // The checkbox is always written, so an edit can also clear the default flag.
        saved.setDefaultAddress(cbDefault.isChecked());
        storeViewModel.saveAddress(saved, isNew).observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                showToast("保存成功");
                // Only success pops the screen. On failure the form stays filled for another try.
                NavHostFragment.findNavController(this).navigateUp();
            } else {
                showToast(response.getMsg());
            }
        });
    }
}
