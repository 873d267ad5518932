/*
 * Lists the user's cars with brand logo, plate and model text, and highlights the car held in
 * carDefault. The default is set from outside with setCarDefault, or by position with
 * changeDefault, which also redraws every row. A tap on a row goes to onCheck of the registered
 * OnClickListener. A tap on the edit icon goes to its onItemClick.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.model.vo.Car;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 车辆列表
 */
public class CarAdapter extends CustomAdapter<Car> {


    private Car carDefault;
    public CarAdapter(Context context, List<Car> list) {
        super(context, R.layout.item_car, list);
    }

    @Override
    protected void convert(ViewHolder holder, Car o, int position) {
        // An empty icon, or one containing the text "null", falls back to the bundled default
        // logo.
        if (!TextUtils.isEmpty(o.getIcon()) && !o.getIcon().contains("null")) {
            Glide.with(mContext).load(o.getIcon()).into((ImageView) holder.getView(R.id.iv_logo));
        } else {
            Glide.with(mContext).load(R.mipmap.brand_logo_default).into((ImageView) holder.getView(R.id.iv_logo));
        }

        holder.itemView.setClickable(true);

        holder.setOnClickListener(R.id.iv_edit,v->{
            onClickListener.onItemClick(o, position);
        });

        // A null or empty plate shows a placeholder label instead.
        if (o.getCarNum()==null||"".equals(o.getCarNum())) {
            holder.setText(R.id.tv_carNum, "车牌未设置");
        } else {
            holder.setText(R.id.tv_carNum, o.getCarNum());
        }
        // The brand name is preferred. The series name is used when the brand name is empty, and a
        // placeholder when the car has no configuration at all.
        if (o.getConfigCarEn()!=null) {
            if (!TextUtils.isEmpty(o.getConfigCarEn().getPPinpai())) {
                holder.setText(R.id.tv_cartype, o.getConfigCarEn().getPPinpai());
            } else {
                holder.setText(R.id.tv_cartype, o.getConfigCarEn().getPChexi());
            }
        } else {
            holder.setText(R.id.tv_cartype, "车型未设置");
        }
        // Cars are compared by id, so a default set from a different Car object with the same id
        // is still highlighted. The selected style changes several views: c is disabled, the
        // background and edit icon are swapped, the tag is shown and the text turns white. The
        // else branch restores each of these for recycled rows.
        if (carDefault!=null && carDefault.getId().equals(o.getId())) {
            holder.getView(R.id.c).setEnabled(false);
            holder.setBackgroundRes(R.id.iv_bg,R.mipmap.car_list_selected);
            holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_edit,R.mipmap.car_editor_icon_selected);
            holder.setTextColor(R.id.tv_carNum,mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_cartype,mContext.getResources().getColor(R.color.white));
        } else {
            holder.getView(R.id.c).setEnabled(true);
            holder.setBackgroundRes(R.id.iv_bg,R.mipmap.car_list);
            holder.getView(R.id.tv_tag).setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_edit,R.mipmap.car_editor_icon);
            holder.setTextColor(R.id.tv_carNum,mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.tv_cartype,mContext.getResources().getColor(R.color.black));
        }
        holder.itemView.setOnClickListener(v->{
            onClickListener.onCheck(o, position);
        });
    }

    /**
     * Marks the car at the given position as default and rebinds all rows, so the previous default
     * loses its highlight.
     */
    public void changeDefault(int position) {
        carDefault = getDatas().get(position);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClick(Car car, int position);
        void onCheck(Car car, int position);
    }

    /**
     * This does not refresh the list, so rows already on screen keep their old highlight until the
     * adapter is notified.
     */
    public void setCarDefault(Car carDefault) {
        this.carDefault = carDefault;
    }
}
