/*
 * Routes messages posted to one handler on the main looper to registered filters, each pairing an
 * optional list of message codes with a callback. A filter whose code list is null or empty
 * receives every message; otherwise it receives only messages whose what is in its list.
 * getFreeMessageCode hands out increasing codes from a shared counter. release clears pending
 * messages, filters, the counter and the singleton together.
 */
package com.jieli.camera168.tool;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主线程的Handler消息管理器
 */
public class HandlerManage {

    private static final String TAG = "HandlerManage";

    public static final int RESULT_OK = 1;
    public static final int RESULT_FAIL = 0;
    private static volatile HandlerManage instance;
    /**
     * Starts at -1 so the first getFreeMessageCode call returns 0; release resets it to the same
     * value.
     */
    private static int sMessageCode = -1;

    private Handler mMainHandler;

    private Set<HandlerFilter> mFilterSet;

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) return false;
            int type = msg.what;
            // Dispatch iterates over a copy of the filter set, so a callback that registers or
            // unregisters a filter while handling a message does not change the set being
            // iterated.
            if (mFilterSet != null) {
                Set<HandlerFilter> filterSet;
                if (Build.VERSION.SDK_INT >= 23) {
                    filterSet = new ArraySet<>();
                    filterSet.addAll(mFilterSet);
                } else {
                    filterSet = new HashSet<>(mFilterSet);
                }
                for (HandlerFilter filter : filterSet) {
                    List<Integer> integerList = filter.getMessageCodeList();
                    OnMessageCallback onMessageCallback = filter.getOnMessageCallback();
                    if (onMessageCallback == null) continue;
                    // For example, a filter with codes [3, 5] skips a message whose what is 7,
                    // while a filter built with the no-argument constructor has a null list and
                    // receives it.
                    if (integerList != null && integerList.size() != 0 && !integerList.contains(type))
                        continue;
                    onMessageCallback.handleMessage(msg);
                }
            }
            // Returning false leaves the message unmarked as handled, so the Handler's own
            // handleMessage still runs after the filters.
            return false;
        }
    };

    private HandlerManage() {
        mMainHandler = new Handler(Looper.getMainLooper(), mCallback);
    }

    public static HandlerManage getInstance() {
        if (instance == null) {
            synchronized (HandlerManage.class) {
                if (instance == null) {
                    instance = new HandlerManage();
                }
            }
        }
        return instance;
    }

    public static int getFreeMessageCode() {
        sMessageCode++;
        return sMessageCode;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public void registerHandlerFilter(HandlerFilter filter) {
        if (filter == null) return;
        if (mFilterSet == null) {
            // android.util.ArraySet exists only from API 23; older devices use HashSet.
            if (Build.VERSION.SDK_INT >= 23) {
                mFilterSet = new ArraySet<>();
            } else {
                mFilterSet = new HashSet<>();
            }
        }
        mFilterSet.add(filter);
    }

    public void unregisterHandlerFilter(HandlerFilter filter) {
        if (filter == null) return;
        if (mFilterSet == null) return;
        mFilterSet.remove(filter);
    }

    /**
     * After this, getInstance builds a new manager with a new main handler, and filters registered
     * before must be registered again on it.
     */
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
        if (mFilterSet != null) {
            mFilterSet.clear();
            mFilterSet = null;
        }
        sMessageCode = -1;
        instance = null;
    }

    public interface OnMessageCallback {
        /**
         * 消息回调
         *
         * @param msg 消息
         */
        void handleMessage(Message msg);
    }

    public static class HandlerFilter {
        private List<Integer> messageCodeList;
        private OnMessageCallback mOnMessageCallback;

        public HandlerFilter() {
            this(null);
        }

        public HandlerFilter(Integer messageCode) {
            // A null code adds nothing, so new HandlerFilter(null) matches all messages.
            addMessageCode(messageCode);
        }

        public HandlerFilter addMessageCode(Integer code) {
            if (code != null) {
                if (messageCodeList == null) {
                    messageCodeList = new ArrayList<>();
                }
                messageCodeList.add(code);
            }
            return this;
        }

        public HandlerFilter setMessageCodeList(List<Integer> messageCodeList) {
            // Replaces any codes added before; the given list is kept by reference, not copied.
            this.messageCodeList = messageCodeList;
            return this;
        }

        public List<Integer> getMessageCodeList() {
            return messageCodeList;
        }

        public OnMessageCallback getOnMessageCallback() {
            return mOnMessageCallback;
        }

        public HandlerFilter setOnMessageCallback(OnMessageCallback onMessageCallback) {
            this.mOnMessageCallback = onMessageCallback;
            return this;
        }
    }

}
