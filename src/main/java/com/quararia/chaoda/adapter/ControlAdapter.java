/*
 * Shows control buttons as images loaded with Glide and passes taps to the base adapter's
 * onClickListener. A shared lock flag, set through notifyData, decides which of the two named
 * controls is greyed out and made unclickable. The first is disabled while locked and the second
 * while unlocked; every other control stays enabled.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.model.vo.Control;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ControlAdapter extends CustomAdapter<Control> {

    public ControlAdapter(Context context, List<Control> list) {
        super(context, R.layout.item_control, list);
    }

    /**
     * Lock state that every convert call reads. It changes only through notifyData, which rebinds
     * all rows after the change.
     */
    private boolean isLock;

    @Override
    protected void convert(ViewHolder holder, Control control, int position) {
        // Empty URLs skip the Glide load.
        if (!TextUtils.isEmpty(control.getUrl())) {
            Glide.with(mContext).load(control.getUrl()).into((ImageView)holder.getView(R.id.img));
        }
        // Taps are dropped while the inherited onClickListener is null.
        holder.setOnClickListener(R.id.img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) onClickListener.onItemClick(control);
            }
        });
        ImageView imageView = (ImageView)holder.getView(R.id.img);
        // Each branch sets both the colour filter and clickability, because a recycled view would
        // otherwise keep the state of the row it showed before.
        if (control.getName().equals("远程设防")) {
            if (isLock){
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 makes the matrix draw the image in greyscale.
                matrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
                imageView.setClickable(false);
            }else {
                imageView.clearColorFilter();
                imageView.setClickable(true);
            }
        }else if (control.getName().equals("远程解防")){
            if (!isLock){
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
                imageView.setClickable(false);
            }else {
                imageView.clearColorFilter();
                imageView.setClickable(true);
            }
        }else {
            imageView.clearColorFilter();
            imageView.setClickable(true);
        }
    }

    public void notifyData(boolean isLock) {
        // The flag is set before notifying so that the full rebind reads the new state.
        this.isLock = isLock;
        this.notifyDataSetChanged();
    }

}
