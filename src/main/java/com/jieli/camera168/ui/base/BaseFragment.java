/*
 * Every fragment gets the shared managers when it is built, and it gets device callbacks only
 * between enableClientCallback and disabledClientCallback or onDestroy. A single EventCallback
 * turns connection changes into onConnectState and notifications into onCmdCallback; an SD_STATUS
 * notification also goes first to onCardStatusChange. The top bar is redrawn whenever the fragment
 * resumes while visible or becomes unhidden. Child fragments are swapped in the child fragment
 * manager, and they reach their parent through callbackMessage.
 */
package com.jieli.camera168.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

/**
 * Base of the app's fragments: the shared managers, the device callbacks (connection state,
 * notifications, SD card changes) while enabled, the top bar on showing, and child messages.
 */
public class BaseFragment extends Fragment {
    protected String tag = getClass().getSimpleName();
    protected MainApplication mApplication;
    protected ClientManager mClientManager;
    protected DeviceInfoManager mDeviceInfoManager;
    protected HandlerManage mHandlerManage;
    /**
     * Guards against registering the same callback twice and against unregistering one that was
     * never registered.
     */
    protected boolean isEnableCallback;
    private IChildMessageListener mChildMessageListener;
    private Bundle mBundle;

    /**
     * Held in a final field so that the object unregistered is the same one that was registered.
     */
    private final EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer state) {
            onConnectState(state);
        }

        @Override
        public void onNotify(NotifyInfo info) {
            if (info == null) return;
            // Only an error-free SD_STATUS with params counts; an online param of "1" gives 1, and
            // any other value or a missing one gives 0.
            if ("SD_STATUS".equals(info.getTopic()) && info.getErrorType() == 0 && info.getParams() != null) {
                onCardStatusChange("1".equals(info.getParams().get("online")) ? 1 : 0);
            }
            // Every non-null notification reaches onCmdCallback, including SD_STATUS ones after
            // onCardStatusChange has run.
            onCmdCallback(info);
        }
    };

    /**
     * The managers come from singletons, so all fragments share one ClientManager and therefore
     * one set of registered callbacks.
     */
    public BaseFragment() {
        mApplication = MainApplication.getApplication();
        mClientManager = ClientManager.getInstance();
        mDeviceInfoManager = DeviceInfoManager.getInstance();
        mHandlerManage = HandlerManage.getInstance();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application is fetched again on attach, in case it was not yet available when the
        // constructor ran.
        mApplication = MainApplication.getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden leaves the top bar to whichever page is visible.
        if (!isHidden()) updateTopBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) updateTopBar();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means a destroyed fragment never receives device
        // events.
        disabledClientCallback();
        super.onDestroy();
    }

    public void initView(View view) {
    }

    public void initHandler() {
    }

    /** Shows this page's title and buttons in the host's top bar. */
    public void updateTopBar() {
    }

    protected void onConnectState(int state) {
    }

    protected void onCmdCallback(NotifyInfo info) {
    }

    /** The SD card went in (1) or out (0). */
    protected void onCardStatusChange(int status) {
    }

    public void enableClientCallback() {
        if (!isEnableCallback) {
            mClientManager.registerEventCallback(mEventCallback);
            isEnableCallback = true;
        }
    }

    public void disabledClientCallback() {
        if (isEnableCallback) {
            mClientManager.unregisterEventCallback(mEventCallback);
            isEnableCallback = false;
        }
    }

    public void changeFragment(int containerId, Fragment fragment, String fragmentTag) {
        // A fragment that is not attached has no usable child fragment manager, so the swap is
        // skipped.
        if (fragment == null || !isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragmentTag)
                .commitAllowingStateLoss();
    }

    public void changeFragment(int containerId, Fragment fragment) {
        // With no tag given, the fragment's simple class name is used as the tag, so a later
        // lookup can use that name.
        changeFragment(containerId, fragment, fragment == null ? null : fragment.getClass().getSimpleName());
    }

    public void setChildMessageListener(IChildMessageListener listener) {
        mChildMessageListener = listener;
    }

    /** Sends a message to the listener a parent set. */
    public void callbackMessage(Message message) {
        // If no parent has set a listener, the message is dropped.
        if (mChildMessageListener != null) {
            mChildMessageListener.onChildMessageCallback(message);
        }
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
