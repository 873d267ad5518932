/*
 * Switches between two languages: UI index 0 maps to device code "1" and index 1 to "5". When the
 * device is connected, a selection sends setLanguage and posts a START message. The device's
 * LANGUAGE notification, routed through onCmdCallback to handleCmdEvent, posts a STOP message
 * carrying the result. On success the app locale changes, the code is cached, a broadcast goes out
 * and the screen closes. Offline, the app language changes after 300 ms without contacting the
 * device. Results pass through a main-handler filter registered in initHandler and removed in
 * onDetach.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 语言Fragment
 */
public class LanguageFragment extends BaseFragment {
    private CommonActivity mActivity;
    private RadioGroup mLanguageGroup;
    private Handler mHandler;
    private SystemHelper mSystemHelper;
    /**
     * Obtained once when the class loads. The filter registered in initHandler receives only this
     * code.
     */
    private static final int MSG_RESULT_CHANGE_LANGUAGE = HandlerManage.getFreeMessageCode();
    /**
     * Values of arg1: STATUS_START marks a language change in progress, and STATUS_STOP ends it.
     * On a stop, arg2 == 1 means success.
     */
    private static final int STATUS_START = 0;
    private static final int STATUS_STOP = 1;
    private HandlerManage.HandlerFilter mHandlerFilter;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
        mSystemHelper = SystemHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_language, container, false);
        initView(rootView);
        enableClientCallback();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the button for the cached language. The check listener then finds index equal
        // to cacheIndex and returns without sending anything.
        updateLanguageCode();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandlerFilter != null) {
            // Unregistering stops result messages from reaching this fragment after it leaves its
            // activity.
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.language), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backSettings();
                }
            }, 0, null);
        }
    }

    @Override
    public void initView(View view) {
        mLanguageGroup = view.findViewById(R.id.language_radio_layout);
        mLanguageGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        initHandler();
    }

    @Override
    public void initHandler() {
        // The null check keeps the filter registered only once, even if initView runs again for a
        // recreated view.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_RESULT_CHANGE_LANGUAGE);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored once the fragment is detached, since getString and backSettings
            // need an attached fragment.
            if (!isAdded() || isDetached() || msg == null) return;
            if (msg.what == MSG_RESULT_CHANGE_LANGUAGE) {
                if (msg.arg1 == STATUS_START) {
                    mSystemHelper.setChangeLanguage(true);
                } else if (msg.arg1 == STATUS_STOP) {
                    mSystemHelper.setChangeLanguage(false);
                    boolean result = msg.arg2 == 1;
                    if (result) {
                        // On success, obj carries the language code string reported by the device.
                        String code = (String) msg.obj;
                        if (!TextUtils.isEmpty(code)) {
                            changeAppLanguage(code);
                        }
                    } else {
                        ToastUtil.showToastShort(getString(R.string.set_failed));
                    }
                }
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int index = mLanguageGroup.indexOfChild(mLanguageGroup.findViewById(checkedId));
            int cacheLanguage = mSystemHelper.getCacheLanguageCode();
            int cacheIndex = getUILanguageIndex(cacheLanguage);
            if (index == cacheIndex) {
                JL_Log.w(tag, "No need to set! cacheIndex == index=" + cacheIndex);
                return;
            }
            // Only the first two buttons trigger a change; any further child would be ignored.
            if (index == 0) {
                changeLanguage(index);
            } else if (index == 1) {
                changeLanguage(index);
            }
        }
    };

    private void updateLanguageCode() {
        int cacheLanguage = mSystemHelper.getCacheLanguageCode();
        int cacheIndex = getUILanguageIndex(cacheLanguage);
        RadioButton radioButton;
        // getUILanguageIndex returns only 0 or 1, so the else branch always selects the second
        // button.
        if (cacheIndex == 0) {
            radioButton = (RadioButton) mLanguageGroup.getChildAt(0);
            radioButton.setChecked(true);
        } else {
            radioButton = (RadioButton) mLanguageGroup.getChildAt(1);
            radioButton.setChecked(true);
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        handleCmdEvent(info);
    }

    private void backSettings() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    private void changeLanguage(int index) {
        int cacheLanguage = mSystemHelper.getCacheLanguageCode();
        int cacheIndex = getUILanguageIndex(cacheLanguage);
        if (cacheIndex != index) {
            if (mClientManager.isClientConnected()) {
                changeDeviceLanguage(index);
            } else {
                // Offline path: after 300 ms, the app locale is switched directly to the device
                // code for index, for example index 1 becomes "5".
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeAppLanguage(getDeviceLanguageIndex(index));
                    }
                }, 300);
            }
        } else {
            JL_Log.w(tag, "cacheIndex == index, " + cacheIndex);
        }
    }

    private void changeAppLanguage(String language) {
        CommonUtil.changeAppLanguage(mApplication, language);
        // Integer.valueOf throws NumberFormatException if the code is not numeric.
        mSystemHelper.saveCacheLanguageCode(Integer.valueOf(language));
        // Blocks the calling thread for 200 ms before the broadcast is sent.
        SystemClock.sleep(200);
        Intent intent = new Intent("com.jieli.camera168_plus_language_change");
        intent.putExtra("change_language", language);
        intent.putExtra("is_handle", false);
        mApplication.sendBroadcast(intent);
        backSettings();
    }

    /**
     * 更改设备语言
     *
     * @param index 语言选项序号
     */
    private void changeDeviceLanguage(int index) {
        // A STOP message with arg2 set to 0 ends the change and shows the "set failed" toast.
        if (!mClientManager.isClientConnected()) {
            JL_Log.w(tag, "changeDeviceLanguage :: Device not connect.");
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_STOP, 0));
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_START, 0));
        mClientManager.setLanguage(Integer.valueOf(getDeviceLanguageIndex(index)), new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                // Only a failed send is handled here. Success is confirmed later by the device's
                // LANGUAGE notification in handleCmdEvent.
                if (1 != integer) {
                    JL_Log.w(tag, "changeDeviceLanguage :: send cmd failed.");
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_STOP, 0));
                }
            }
        });
    }

    /**
     * Code 5 maps to index 1. Code 1, negative codes and any other value map to index 0; for
     * example, code 3 gives 0.
     */
    private int getUILanguageIndex(int code) {
        int ret = 0;
        if (code < 0) {
            ret = 0;
        } else if (code == Integer.valueOf("1")) {
            ret = 0;
        } else if (code == Integer.valueOf("5")) {
            ret = 1;
        }
        return ret;
    }

    private String getDeviceLanguageIndex(int index) {
        // The inverse mapping: index 1 gives "5", and every other index gives "1".
        return (index == 1) ? "5" : "1";
    }

    /**
     * 处理回调
     *
     * @param info 事件
     */
    private void handleCmdEvent(NotifyInfo info) {
        // Only the LANGUAGE topic is handled. With error type 0, success requires the "lag" code
        // to parse to at least 0 and differ from the cached code. For example, with "1" cached and
        // the device reporting "5", a STOP success message with "5" leads to
        // changeAppLanguage("5"). A code equal to the cached one, an unparsable code or a non-zero
        // error type all post a failure.
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int type = info.getErrorType();
        Map bean = info.getParams();
        if (null == bean) {
            bean = new HashMap<>();
        }
        if (0 == type) {
            if ("LANGUAGE".equals(topic)) {
                String code = (String) bean.get("lag");
                int codeInt = CommonUtil.convertToInt(code);
                int cacheLanguage = SystemHelper.getInstance().getCacheLanguageCode();
                if (codeInt > -1 && codeInt != cacheLanguage) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_STOP, 1, code));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_STOP, 0));
                }
            }
        } else {
            if ("LANGUAGE".equals(topic)) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_CHANGE_LANGUAGE, STATUS_STOP, 0));
            }
        }
    }

}
