/*
 * Decides when to pop up the daily lottery dialog and drives its countdown. deal takes the first
 * lottery time slot and compares today's open time with the clock. Before the open time it shows
 * the entry dialog once the begin time has passed. After the open time it shows the result dialog,
 * unless that was already viewed today. lottery builds the dialog, ticks a RxTimer to refresh the
 * remaining time, and records the viewing date in SPUtils when the result is opened. Two
 * per-instance flags limit each dialog to one showing until destroy drops the singleton.
 */
package com.quararia.chaoda.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.OnlineLotteryTime;
import com.quararia.chaoda.model.trip.OnlineLottery;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.DateUtils;

import java.util.Date;

public class LotteryHelper {

    private static LotteryHelper lotteryHelper;
    public OnlineLotteryTime onlineLotteryTime;
    Dialog dialog ;
    /**
     * Both guards are set before lottery is called, so even a dialog that lottery declines to open
     * counts as shown for this instance.
     */
    boolean hasShowOnlineDialog=false;
    boolean hasShowOnlineResultDialog=false;

    public RxTimer lotteryHeartbeatTimer = new RxTimer();
    RxTimer timer =new RxTimer();


    private LotteryHelper(){
    }

    public static synchronized LotteryHelper getInstance() {
        if (lotteryHelper == null) {
            lotteryHelper = new LotteryHelper();
        }
        return lotteryHelper;
    }


//    1. hasShowOnlineDialog  抽奖活动
//    2. hasShowOnlineResultDialog 抽奖结果
    public void  deal(Activity activity, OnlineLottery onlineLottery){
        // Expects at least one slot; only index 0 is used, and lottery and its timer read it from
        // this field.
        onlineLotteryTime = onlineLottery.getOnlineLotteryTimeVOS().get(0);

//            判断openTime的时间格式 ，减去当前时间,得到秒
        Date OpenTime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm");
        // Seconds until today's open time, truncated toward zero. With open time 20:00 and the
        // clock at 19:58:30 this gives 90. At 19:59:59.5 it gives 0, which already falls into the
        // result branch.
        int cd = (int) ((OpenTime.getTime() - new Date().getTime()) / 1000);
        if (cd>0){//抽奖活动：
            Date beginTime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getBeginTime(), "yyyy-MM-dd HH:mm");
            Date que2 = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm");
//            当前时间大于beginTime
            if (new Date().after(beginTime) ){
                if (hasShowOnlineDialog)return;
                hasShowOnlineDialog=true;
                lottery(activity);
            }
        }else{//抽奖结果：
            // The result dialog is offered only once per instance, and then only when the saved
            // viewing date differs from today.
            if (hasShowOnlineResultDialog)return;
            hasShowOnlineResultDialog = true;
//                    读取上次查看结果的日期
            String date = (String) SPUtils.get(BaseContext.getInstance().getAppContext(),"lotteryResultDate","");
            if (date.equals("") || !date.equals(DateUtils.getCurrentDate())){
                //       日期不是今天则显示dialog
                lottery(activity);
            }
        }
    }

    private void lottery(Activity activity){
        // A dialog still on screen blocks a second one; otherwise a fresh Dialog replaces the old
        // reference.
        if(dialog != null && dialog.isShowing())return;
        dialog = new Dialog(activity, R.style.MyDialog);

        if (onlineLotteryTime == null)
            return;

        //    当前时间在beginTime之后才显示dialog

        Date  Begintime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getBeginTime(), "yyyy-MM-dd HH:mm");
        Date Closetime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm");

        if (!new Date().after(Begintime))
            return;

        // The previous countdown is cancelled before a new timer is made, so an older countdown
        // stops updating views.
        if (timer != null)
            timer.cancel();
        timer = new RxTimer();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Reads the field at dismissal time, so it stops whichever timer is current then.
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
            }
        });

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_draw, null, false);

//          1. 关闭按钮
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

//          2. 距开奖剩余秒数
        int cd = (int) ((Closetime.getTime() - new Date().getTime()) / 1000);

        TextView textView_timeTitle = view.findViewById(R.id.tv_open_time);
        TextView textView_waitTime = view.findViewById(R.id.bt_wait_time);
        ImageView iv_event = view.findViewById(R.id.iv_event);
        iv_event.setOnClickListener(v -> {
            dialog.dismiss();
            if (cd < 0){
                SPUtils.put(BaseContext.getInstance().getAppContext(),"lotteryResultDate",DateUtils.getCurrentDate());
            }
            try {
                MyNavHostFragment navHostFragment = NavigationHelper.getInstance().getHostFragment();
                // Skips navigation when there is no host fragment or current destination, or the
                // web view is already on top. Any exception from navigation is swallowed.
                if (navHostFragment != null && navHostFragment.getNavController().getCurrentDestination() != null && navHostFragment.getNavController().getCurrentDestination().getId() != R.id.webViewFragment) {
                    Bundle bundle =new Bundle();
                    String url = UserContext.getInstance().getUrlWithToken("http://download.example/onlineLottery/").build().toString();
                    bundle.putString("url", url);
                    navHostFragment.getNavController().navigate(R.id.webViewFragment, bundle, Tool.getCommonNavOptions());
                }
            }catch (Exception e){}
        });


        if (cd > 0) {
//                显示参加活动图标
            iv_event.setImageResource(R.mipmap.event_enter);

            if (onlineLotteryTime != null ) {
                textView_timeTitle.setText(onlineLotteryTime.getOpenTime() + "准时开奖,奖品多多");

                // Each tick recomputes the remaining seconds from the clock instead of counting
                // ticks, so the display tracks real time. Once it reaches zero, the icon switches
                // to the result image and the timer stops itself.
                timer.interval(1, new RxTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        int cd = (int) ((DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm").getTime() - new Date().getTime()) / 1000);
                        if (cd > 0) {
                            textView_waitTime.setText(getStr("距开奖还剩:" + DateUtils.getTimeString(cd)));
                        } else {
                            textView_waitTime.setText("活动已结束");
//                                更换结束按钮图标
                            iv_event.setImageResource(R.mipmap.event_result);
                            timer.cancel();
                        }
                    }
                });
            }
        } else {
//                显示结果图标
            iv_event.setImageResource(R.mipmap.event_result);
            textView_waitTime.setText("活动已结束");
        }


        dialog.setContentView(view);

        DisplayMetrics dm = BaseContext.getInstance().getAppContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sized from the app's display metrics; for example, 1080x2340 pixels gives a 972x1638
        // dialog.
        lp.width = (int) (screenWidth * 0.9);
        lp.height = (int) (screenHeight * 0.7);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Stops both timers and clears the singleton, so the next getInstance starts with both show
     * flags false.
     */
    public void destroy(){
        if (lotteryHeartbeatTimer != null)
            lotteryHeartbeatTimer.cancel();
        if (timer != null)
            timer.cancel();
        lotteryHelper = null;
    }

    /**
     * Colours the text before the first colon white and the text after it yellow, leaving the
     * colon itself unstyled. The input must contain a colon. For "ab:cd" the spans cover 0-2 and
     * 3-5.
     */
    private SpannableString getStr(String input){
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(BaseContext.getInstance().getAppContext().getResources().getColor(R.color.white));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffe84f"));
        SpannableString spannableString = new SpannableString(input);
        spannableString.setSpan(colorSpan, 0,input.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, input.indexOf(":") + 1,input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
