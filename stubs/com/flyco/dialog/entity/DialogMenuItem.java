// Stand-in for FlycoDialog's com.flyco.dialog.entity.DialogMenuItem (library not served): one
// entry of an action sheet, a label with an optional icon.
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return operName;
    }
}
