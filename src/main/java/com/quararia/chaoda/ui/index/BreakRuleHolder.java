/*
 * Builds each car page for the banner. createView inflates item_break_rule and caches its views,
 * and onBind sets the car type and number and loads the brand icon. The pay, count and num views
 * are cached but not set here; BreakRuleFragment's search observer writes them on the visible
 * page.
 */
package com.quararia.chaoda.ui.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.util.GlideUtils;
import com.xh.baselibrary.model.vo.Car;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BreakRuleHolder implements MZViewHolder<Car> {
    /**
     * Saved in createView and used by onBind for Glide. onBind needs createView to have run first
     * on this holder, because it uses the cached views and this context.
     */
    private Context mContext;
    private TextView cartype;
    private TextView pay;
    private TextView count;
    private TextView num;
    private TextView carNum;
    private ImageView logo;

    @Override
    public View createView(Context context) {

        mContext = context;
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_break_rule, null);
        cartype = view.findViewById(R.id.tv_cartype);
        logo = view.findViewById(R.id.iv_logo);
        carNum = view.findViewById(R.id.tv_carNum);
        pay = view.findViewById(R.id.tv_pay);
        count = view.findViewById(R.id.tv_count);
        num = view.findViewById(R.id.tv_num);

        return view;
    }

    @Override
    public void onBind(Context context, int position, Car data) {
        // 数据绑定
        cartype.setText(data.getCarType());
        carNum.setText(data.getCarNum());
        // The same default brand logo resource is passed for both request options, so the logo
        // view shows that image instead of the icon in those cases.
        Glide.with(mContext).load(data.getIcon()).apply(GlideUtils.newRequestOptions(R.mipmap.brand_logo_default, R.mipmap.brand_logo_default)).into(logo);
    }
}
