/*
 * A panel that inflates the purifier layout into itself, lets the user choose one of three modes
 * and a start time, and reports these choices through an OnButtonClick listener. Tapping a mode
 * stores "1", "1.5" or "2" in mode, shows the on image for the chosen icon only, and calls
 * onChangeMode. The confirm button passes the time string kept in rbt_time's tag. setMode applies
 * a mode from outside and decides which of confirm and cancel is raised and clickable. The
 * listener has to be set before the cancel button, a mode icon or confirm is tapped, because those
 * handlers call it directly.
 */
package com.quararia.chaoda.ui.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.quararia.chaoda.R;
import com.xh.baselibrary.util.AnimationUtil;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.widget.ClickImageView;

import ezy.ui.view.RoundButton;

import java.util.Date;

public class PurifierWindow extends LinearLayout {
    /**
     * Built once in init and shown whenever rbt_time is tapped. Its callback writes the picked
     * time back into rbt_time.
     */
    private TimePickerView pickerView;
    ClickImageView cancel;
    RoundButton rbt_cancel, rbt_time, rbt_confirm;
    View view;
    ImageView iv_mode1, iv_mode2, iv_mode3;
    /**
     * Stays null until a mode icon is tapped or setMode runs, so getMode returns null before then.
     */
    String mode ;
    private Context mContext;
    private OnButtonClick onButtonClick;

    /**
     * Every constructor calls init, so the panel is built the same way whether it comes from XML
     * or from code.
     */
    public PurifierWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurifierWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurifierWindow(Context context) {
        super(context);
        init(context);

    }


    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public void init(Context context) {

        // The layout is inflated without a parent, which drops the params of its root. addView
        // therefore supplies full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_purifier, null);//加载界面资源文件

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));//添加视图

        mContext = context;

        //时间选择器
        pickerView = new TimePickerView.Builder(mContext, (date, v) -> {
            // A picked time earlier than now is rejected with a toast, and the tag and text keep
            // their previous values.
            if(date.before(new Date())){
                Toast.makeText(getContext(), "该时间已是过去时间", Toast.LENGTH_SHORT).show();
            }else {
                // The picker returns only hours and minutes, so ":00" fills in the seconds.
                // Picking 08:30 sets the tag to the date followed by 08:30:00 and the text to
                // 08:30.
                rbt_time.setTag(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm") + ":00");
                rbt_time.setText(DateUtils.dateFormat(date, "HH:mm"));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(15)
                .setTextColorCenter(mContext.getResources().getColor(R.color.btn))
                .isCyclic(true)
                .setSubmitColor(mContext.getResources().getColor(R.color.btn))
                .setCancelColor(mContext.getResources().getColor(R.color.btn))
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .build();


        cancel = (ClickImageView) view.findViewById(R.id.iv_cancel);
        rbt_cancel = (RoundButton) view.findViewById(R.id.rbt_cancel);
        rbt_time = (RoundButton) view.findViewById(R.id.rbt_time);
        rbt_confirm = (RoundButton) view.findViewById(R.id.rbt_confirm);

        iv_mode1 = (ImageView) view.findViewById(R.id.iv_mode1);
        iv_mode2 = (ImageView) view.findViewById(R.id.iv_mode2);
        iv_mode3 = (ImageView) view.findViewById(R.id.iv_mode3);


        // Seeds the tag with the current time and its real seconds, in the same format the picker
        // produces. Confirming without picking a time therefore sends the current time.
        rbt_time.setTag(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        rbt_time.setText(DateUtils.dateFormat(new Date(), "HH:mm"));


        // 事件监听
        cancel.setOnClickListener(v -> //关闭图标点击
        {
            showOrHide();
        });

        // Unlike the close icon above, this button also tells the listener, after hiding the
        // panel.
        rbt_cancel.setOnClickListener(v -> //取消按钮点击
        {
            showOrHide();
            onButtonClick.oncancel();
        });

        rbt_time.setOnClickListener(v -> //时间选择
        {
            pickerView.show();
        });

        // Each mode icon sets mode, turns on its own image, turns off the other two and reports
        // the new value. Here "1" selects the comfort image.
        iv_mode1.setOnClickListener(v -> {
            mode = "1";
            iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort_on));
            iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh));
            iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong));
            onButtonClick.onChangeMode(mode);
        });
        iv_mode2.setOnClickListener(v -> {
            mode = "1.5";
            iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort));
            iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh_on));
            iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong));
            onButtonClick.onChangeMode(mode);
        });
        iv_mode3.setOnClickListener(v -> {
            mode = "2";
            iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort));
            iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh));
            iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong_on));
            onButtonClick.onChangeMode(mode);
        });

        // Sends whatever time is in rbt_time's tag. The panel stays visible.
        rbt_confirm.setOnClickListener(v -> //确认执行
        {
            onButtonClick.onConfirm((String) rbt_time.getTag());
        });

    }

    public String getMode() {
        return mode;
    }

    //根据返回状态改变框框内容
    public void setMode(boolean isWorking, String mode) {
        // When isWorking is true, confirm is flattened and made unclickable while cancel is raised
        // and made clickable; when false, the reverse. Only one of the two can be tapped at a
        // time.
        this.mode = mode;
        if (isWorking) {
            rbt_confirm.setElevation(0.0f);
            rbt_cancel.setElevation(10f);
            rbt_confirm.setClickable(false);
            rbt_cancel.setClickable(true);
        } else {
            rbt_confirm.setElevation(10.0f);
            rbt_cancel.setElevation(0f);
            rbt_confirm.setClickable(true);
            rbt_cancel.setClickable(false);
        }
        // mode must not be null, because switching on a null String throws NullPointerException.
        // Any value other than the three cases leaves the icons unchanged.
        switch (mode) {
            case "1":
                iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort_on));
                iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh));
                iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong));
                break;
            case "1.5":
                iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort));
                iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh_on));
                iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong));
                break;
            case "2":
                iv_mode1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_comfort));
                iv_mode2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_fresh));
                iv_mode3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.mode_strong_on));
                break;
        }
    }

    //显示隐藏
    public void showOrHide() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so this call shows
        // the panel.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            setVisibility(VISIBLE);
            setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    /**
     * Callbacks for the panel: oncancel after the cancel button, onConfirm with the tag's time
     * string, and onChangeMode with "1", "1.5" or "2".
     */
    public interface OnButtonClick {
        void oncancel();

        void onConfirm(String time);
        void onChangeMode(String mode);
    }
}
