/*
 * A settings row whose getItemType returns the type field, so a multi-type list adapter can choose
 * the row layout from it; the value type varies by row.
 */
package com.jieli.camera168.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jieli.camera168.ui.widget.SwitchButton;

/** A row of a settings list: type 0 plain, 1 switch, 2 with a value. */
public class SettingsItem<T> implements MultiItemEntity {
    private int type;
    private String name;
    private T value;
    private boolean hideIcon;
    private OnSwitchListener onSwitchListener;

    /**
     * The callback takes a SettingsItem<Boolean>, so only switch rows holding a Boolean value fit
     * it.
     */
    public interface OnSwitchListener {
        void onSwitchListener(SwitchButton view, SettingsItem<Boolean> item, boolean isChecked);
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public T getValue() { return value; }
    public void setValue(T value) { this.value = value; }
    public boolean isHideIcon() { return hideIcon; }
    public void setHideIcon(boolean hideIcon) { this.hideIcon = hideIcon; }
    public OnSwitchListener getOnSwitchListener() { return onSwitchListener; }
    public void setOnSwitchListener(OnSwitchListener l) { this.onSwitchListener = l; }

    @Override
    public int getItemType() {
        // Returns type unchanged; a row's type should be set before the adapter asks for it.
        return type;
    }
}
