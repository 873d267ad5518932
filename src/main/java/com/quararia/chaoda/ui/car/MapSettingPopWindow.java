/*
 * A full-width, wrap-height popup of map settings, inflated from one layout, whose taps restyle
 * the tapped option, report it through OnItemClickListener and close the window. Three flags live
 * only in this window: isGps picks between the base and GPS location options, isBaseMapType
 * between the two map types, and isTrafficOn toggles traffic. The location and map-type rows act
 * as two-way radio groups. Tapping the option already selected does nothing and leaves the window
 * open, while tapping the other one swaps the highlight, flips the flag and notifies.
 * setOnItemClickListener must be called before any option is tapped, since each handler calls the
 * listener without a null check.
 */
package com.quararia.chaoda.ui.car;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quararia.chaoda.R;

public class MapSettingPopWindow extends PopupWindow {
    ImageView ivClose;
    TextView tvBase;
    TextView tvFull;
    TextView tvGps;
    TextView tvTraffic;
    TextView tvMapType1;
    TextView tvMapType2;

    /**
     * These start as GPS location, first map type and traffic off. The constructor never restyles
     * the views from them, so the first tap's swap assumes the layout starts in this state.
     */
    private boolean isBaseMapType=true;
    private boolean isGps=true;
    private OnItemClickListener onItemClickListener;
    private boolean isTrafficOn=false;


    public MapSettingPopWindow(Context context) {
        super();
        // Inflated without a parent, so the root's own layout params are dropped; the popup's size
        // comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_map_setting, null, false);
        setAnimationStyle(R.style.showPopupAnimation);
        ivClose=view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view1 -> {
            dismiss();
        });
        tvBase=view.findViewById(R.id.tv_base);
        tvGps=view.findViewById(R.id.tv_gps);
        tvGps.setOnClickListener(view1 -> {
            // Acts only when base is current, for example isGps false: the GPS option gets the
            // white background and btn text colour, base is greyed, and onLocationGps fires. A
            // repeat tap on GPS is ignored.
            if(!isGps){
                tvBase.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvGps.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
                tvBase.setTextColor(view.getContext().getResources().getColor(R.color.black1));
                tvGps.setTextColor(view.getContext().getResources().getColor(R.color.btn));
                isGps=true;
                onItemClickListener.onLocationGps();
                dismiss();
            }
        });
        tvBase.setOnClickListener(view1 -> {
            // Mirror of the GPS handler, acting only while GPS is current.
            if(isGps){
                tvGps.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvBase.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
                isGps=false;
                tvGps.setTextColor(view.getContext().getResources().getColor(R.color.black1));
                tvBase.setTextColor(view.getContext().getResources().getColor(R.color.btn));
                onItemClickListener.onLocationBase();
                dismiss();
            }
        });
        tvMapType1=view.findViewById(R.id.tv_map_type1);
        tvMapType1.setOnClickListener(view1 -> {
            if(!isBaseMapType){
                Drawable drawable=view1.getContext().getResources().getDrawable(R.mipmap.map_type_01_on);
                // setCompoundDrawables needs explicit bounds, so each drawable is sized to its
                // minimum width and height before being placed in the top slot, above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvMapType1.setCompoundDrawables(null,drawable,null,null);
                isBaseMapType=true;
                Drawable drawable1=view1.getContext().getResources().getDrawable(R.mipmap.map_type_02);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvMapType2.setCompoundDrawables(null,drawable1,null,null);
                tvMapType2.setTextColor(view1.getContext().getResources().getColor(R.color.black1));
                onItemClickListener.onMapTypeChange();
                dismiss();
            }
        });
        tvMapType2=view.findViewById(R.id.tv_map_type2);
        tvMapType2.setOnClickListener(view1 -> {
            // Fires only while the first type is selected; both map-type handlers report through
            // the same onMapTypeChange.
            if(isBaseMapType){
                Drawable drawable=view1.getContext().getResources().getDrawable(R.mipmap.map_type_02_on);
                tvMapType2.setTextColor(view1.getContext().getResources().getColor(R.color.btn));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvMapType2.setCompoundDrawables(null,drawable,null,null);
                isBaseMapType=false;
                Drawable drawable1=view1.getContext().getResources().getDrawable(R.mipmap.map_type_01);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());

                tvMapType1.setCompoundDrawables(null,drawable1,null,null);
                tvMapType1.setTextColor(view1.getContext().getResources().getColor(R.color.black1));
                dismiss();
                onItemClickListener.onMapTypeChange();
            }
        });
        tvFull=view.findViewById(R.id.tv_full);
        tvFull.setOnClickListener(view1 -> {
            onItemClickListener.onFullMap();
            dismiss();
        });
        tvTraffic=view.findViewById(R.id.tv_traffic);
        tvTraffic.setOnClickListener(view1 -> {
            // Unlike the radio rows, traffic flips on every tap, swapping between the plain and
            // _on icon and between black1 and btn text.
            if(isTrafficOn){
                Drawable drawable=view1.getContext().getResources().getDrawable(R.mipmap.traffic_status);
                tvTraffic.setTextColor(view1.getContext().getResources().getColor(R.color.black1));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvTraffic.setCompoundDrawables(null,drawable,null,null);
                isTrafficOn=false;
            }else{
                Drawable drawable=view1.getContext().getResources().getDrawable(R.mipmap.traffic_status_on);
                tvTraffic.setTextColor(view1.getContext().getResources().getColor(R.color.btn));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvTraffic.setCompoundDrawables(null,drawable,null,null);
                isTrafficOn=true;
            }
            // onTrafficChange carries no value, so the listener learns only that the state
            // flipped, not which way.
            onItemClickListener.onTrafficChange();
            dismiss();
        });

        // Together with setFocusable(true), a touch outside the content or the back key dismisses
        // the window.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setContentView(view);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * No callback carries an argument, so a receiver has to keep its own state to know which map
     * type or traffic state is now active.
     */
    public interface OnItemClickListener{
        void onMapTypeChange();
        void onLocationBase();
        void onLocationGps();
        void onFullMap();
        void onTrafficChange();
    }
}
