/*
 * Binds maintenance items to rows with name, mileage and a price or price range. A struck-through
 * original price appears only when that price is nonzero and differs from the current price.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MaintainProject;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MaintainProjectAdapter extends CustomAdapter<MaintainProject> {

  public MaintainProjectAdapter(Context context, List<MaintainProject> datas) {
    super(context, R.layout.item_maintain_project, datas);
  }

  @Override
  protected void convert(ViewHolder holder, MaintainProject position, int num) {
    holder.setText(R.id.tv_name, position.getName());
    holder.setText(R.id.tv_condition, position.getMileage() + "");

    // A nonzero max price turns the single price into a "price-max" range.
    if(position.getMaxPrice()!=0) {
      holder.setText(R.id.tv_price, "¥" + position.getPrice() + "-" + position.getMaxPrice());
    }else{
      holder.setText(R.id.tv_price, "¥" + position.getPrice());
    }


    TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
    if(position.getOriPrice()!=0&&position.getOriPrice()!=position.getPrice()) {
      tvOldPrice.setVisibility(View.VISIBLE);
      holder.setVisible(R.id.bt_discount, false);
      // The discount text is price divided by original price, times ten, to one decimal: 80 over
      // 100 gives "8.0折". The badge stays hidden in both branches.
      holder.setText(R.id.bt_discount, String.format("%.1f", position.getPrice()/position.getOriPrice()*10)+"折");
    }else{
      tvOldPrice.setVisibility(View.GONE);
      holder.setVisible(R.id.bt_discount, false);
    }
    // The strike-through flag is applied on every bind. setFlags replaces the paint's other flags
    // rather than adding to them.
    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    tvOldPrice.setText("¥" + position.getOriPrice());

  }
}
