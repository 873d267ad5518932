/*
 * Supplies the pages of a banner view: createView inflates one page layout and keeps its views,
 * and onBind fills that same page from the item's runtime type. A CarShop item shows the shop
 * block with its name, address and a call button, and hides the oil card. Any other item is cast
 * to GasInfo.Result and shows the oil card, whose price views are found by tag. Each price is
 * formatted by get.
 */
package com.quararia.chaoda.ui.tab;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.util.BaseContext;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.vo.CarShop;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import org.greenrobot.eventbus.EventBus;

public class IndexBannerHolder implements MZViewHolder<Object> {

    TextView shopName;
    TextView tvLocation;
    ImageView ivCall;
    LinearLayout cShop;

    CardView cOil;

    View itemView;

    /**
     * Must run before onBind, because it stores itemView and the child views that onBind and get
     * read later.
     */
    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_index_banner,null);
        shopName=itemView.findViewById(R.id.tv_shop_name);
        tvLocation=itemView.findViewById(R.id.tv_location);
        ivCall=itemView.findViewById(R.id.iv_call);
        cOil=itemView.findViewById(R.id.c_oil);
        cShop=itemView.findViewById(R.id.c_shop);
        return itemView;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // The banner list mixes item types, but only CarShop is tested here. Anything else is cast
        // to GasInfo.Result below, so an item of a third type would throw ClassCastException.
        if(data instanceof CarShop){
            cOil.setVisibility(View.GONE);
            cShop.setVisibility(View.VISIBLE);
            CarShop carShop = (CarShop) data;
            if (carShop != null) {
                shopName.setText(carShop.getCompanyName());
                tvLocation.setText(carShop.getAddress());

                // The click does not dial. It posts the shop's phone number on the EventBus as a
                // TYPE_CALL_PHONE message, so the holder needs no Activity reference.
                ivCall.setOnClickListener(v -> EventBus.getDefault()
                        .post(new EventMessage<>(EventBusMessageType.TYPE_CALL_PHONE, carShop.getPhone())));
            }else {
                shopName.setText("尚未绑定4S店");
                tvLocation.setText("绑定4S店后获取");
            }
        }else{
            cOil.setVisibility(View.VISIBLE);
            cShop.setVisibility(View.GONE);

            GasInfo.Result gasInfo=((GasInfo.Result)data);
            // The six price views are found by tag. Tags 1 to 3 hold the official prices for oil
            // 92, 95 and 0, and tags 4 to 6 hold the Yfq prices in the same order.
            TextView priceOfficial92=itemView.findViewWithTag("1");
            TextView priceOfficial95=itemView.findViewWithTag("2");
            TextView priceOfficial0=itemView.findViewWithTag("3");

            // setFlags sets the paint's flags to strike-through, so every official price is drawn
            // crossed out next to its Yfq price.
            priceOfficial92.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceOfficial95.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceOfficial0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            TextView priceYfq92=itemView.findViewWithTag("4");
            TextView priceYfq95=itemView.findViewWithTag("5");
            TextView priceYfq0=itemView.findViewWithTag("6");

            // Only oil numbers 0, 92 and 95 are shown, and entries with any other number are
            // skipped. A grade that is absent from the list leaves its two views with whatever
            // text they had before.
            for (GasInfo.Result.OilPrice oilPrice: gasInfo.getOilPriceList()) {
                switch (oilPrice.getOilNo()){
                    case 0:
                        priceOfficial0.setText(get(oilPrice.getPriceOfficial()));
                        priceYfq0.setText(get(oilPrice.getPriceYfq()));
                        break;
                    case 92:
                        priceOfficial92.setText(get(oilPrice.getPriceOfficial()));
                        priceYfq92.setText(get(oilPrice.getPriceYfq()));
                        break;
                    case 95:
                        priceOfficial95.setText(get(oilPrice.getPriceOfficial()));
                        priceYfq95.setText(get(oilPrice.getPriceYfq()));
                        break;
                }
            }
        }
    }

    /**
     * Formats the price with the money string resource and makes only the first character 12dp,
     * converted to pixels, while the rest keeps the TextView's size. For example, if the resource
     * puts a currency sign before the number, only that sign is drawn at 12dp.
     */
    private SpannableString get(String price){
        SpannableString textSpan=new SpannableString(itemView.getContext().getString(R.string.money,price));
        textSpan.setSpan(new AbsoluteSizeSpan(Tool.dip2px(BaseContext.getInstance().getAppContext(),12)),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textSpan;
    }
}
