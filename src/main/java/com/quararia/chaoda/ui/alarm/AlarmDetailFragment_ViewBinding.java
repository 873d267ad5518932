/*
 * Links the fragment's annotated fields to views found by id under a root view, and hooks the back
 * button to backClick. Every lookup is required: a missing id or a wrong type throws an exception
 * that names the field or method. unbind undoes all of this and may be called only once.
 */
package com.quararia.chaoda.ui.alarm;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.chaoda.R;
import com.xh.baselibrary.widget.ClickImageView;

public class AlarmDetailFragment_ViewBinding implements Unbinder {
    private AlarmDetailFragment target;

    private View backView;

    /**
     * Binding happens in the constructor, so the fields are set as soon as this object exists.
     */
    public AlarmDetailFragment_ViewBinding(final AlarmDetailFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.containerPic = Utils.findRequiredViewAsType(source, R.id.container_pic, "field 'containerPic'", ConstraintLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ClickImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ClickImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ClickImageView.class);
        View view;
        // Kept in backView so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // calls backClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlarmDetailFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.mMapView = null;
        target.tvType = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.containerPic = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;

        // Removing the listener ends the view's reference to the fragment through the anonymous
        // listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
