/*
 * Binds insurance policies to rows showing number, amount, holder, type logo, dates, status and a
 * padded card id, and sends row actions to a listener supplied by the caller. The constructor
 * builds one popup menu with send, download and preview items, and every row shares it. Each tap
 * on a row's "more" button rewires the three items to that row's policy, then shows the popup
 * under the button. Status text is set in steps, each overriding the one before: the checked code,
 * then the near-expiry rule, then the expired rule. setType must be called before binding.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.InsurancePolicy;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InsurancePolicyAdapter extends CustomAdapter<InsurancePolicy> {

	private String type;

	public InsurancePolicyAdapter(Context mContext, List<InsurancePolicy> mData) {
		super(mContext, R.layout.item_insurance, mData);

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_insurance_func, null);
		// The popup is 100 by 130 dp converted to pixels. Passing true makes it focusable, so it
		// takes touches while shown.
		mPopWindow = new PopupWindow(contentView, Tool.dip2px(mContext, 100), Tool.dip2px(mContext, 130), true);
		mPopWindow.setOutsideTouchable(false);//设置外部不可点击

		send = (TextView) contentView.findViewById(R.id.tv_send);
		download = (TextView) contentView.findViewById(R.id.tv_download);
		consult = (TextView) contentView.findViewById(R.id.tv_pre);
    }

    private OnClickListener onClickListener;

    @Override
    protected void convert(ViewHolder holder, InsurancePolicy data, int position) {


        holder.setText(R.id.tv_id, data.getInsuranceNo());

        holder.setText(R.id.tv_money, data.getInsuranceAmount() + "");

        holder.setText(R.id.tv_name, data.getName());

        if(data.getInsuranceType()!=null&&data.getInsuranceType().getLogo()!=null){
            Glide.with(mContext)
                    .load(data.getInsuranceType().getLogo())
                    .into((ImageView)holder.getView(R.id.logo));
        }else{
            holder.setVisible(R.id.logo, false);
        }

        if (!TextUtils.isEmpty(data.getStartInsureTime())) {
            holder.setText(R.id.tv_date, data.getStartInsureTime());
        } else {
            holder.setText(R.id.tv_date, "");
        }


        // type must be non-null once a policy has both a type and a car number, because equals is
        // called on it. In the "即将到期" list the car number goes on a second line under the type
        // name.
        if(data.getInsuranceType()!=null&& data.getCarNum() !=null&&type.equals("即将到期")) {

            holder.setText(R.id.tv_insurance_type, data.getInsuranceType().getTypeName() + "\n" + data.getCarNum());

        }else if (data.getInsuranceType() != null) {
            holder.setText(R.id.tv_insurance_type, data.getInsuranceType().getTypeName());

        }

        holder.setText(R.id.tv_carFrame, data.getCarFrame());
        holder.setText(R.id.tv_carEngine, data.getCarEngine());

        if (data.getZahInteractiveNo() != null) {
            holder.setText(R.id.tv_insuranceNo, data.getZahInteractiveNo());
        }else{
            holder.setText(R.id.tv_insuranceNo, "--");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView insuranceStatus = (TextView) holder.getView(R.id.tv_insurance_status);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
        TextView tvMore = (TextView) holder.getView(R.id.tv_more);
        TextView tvFunc1 = (TextView) holder.getView(R.id.tv_func1);

        // Codes 1 to 4 are mapped, and a null code shows the same in-progress text as code 1. Any
        // other code leaves whatever text and icon the recycled view already had.
        if (data.getChecked() != null) {
            switch (data.getChecked()) {
                case 1:
                    insuranceStatus.setText("投保中");
                    ivStatus.setImageDrawable(null);
                    break;
                case 2:
                    insuranceStatus.setText("已生效");
                    ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.effective_icon));
                    break;
                case 3:
                case 4:
                    insuranceStatus.setText("投保失败");
                    ivStatus.setImageDrawable(null);
                    break;
            }
        } else {
            insuranceStatus.setText("投保中");
            ivStatus.setImageDrawable(null);
        }


        TextView policyEndTime = (TextView) holder.getView(R.id.tv_endtime);
        // Search type 1 with zero or more days left shows near expiry in orange and replaces the
        // status from the checked code. With 15 days left, the end date is followed by "(还剩15天)".
        if (data.getSearchType() == 1 && data.getExpireDays() >= 0) {
            policyEndTime.setTextColor(mContext.getResources().getColor(R.color.org));
            insuranceStatus.setTextColor(mContext.getResources().getColor(R.color.org));
            String days = data.getFirstYearShut() + "(还剩" + data.getExpireDays() + "天)";
            policyEndTime.setText(days);
            insuranceStatus.setText("即将到期");
        } else {
            policyEndTime.setTextColor(mContext.getResources().getColor(R.color.black1));
            insuranceStatus.setTextColor(mContext.getResources().getColor(R.color.dark));
            policyEndTime.setText(data.getFirstYearShut());

        }

        // Negative days override every earlier status with expired and clear the status icon.
        if (data.getExpireDays() < 0) {
            insuranceStatus.setText("已过期");
            ivStatus.setImageDrawable(null);
        }

        if (data.getCardId() != null) {
            // The card id is shown plus one and zero-padded to 8 digits.
            holder.setText(R.id.tv_carId, "" + autoGenericCode(String.valueOf(data.getCardId()), 8));
        }

        // The call action checks for a listener. The popup actions below do not, so a listener
        // must be set before the menu is used.
        tvFunc1.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onCall(data);
            }

        });

        tvMore.setOnClickListener(view -> {

            // The shared popup's items are rebound on every tap, so they act on the row that
            // opened it.
            send.setOnClickListener(view1 -> {
                onClickListener.onSend(data);
                mPopWindow.dismiss();
            });

            download.setOnClickListener(view1 -> {
                onClickListener.onDownload(data);
                mPopWindow.dismiss();
            });

            consult.setOnClickListener(view1 -> {
                onClickListener.preview(data);
                mPopWindow.dismiss();
            });

            // The popup is shown 10 px below the tapped button.
            mPopWindow.showAsDropDown(tvMore, 0, 10);
        });
    }

    /**
     * Parses code as an int, adds one and left-pads with zeros to num digits: ("41", 8) gives
     * "00000042". A non-numeric code throws NumberFormatException, and a result longer than num
     * digits is not cut.
     */
    public static String autoGenericCode(String code, int num) {
        int result = Integer.parseInt(code) + 1;
        return String.format("%0" + num + "d", result);
    }

    /**
     * The shared popup and its three menu items, created once in the constructor and rewired per
     * tap.
     */
    PopupWindow mPopWindow;
    TextView send;
    TextView download;
    TextView consult;


    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Callbacks for the row's call button and the popup's send, download and preview items. Each
     * one receives the policy of the row that triggered it.
     */
    public interface OnClickListener {

        void onCall(InsurancePolicy data);

        void onSend(InsurancePolicy data);

        void onDownload(InsurancePolicy data);

        void preview(InsurancePolicy data);
    }

    public void setType(String type) {
        this.type = type;
    }
}
