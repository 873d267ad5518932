/*
 * Shows alarm-notification settings as a switch list in which the same alarm types appear twice.
 * Rows in the first half of the list toggle the app-push flag, and rows in the second half toggle
 * the WeChat flag. Types 1000 and 1001 are drawn as grey section titles without a switch. Tapping
 * a switch reports the new value to the registered OnChangeListener, then updates the icon and the
 * setting in place. Without a listener a tap changes nothing.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.AlarmSetting;
import com.quararia.chaoda.util.Constant;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 预警设置列表
 */
public class AlarmSettingAdapter extends CustomAdapter<AlarmSetting> {

    private OnChangeListener onChangeListener;

    public AlarmSettingAdapter(Context context, List<AlarmSetting> list) {
        super(context, R.layout.item_alarm_setting, list);
    }

    @Override
    protected void convert(ViewHolder holder, AlarmSetting o, int position) {
        // Section-title rows skip the switch wiring. Their background, title colour and switch
        // visibility are set explicitly because the recycled view may come from a switch row. The
        // switch rows below reset the same three properties for the same reason.
        if (o.getAlarmType() == 1000 || o.getAlarmType() == 1001) {
            holder.setVisible(R.id.iv_state,false);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black1));
            if (o.getAlarmType()==1000) {
                holder.setText(R.id.tv_title,"App推送");
            } else if (o.getAlarmType()==1001) {
                holder.setText(R.id.tv_title,"微信通知");
            }
            return;
        }
        holder.setVisible(R.id.iv_state,true);
        // Titles of switch rows come from the Constant.alarmType lookup, keyed by alarm type.
        holder.setText(R.id.tv_title, Constant.alarmType.get(o.getAlarmType()));
        holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black));
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The click handler is rebound on every bind, so it always captures the setting and
        // position of the row currently shown.
        holder.setOnClickListener(R.id.iv_state, v -> {
            if (onChangeListener != null) {
                // The half split uses integer division. With 10 rows, positions 0–4 are app
                // switches and 5–9 are WeChat switches. With 9 rows, 9/2 is 4, so positions 0–3
                // are app and 4–8 are WeChat.
                if (position < getDatas().size()/2) {
                    //App
                    if (o.isApp()) {
                        // The listener is called before the flag flips, so during the callback the
                        // item still holds its old value.
                        onChangeListener.onChange(o, position, "app", false);
                        holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.switch_off));
                        o.setApp(false);
                    } else {
                        onChangeListener.onChange(o, position, "app", true);
                        holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.siwtch_on));
                        o.setApp(true);
                    }
                } else {
                    //Weixin
                    if (o.isWeixin()) {
                        onChangeListener.onChange(o, position, "weixin", false);
                        holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.switch_off));
                        o.setWeixin(false);
                    } else {
                        onChangeListener.onChange(o, position, "weixin", true);
                        holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.siwtch_on));
                        o.setWeixin(true);
                    }

                }
            }
        });

        // The initial icon uses the same half split as the click handler, so each switch shows the
        // flag it toggles.
        if (position < getDatas().size()/2) {
            if (o.isApp()) {
                holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.siwtch_on));
            } else {
                holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.switch_off));
            }
        } else {
            if (o.isWeixin()) {
                holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.siwtch_on));
            } else {
                holder.setImageDrawable(R.id.iv_state, mContext.getResources().getDrawable(R.mipmap.switch_off));
            }
        }
    }

    public interface OnChangeListener {
        /**
         *
         * @param item 当前项
         * @param position 当前位置
         * @param field 修改的字段，app和weixin
         * @param is true 权限打开，false 权限关闭
         */
        void onChange(AlarmSetting item, int position, String field, boolean is);
    }

    /**
     * Replaces any earlier listener; passing null stops change reporting.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
