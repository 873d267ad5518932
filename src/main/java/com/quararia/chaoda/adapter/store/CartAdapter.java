/*
 * Binds cart entries to rows with a name, cost, image, quantity stepper, checkbox and delete
 * button, and tracks the selected rows in a map keyed by adapter position. Checkbox changes,
 * delete clicks and chooseAll all update that map. getPrice, getProductItems and getSelectedNum
 * read the map to total the selection and build order lines. Quantity changes are written into the
 * Cart itself, so the totals see them, and each selection or quantity change is reported through
 * onClickListener.onItemClick so the host can refresh.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Cart;
import com.quararia.chaoda.model.store.Order;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends CustomAdapter<Cart> {

    /**
     * Selected carts keyed by row position; the keys must follow the list, which is why deletion
     * shifts them.
     */
    private Map<Integer, Cart> map = new HashMap<>();
    /**
     * While true, every bound row is forced checked; only chooseAll changes it.
     */
    private boolean chooseAll = false;

    private OnDeleteListener onDeleteListener;

    public CartAdapter(Context context, List<Cart> mList) {
        super(context, R.layout.item_cart, mList);
    }

    @Override
    protected void convert(ViewHolder holder, final Cart cart, final int position) {
        holder.setText(R.id.tv_name, cart.getProductName());
        holder.setText(R.id.tv_price, cart.getCostIntegral() + "");
        final RoundButton rbNum = (RoundButton) holder.getView(R.id.rb_num);

        Glide.with(mContext).load(cart.getMainImage()).into(((ImageView) holder.getView(R.id.iv)));

        holder.setOnClickListener(R.id.iv_delete, v -> {
            if (onDeleteListener != null) {
                if (map.containsKey(position)) {
                    map.remove(position);
                }
                // Keys above the deleted row move down by one to follow the list: with rows 1, 3
                // and 4 selected and row 3 deleted, the map holds rows 1 and 3.
                Map<Integer, Cart> shifted = new HashMap<>();
                for (Map.Entry<Integer, Cart> entry : map.entrySet()) {
                    int key = entry.getKey();
                    shifted.put(key > position ? key - 1 : key, entry.getValue());
                }
                map = shifted;
                onDeleteListener.onDelete(position, cart);
            }
        });

        rbNum.setText(cart.getCartNum() + "");
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb);
        // The listener is attached before the setChecked call at the end, so a restore that
        // changes the box also runs it and keeps the map in step.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(position, cart);
                } else {
                    map.remove(position);
                }
                onClickListener.onItemClick(cart);
            }
        });
        holder.setOnClickListener(R.id.rb_sub, v -> {
            // The count is read back from the button text, and decrements stop at 1: a count of 3
            // becomes 2, a count of 1 stays 1.
            if (Integer.valueOf(rbNum.getText().toString()) > 1) {
                rbNum.setText((Integer.valueOf(rbNum.getText().toString()) - 1) + "");
                cart.setCartNum(Integer.valueOf(rbNum.getText().toString()));
                onClickListener.onItemClick(cart);
            }
        });
        holder.setOnClickListener(R.id.rb_add, v -> {
            rbNum.setText((Integer.valueOf(rbNum.getText().toString()) + 1) + "");
            cart.setCartNum(Integer.valueOf(rbNum.getText().toString()));
            onClickListener.onItemClick(cart);
        });

        // Rebinding sets every box from chooseAll or the current selection, so a bound row keeps
        // its state.
        if (chooseAll) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(map.containsValue(cart));
        }
    }

    /**
     * Sums cost times quantity over the selection: carts at 30 with quantity 2 and 15 with
     * quantity 1 give 75; an empty selection gives 0.
     */
    public int getPrice() {
        int price = 0;
        for (Cart cart : map.values()) {
            price = price + (cart.getCostIntegral() * cart.getCartNum());
        }
        return price;
    }

    /**
     * One order line per selected cart, carrying its quantity as the product count, in the map's
     * iteration order rather than list order.
     */
    public List<Order.OrderItemListBean> getProductItems() {
        List<Order.OrderItemListBean> tmpList = new ArrayList<>();
        for (Cart cart : map.values()) {
            Order.OrderItemListBean orderItemListBean = new Order.OrderItemListBean();
            orderItemListBean.setProductName(cart.getProductName());
            orderItemListBean.setProductCostIntegral(cart.getCostIntegral());
            orderItemListBean.setProductId(cart.getProductId());
            orderItemListBean.setProductNum(cart.getCartNum());
            orderItemListBean.setProductImage(cart.getMainImage());
            tmpList.add(orderItemListBean);
        }
        return tmpList;
    }

    public int getSelectedNum() {
        return map.values().size();
    }

    /**
     * Sets or clears the selection for every cart, then refreshes every row so each checkbox
     * matches it.
     */
    public void chooseAll(boolean checked) {
        chooseAll = checked;
        map.clear();
        if (checked) {
            for (int i = 0; i < mDatas.size(); i++) {
                map.put(i, mDatas.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, Cart cart);
    }

}
