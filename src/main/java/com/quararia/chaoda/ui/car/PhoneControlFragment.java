/*
 * Shows a car's live status and sends remote commands to it. When the view is created, onLoadRetry
 * sends a command with zero id and type, then loads the customer's car product. That product's
 * device is stored in mDevice, and its id is used to request the car status, which the observer
 * field draws into the text and image views. Pull-to-refresh repeats the status request once
 * mDevice exists. Command buttons set currentCmdDesc and type, ask for confirmation, then call
 * sendCmd, while the preset button opens a minute picker that schedules a delayed start through
 * appointStart.
 */
package com.quararia.chaoda.ui.car;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.AoduoCarStatus;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import javax.inject.Inject;

/**
 * 手机控车
 */
public class PhoneControlFragment extends BaseFragment {

    @Inject
    AoDuoViewModel aoDuoViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_engine)
    TextView tvEngine;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.tv_temp_in)
    TextView tvTempIn;
    @BindView(R.id.tv_temp_out)
    TextView tvTempOut;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.iv1)
    ImageView doorLock1;
    @BindView(R.id.iv2)
    ImageView doorLock2;
    @BindView(R.id.iv3)
    ImageView doorLock3;
    @BindView(R.id.iv4)
    ImageView doorLock4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.iv_oil)
    ImageView ivOil;
    /**
     * Car device taken from the customer's product; it stays null until the product request
     * succeeds, which the refresh listener checks for.
     */
    Device mDevice;
    MainViewModel mainViewModel;
    /**
     * Label of the last chosen command, used both in the confirm dialog text and in cmdObserver's
     * success toast.
     */
    String currentCmdDesc;

    /**
     * Reports a command response: code 0 toasts currentCmdDesc plus a success suffix, and any
     * other code toasts the server message; only the sendCmd call in onLoadRetry is observed with
     * it.
     */
    Observer cmdObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> baseResponse) {
            if (baseResponse.getCode() == 0) {

                showToast(currentCmdDesc + "发送成功");
            } else {
                showToast(baseResponse.getMsg());
            }

        }
    };
    /**
     * Draws a car-status response into the views; the refresh indicator is finished first, so it
     * stops whether or not the response code is 0.
     */
    Observer observer = new Observer<BaseResponse<AoduoCarStatus>>() {
        @Override
        public void onChanged(BaseResponse<AoduoCarStatus> response) {
            smartRefreshLayout.finishRefresh();
            if (response.getCode() == 0) {
                AoduoCarStatus status = response.getData();
                //车内温度
                if (TextUtils.isEmpty(status.getTemp_in())) {
                    status.setTemp_in("- -");
                }
                if (status.getTemp_in() != null) {
                    // getSpannableString1 shows the value before the newline large and bold and
                    // the unit line below it small.
                    tvTempIn.setText(getSpannableString1((status.getTemp_in() + "\n摄氏度"), R.color.black, R.color.black, 0));
                }

                //车外温度
                if (TextUtils.isEmpty(status.getTemp_out())) {
                    status.setTemp_out("- -");
                }
                if (status.getTemp_out() != null) {
                    tvTempOut.setText(getSpannableString1((status.getTemp_out() + "\n摄氏度"), R.color.black, R.color.black, 0));
                }


                //里程
                if (status.getMileage() != null) {
                    tvMileage.setText(getSpannableString1(status.getMileage() + "\n公里", R.color.black, R.color.black, 0));
                }

                //油位
                if (status.getOil() != null) {
                    // Integer.valueOf throws NumberFormatException on non-numeric text; the level
                    // picks one of four icons by quarter, e.g. 60 falls in 50..74 and shows
                    // fuel_3, 100 or more shows fuel_4 and negatives show fuel_1.
                    int oil = Integer.valueOf(status.getOil());
                    if (oil < 25) {
                        ivOil.setImageResource(R.mipmap.fuel_1);
                    } else if (oil >= 25 && oil < 50) {
                        ivOil.setImageResource(R.mipmap.fuel_2);
                    } else if (oil >= 50 && oil < 75) {
                        ivOil.setImageResource(R.mipmap.fuel_3);
                    } else {
                        ivOil.setImageResource(R.mipmap.fuel_4);
                    }
                    // Doors, window, engine, gear, speed and voltage are drawn only inside the oil
                    // branch, so a status with a null oil value leaves them as they were; a door
                    // flag of 0 shows the locked icon and any other value shows unlocked.
                    if (status.getDoor().getLf() == 0) {//左前门0锁1开
                        doorLock1.setImageResource(R.mipmap.status_locked);
                    } else {
                        doorLock1.setImageResource(R.mipmap.status_unlocked);
                    }
                    if (status.getDoor().getRf() == 0) {
                        doorLock2.setImageResource(R.mipmap.status_locked);
                    } else {
                        doorLock2.setImageResource(R.mipmap.status_unlocked);
                    }

                    if (status.getDoor().getLr() == 0) {//左后门0锁1开
                        doorLock3.setImageResource(R.mipmap.status_locked);
                    } else {
                        doorLock3.setImageResource(R.mipmap.status_unlocked);
                    }

                    if (status.getDoor().getRr() == 0) {//右后门0锁1开
                        doorLock4.setImageResource(R.mipmap.status_locked);
                    } else {
                        doorLock4.setImageResource(R.mipmap.status_unlocked);
                    }

                    // The sr window flag drives iv5 with the same icons: 0 shows locked, anything
                    // else unlocked.
                    if (status.getWindow().getSr() == 0) {
                        iv5.setImageResource(R.mipmap.status_locked);
                    } else {
                        iv5.setImageResource(R.mipmap.status_unlocked);
                    }

                    // Engine codes 0 to 3 map to OFF, ACC, ON and Start; any other code leaves the
                    // previous engine text in place.
                    if (status.getEngine() == 0) {//引擎0OFF1ACC2ON3Start
                        tvEngine.setText(getSpannableString("发动机\nOFF", R.color.black1, R.color.green2, 0));
                    } else if (status.getEngine() == 1) {
                        tvEngine.setText(getSpannableString("发动机\nACC", R.color.black1, R.color.green2, 0));
                    } else if (status.getEngine() == 2) {
                        tvEngine.setText(getSpannableString("发动机\nON", R.color.black1, R.color.green2, 0));
                    } else if (status.getEngine() == 3) {
                        tvEngine.setText(getSpannableString("发动机\nStart", R.color.black1, R.color.green2, 0));
                    }

                    // The gear value is appended as it comes, so a null gear is shown as the text
                    // null.
                    tvLevel.setText(getSpannableString("挡位\n" + status.getGear(), R.color.black1, R.color.black, 0));

                    //速度
                    String string = "速度\n" + status.getSpeed() + "km/h";
                    SpannableString spannableString = getSpannableString(string, R.color.black1, R.color.black, 0);
                    // Shrinks the unit to 13dp, e.g. speed 60 gives 速度\n60km/h, where indexOf("k")
                    // is 5 and the length is 8, so the span covers km/h.
                    AbsoluteSizeSpan absoluteSizeSpan13 = new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(), 13f));
                    spannableString.setSpan(absoluteSizeSpan13, string.indexOf("k"), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSpeed.setText(spannableString);

                    //电压
                    String string2 = "电瓶电压\n" + status.getBat() + "v";
                    SpannableString spannableString2 = getSpannableString(string2, R.color.black1, R.color.black, 0);
                    // The same size span object is attached again here, e.g. bat 12.5 gives
                    // 电瓶电压\n12.5v, where indexOf("v") is 9 and the length is 10, so only the v is
                    // shrunk.
                    spannableString2.setSpan(absoluteSizeSpan13, string2.indexOf("v"), string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvVoltage.setText(spannableString2);
                }
            }
        }
    };

    public static PhoneControlFragment newInstance() {
        return new PhoneControlFragment();
    }

    /**
     * Offline, it passes 1000 to the holder's showLoadingStatus and returns without any request;
     * online, it first sends a command with id 0 and type 0, whose response goes to cmdObserver,
     * then starts the product and status chain.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }

        aoDuoViewModel.sendCmd(0L, 0)
                .observe(getViewLifecycleOwner(), cmdObserver);

        // The status request is made only inside this callback, because it needs the device id
        // that this response supplies.
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> response) {
                if (response.isSuccess()) {
                    // mDevice is set only here; every command dereferences it, so commands fail
                    // until this succeeds.
                    mDevice = response.getData().getProduct();
                    aoDuoViewModel.getAoduoCarStauts(mDevice.getId()).observe(getViewLifecycleOwner(), observer);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLoadRetry uses aoDuoViewModel and mainViewModel, which initView injects and assigns.
        onLoadRetry();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_phone_control;
    }

    @Override
    public boolean initView() {
        // Injection has to happen before any use of aoDuoViewModel; mainViewModel is obtained
        // through getActivityProvider rather than by injection.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        title.setText("手机控车");

        // Only pull-to-refresh is used, so load-more is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((v) -> {
            // Before the product has loaded there is no device id to query, so the refresh is
            // ended at once.
            if (mDevice == null) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            // Each refresh adds another observe call with the same observer, and the status
            // renderer it feeds is what ends the refresh.
            aoDuoViewModel.getAoduoCarStauts(mDevice.getId()).observe(getViewLifecycleOwner(), observer);
        });

        title.setText("手机控车");
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Styles a two-line label of the form title\nvalue: the title before the first newline gets
     * titleColor at 15dp, and the value from the newline on is bold, contentColor and 20dp, with
     * length shifting where the value styling starts (callers pass 0). Without a newline indexOf
     * returns -1 and setSpan throws, because the end falls before the start.
     */
    public SpannableString getSpannableString(String str, int titleColor, int contentColor, int length) {
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan absoluteSizeSpan13 = new AbsoluteSizeSpan(Tool.dip2px(getContext(), 15f));
        AbsoluteSizeSpan absoluteSizeSpan20 = new AbsoluteSizeSpan(Tool.dip2px(getContext(), 20f));
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(contentColor));
        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(getResources().getColor(titleColor));

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(foregroundSpan2, 0, str.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(boldStyle, str.indexOf("\n"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan13, 0, str.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundSpan, str.indexOf("\n") + length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan20, str.indexOf("\n") + length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reverses the emphasis of getSpannableString, so the part before the newline is bold, 20dp
     * and titleColor, and the rest is 13dp in contentColor. For example, 23\n摄氏度 has its newline
     * at 2, so 0..2 shows 23 large and 2..6 shows the unit small.
     */
    public SpannableString getSpannableString1(String str, int titleColor, int contentColor, int length) {
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan absoluteSizeSpan13 = new AbsoluteSizeSpan(Tool.dip2px(getContext(), 13f));
        AbsoluteSizeSpan absoluteSizeSpan20 = new AbsoluteSizeSpan(Tool.dip2px(getContext(), 20f));
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(contentColor));
        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(getResources().getColor(titleColor));

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(foregroundSpan2, 0, str.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(boldStyle, 0, str.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan20, 0, str.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundSpan, str.indexOf("\n") + length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan13, str.indexOf("\n") + length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Command code for the next sendCmd; click sets it before the confirm dialog opens, and the
     * dialog reads it when the user confirms.
     */
    int type = 0;

    @OnClick({R.id.tv_search, R.id.tv_start, R.id.tv_stop, R.id.tv_open, R.id.tv_close, R.id.tv_trunk_toggle, R.id.tv_windowUp, R.id.tv_windowDown, R.id.tv_pre, R.id.tv_break_rule})
    public void click(View view) {
        // Maps each command button to a label and code: search 5, lock 1, unlock 2, start 3, stop
        // 4, tv_windowUp 6, tv_windowDown 7 and trunk 8. The preset and violation buttons return
        // early with no confirm dialog.
        switch (view.getId()) {
            case R.id.tv_search://寻车
                currentCmdDesc = "寻车指令";
                type = 5;
                break;
            case R.id.tv_close://关锁
                currentCmdDesc = "锁车指令";
                type = 1;
                break;
            case R.id.tv_open://开锁
                currentCmdDesc = "开锁指令";
                type = 2;
                break;
            case R.id.tv_start://启动
                currentCmdDesc = "启动指令";
                type = 3;
                break;
            case R.id.tv_stop://熄火
                currentCmdDesc = "熄火指令";
                type = 4;
                break;
            case R.id.tv_windowUp://升窗
                currentCmdDesc = "升窗指令";
                type = 6;
                break;
            case R.id.tv_windowDown://关窗
                currentCmdDesc = "关窗指令";
                type = 7;
                break;
            case R.id.tv_trunk_toggle://开后尾箱
                currentCmdDesc = "开后尾箱指令";
                type = 8;
                break;
            case R.id.tv_pre:
                pre();
                return;
            case R.id.tv_break_rule:
                goById(R.id.breakRuleFragment, null);
                return;
        }
        // type and mDevice are read when the confirm button is tapped, not when the dialog opens,
        // so they hold the values current at that moment.
        showNormalDialog(true, "提示", "是否确认发送" + currentCmdDesc,
                () -> {
                    dismissDialog();
                    aoDuoViewModel.sendCmd(mDevice.getId(), type);
                },
                () -> dismissDialog());

    }

    /**
     * Views of the preset dialog, looked up again each time pre builds a new dialog.
     */
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvMinute;
    ImageView plus;
    ImageView sub;

    /**
     * Builds a minute picker for a delayed start; plus and minus change tv_minute by one, parsing
     * its current text each time, so that text must be an integer. Confirm closes the picker, asks
     * for confirmation, and then calls appointStart with the device id and the minutes.
     */
    private void pre() {
        Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_obd_watching, null, false);
        plus = root.findViewById(R.id.iv_plus1);
        sub = root.findViewById(R.id.iv_sub1);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        tvMinute = root.findViewById(R.id.tv_minute);
        plus.setOnClickListener((v) -> {
            tvMinute.setText(Integer.valueOf(tvMinute.getText().toString()) + 1 + "");
        });
        sub.setOnClickListener((v) -> {
            // Minus stops at 0, e.g. 1 becomes 0 and further taps keep it at 0; plus has no upper
            // bound.
            if (Integer.valueOf(tvMinute.getText().toString()) != 0) {
                tvMinute.setText(Integer.valueOf(tvMinute.getText().toString()) - 1 + "");
            }
        });
        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            showNormalDialog(true, "提示", "车辆将在" + tvMinute.getText().toString() + "分钟定时结束后启动", new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dismissDialog();
                    // The minutes are read again from tvMinute at this point; the picker is only
                    // dismissed, so the view still holds the chosen value.
                    aoDuoViewModel.appointStart(mDevice.getId(), Integer.valueOf(tvMinute.getText().toString()))
                            .observe(getViewLifecycleOwner(), appintObserver);
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dismissDialog();
                }
            });
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Toasts a fixed success text when isSuccess holds and the server message otherwise; it tests
     * isSuccess, whereas cmdObserver tests for code 0.
     */
    Observer appintObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> baseResponse) {
            if (baseResponse.isSuccess()) {
                showToast("预约成功");
            } else {
                showToast(baseResponse.getMsg());
            }
        }
    };
}
