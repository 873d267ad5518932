/*
 * Fills each page of a carousel banner from one TripCard. onCreateHolder inflates the card layout,
 * and BannerViewHolder looks up its child views once. onBindView then copies the card's image,
 * number, type name, activation label, holder line and expiry into those views. It also sends taps
 * on the card's container to the listener given through setOnClickListener. That listener is read
 * only when a tap happens, so it can be set after construction but must be set before the first
 * tap.
 */
package com.quararia.chaoda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCard;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.util.DateUtils;
import com.youth.banner.adapter.BannerAdapter;

import ezy.ui.view.RoundButton;

import java.util.List;

/**
 * Banner adapter over a list of TripCard; the list goes straight to the BannerAdapter constructor.
 */
public class TripCardBannerAdapter extends BannerAdapter<TripCard, TripCardBannerAdapter.BannerViewHolder> {


    public TripCardBannerAdapter(List<TripCard> cardList) {
        super(cardList);
    }

    /**
     * Holds only the most recently inflated card view; each onCreateHolder call overwrites it.
     */
    View view;
    /**
     * Receives the bound card when a card's container is tapped; it stays null until
     * setOnClickListener is called.
     */
    OnClickListener <TripCard> onClickListener;

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trip_card, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, TripCard data, int position, int size) {

        // The lambda captures this bind's card, so rebinding a recycled holder replaces the old
        // listener with one for the new card.
        holder.c.setOnClickListener(v -> {
            onClickListener.onItemClick(data);
        });
        // The date view's context is used only to give Glide a context; the background image goes
        // into ivBg.
        Glide.with(holder.tvDate.getContext()).load(data.getBackground()).into(holder.ivBg);
        holder.tvNumber.setText(data.getCardNo());
        holder.tvName.setText(data.getTypeName());
        // Only status 2 gets the first label; every other value, including an unknown one, gets
        // the second.
        if(data.getStatus() == 2){
            holder.btState.setText("已激活");
        } else {
            holder.btState.setText("未激活");
        }

        // The ID line is empty when no ID card is present, so a recycled holder drops the
        // previous card's text.
        if(data.getIdcard() != null){
            // The holder's name and ID number are joined by three spaces.
            holder.tvIdCard.setText(data.getName()+"   "+data.getIdcard());
        } else {
            holder.tvIdCard.setText("");
        }

        // The expiry text is likewise empty when no service end time exists; otherwise it is
        // formatted as year, month and day without zero padding.
        if(data.getServiceEndTime() != null) {
            holder.tvDate.setText("有效期至"+  DateUtils.dateFormat( data.getServiceEndTime(),"yyyy年M月d日"));
        } else {
            holder.tvDate.setText("");
        }

    }

    public void setOnClickListener(OnClickListener<TripCard> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Caches the card layout's child views so each bind avoids a findViewById search.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout c;
        TextView tvName;
        TextView tvIdCard;
        TextView tvDate;
        TextView tvNumber;
        RoundButton btState;
        RoundedImageView ivBg;

        public BannerViewHolder(View view) {
            super(view);
            // c is the container that takes the click listener in onBindView.
            c = view.findViewById(R.id.c);
            tvName = view.findViewById(R.id.tv_name);
            tvIdCard = view.findViewById(R.id.tv_id_card);
            tvDate = view.findViewById(R.id.tv_date);
            tvNumber = view.findViewById(R.id.tv_number);
            btState = view.findViewById(R.id.bt_state);
            ivBg = view.findViewById(R.id.iv_bg);

        }
    }
}
