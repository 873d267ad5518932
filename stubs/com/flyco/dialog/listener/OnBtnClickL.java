// Stand-in for FlycoDialog's com.flyco.dialog.listener.OnBtnClickL (library not served): told when
// a dialog button is tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
