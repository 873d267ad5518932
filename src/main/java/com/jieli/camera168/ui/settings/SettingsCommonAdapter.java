/*
 * Binds SettingsItem rows into a list using three layouts chosen by the holder's view type. Types
 * 0 and 2 show a name, an optional string value and an icon that can be hidden. Type 1 shows a
 * name with a switch whose changes are written back into the item and passed to the item's own
 * switch listener. Rows whose name is empty are left unbound.
 */
package com.jieli.camera168.ui.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jieli.camera168.R;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.ui.widget.SwitchButton;

import java.util.List;

public class SettingsCommonAdapter extends BaseMultiItemQuickAdapter<SettingsItem, BaseViewHolder> {

    /**
     * Registers view type codes 0, 1 and 2 against their layouts; the base adapter inflates the
     * layout whose code matches the item's type.
     */
    public SettingsCommonAdapter(List<SettingsItem> data) {
        super(data);
        addItemType(0, R.layout.item_settings);
        addItemType(1, R.layout.item_settings_one);
        addItemType(2, R.layout.item_settings_two);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SettingsItem settingsItem) {
        // A null holder or item, or an empty name below, returns before any view is touched, so a
        // recycled row keeps what its previous item set.
        if (baseViewHolder == null || settingsItem == null) return;
        int type = baseViewHolder.getItemViewType();
        String name = settingsItem.getName();
        if (TextUtils.isEmpty(name)) return;
        switch (type) {
            case 0:
                baseViewHolder.setText(R.id.item_settings_tv1, name);
                // Only a String value is shown; a null or non-String value leaves the second text
                // view as it was.
                if (settingsItem.getValue() instanceof String) {
                    String value2 = (String) settingsItem.getValue();
                    baseViewHolder.setText(R.id.item_settings_tv2, value2);
                }
                ImageView imageView = baseViewHolder.getView(R.id.item_settings_img);
                if (settingsItem.isHideIcon()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                baseViewHolder.setText(R.id.item_settings_one_tv1, name);
                final SwitchButton switchButton = baseViewHolder.getView(R.id.item_settings_one_switch_btn);
                if (switchButton != null) {
                    // The listener is replaced on every bind so that it refers to the item now
                    // bound, not the one this recycled view held before. The item's value is
                    // updated only when the item has a switch listener.
                    switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (settingsItem.getOnSwitchListener() != null) {
                                settingsItem.setValue(isChecked);
                                settingsItem.getOnSwitchListener().onSwitchListener(switchButton, settingsItem, isChecked);
                            }
                        }
                    });
                    // Only a Boolean value sets the switch; any other value leaves its checked
                    // state as it was.
                    if (settingsItem.getValue() instanceof Boolean) {
                        switchButton.setCheckedImmediatelyNoEvent((Boolean) settingsItem.getValue());
                    }
                }
                break;
            case 2:
                baseViewHolder.setText(R.id.item_settings_two_tv1, name);
                if (settingsItem.getValue() instanceof String) {
                    String value2 = (String) settingsItem.getValue();
                    baseViewHolder.setText(R.id.item_settings_two_tv2, value2);
                }
                // Same handling as type 0, using the second layout's view ids.
                ImageView imageView2 = baseViewHolder.getView(R.id.item_settings_two_img);
                if (settingsItem.isHideIcon()) {
                    imageView2.setVisibility(View.GONE);
                } else {
                    imageView2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
