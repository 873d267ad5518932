/*
 * A holder with no state of its own that gives code without a Context the application Context.
 * getAppContext reads UserContext on every call, so it returns whatever UserContext holds at that
 * moment.
 */
package com.quararia.chaoda.util;

import android.content.Context;

import com.xh.baselibrary.model.UserContext;

/**
 * The application Context for code that has none at hand. It is the one UserContext.init was
 * given, so the app sets it once at start-up.
 */
public class BaseContext {
    private static final BaseContext INSTANCE = new BaseContext();

    private BaseContext() {
    }

    public static BaseContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return UserContext.getInstance().getAppContext();
    }
}
