/*
 * A dialog whose whole look comes from a Builder: build() puts the Builder into a new dialog,
 * onCreate applies cancelability, onCreateView builds the view tree in code, and onStart sizes the
 * window as fractions of the screen. Each part shows only when the Builder has a value for it, so
 * an empty Builder gives an empty padded panel. A button click passes the view and this dialog to
 * its listener, which decides whether to dismiss.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.camera168.ui.base.BaseDialog;

/** A dialog with a title, a text, an optional spinner and up to two buttons, set up by its Builder. */
public class CommonDialog extends BaseDialog {
    /**
     * The Builder is not saved in a Bundle, so a dialog re-created without build() runs with a
     * default Builder from getBuilder.
     */
    private Builder mBuilder;

    public static class Builder {
        private boolean cancel = true;
        /**
         * The dialog's width is 80% of the screen width unless set otherwise.
         */
        private float width = 0.8f;
        /**
         * A height of 0 or less means the window wraps its content, and a positive value is a
         * fraction of the screen height.
         */
        private float height = 0f;
        private String title;
        private int titleColor = Color.BLACK;
        private String content;
        private String left;
        private String right;
        private OnViewClickListener leftClickListener;
        private OnViewClickListener rightClickListener;
        private boolean showProgressBar;

        public Builder cancel(boolean cancel) { this.cancel = cancel; return this; }
        public Builder width(float width) { this.width = width; return this; }
        public Builder height(float height) { this.height = height; return this; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder titleColor(int titleColor) { this.titleColor = titleColor; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder left(String left) { this.left = left; return this; }
        public Builder leftClickListener(OnViewClickListener l) { this.leftClickListener = l; return this; }
        public Builder right(String right) { this.right = right; return this; }
        public Builder rightClickListener(OnViewClickListener l) { this.rightClickListener = l; return this; }
        public Builder showProgressBar(boolean show) { this.showProgressBar = show; return this; }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            // The dialog holds the Builder itself, so Builder calls made after build() still
            // change what onCreateView and onStart read.
            dialog.mBuilder = this;
            return dialog;
        }
    }

    public Builder getBuilder() {
        // Lazily creates a Builder with defaults, so every reader gets non-null settings.
        if (mBuilder == null) mBuilder = new Builder();
        return mBuilder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(getBuilder().cancel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Builder b = getBuilder();
        // 16dp converted to pixels; at density 2.0 this gives 32px of padding around the panel.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        if (b.title != null) {
            TextView title = new TextView(requireContext());
            title.setText(b.title);
            title.setTextColor(b.titleColor);
            title.setTextSize(18);
            root.addView(title);
        }
        // The spinner sits between the title and the content text, in the order views are added.
        if (b.showProgressBar) {
            root.addView(new ProgressBar(requireContext()));
        }
        if (b.content != null) {
            TextView content = new TextView(requireContext());
            content.setText(b.content);
            content.setTextColor(Color.DKGRAY);
            content.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(content);
        }
        // Buttons share one row; the left one is added first, so it takes the left slot.
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, b.left, b.leftClickListener);
        addButton(buttons, b.right, b.rightClickListener);
        // The row is added only when at least one button text was set, so no empty row takes up
        // space.
        if (buttons.getChildCount() > 0) root.addView(buttons);
        return root;
    }

    private void addButton(LinearLayout parent, String text, final OnViewClickListener listener) {
        // A null text means no button; an empty string still makes a blank button.
        if (text == null) return;
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no listener is still shown, but a click on it does nothing.
                if (listener != null) listener.onClick(v, CommonDialog.this);
            }
        });
        // Width 0 with weight 1 splits the row evenly, so with two buttons each gets half.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() may be null, for example when showsDialog is false, and then no sizing is
        // done.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The width fraction is applied to the screen width in pixels; for example, 1080px
            // times 0.8 gives 864px.
            int w = (int) (dm.widthPixels * getBuilder().width);
            // For example, a height of 0.5 on a 1920px screen gives 960px, while the default of 0
            // keeps WRAP_CONTENT.
            int h = getBuilder().height > 0 ? (int) (dm.heightPixels * getBuilder().height) : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(w, h);
        }
    }
}
