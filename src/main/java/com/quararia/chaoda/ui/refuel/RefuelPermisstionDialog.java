/*
 * Shows a dialog sized from the screen width, with status, count and left texts that callers set
 * after construction. Its cancel icon dismisses it. The left text and the contact text forward
 * taps to the OnButtonClick passed in and do not dismiss the dialog themselves.
 */
package com.quararia.chaoda.ui.refuel;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararia.chaoda.R;

public class RefuelPermisstionDialog extends Dialog {

    private OnButtonClick onButtonClick;

    TextView status;
    TextView tvcount;
    TextView tvLeft;

    public RefuelPermisstionDialog(Context context, OnButtonClick onButtonClick) {
        super(context, R.style.MyDialog);
        this.onButtonClick = onButtonClick;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refuel_permission, null, false);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v -> dismiss());
        status = view.findViewById(R.id.tv_status);
        tvcount = view.findViewById(R.id.tv_count);
        tvLeft = view.findViewById(R.id.tv_cancel);

        tvLeft.setOnClickListener(v -> RefuelPermisstionDialog.this.onButtonClick.onPass());
        TextView tvContact = view.findViewById(R.id.tv_contact);
        tvContact.setOnClickListener(v -> RefuelPermisstionDialog.this.onButtonClick.onConact());

        setContentView(view);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides come from the screen width: on a 1080-pixel-wide screen the dialog is 756
        // wide and 702 high.
        params.width = (int) (width * 0.7);
        params.height = (int) (width * 0.65);
        window.setAttributes(params);
    }

    public void setStatus(String str) {
        status.setText(str);
    }

    public void setCount(String count) {
        tvcount.setText(count);
    }

    /**
     * Sets the tv_cancel text, the same view whose tap calls onPass.
     */
    public void setLeftText(String rightText) {
        tvLeft.setText(rightText);
    }

    public interface OnButtonClick {
        void onPass();

        void onConact();
    }
}
