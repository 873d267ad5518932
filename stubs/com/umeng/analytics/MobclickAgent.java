// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (com.umeng.umsdk:common:9.3.8 is
// served, but its classes fail the JVM's bytecode verifier, so it cannot load here). No analytics
// service stands behind it: page and event reports are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
