// Stand-in for the Alibaba Baichuan login SDK's AlibcLogin (not served): a sign-in service that is
// never contacted. Nobody is logged in at first; showLogin() signs a stand-in Taobao account in and
// logout() ends the session, each answering onSuccess on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public final class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session = new Session(null, null);

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session.openId != null;
    }

    /** The current session; its fields are null when nobody is logged in. */
    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session signedIn = new Session("standin-taobao-user", "taobao user");
        session = signedIn;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0, signedIn.openId, signedIn.nick));
    }

    public void logout(AlibcLoginCallback callback) {
        Session ended = session;
        session = new Session(null, null);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0, ended.openId, ended.nick));
        }
    }

    public static final class Session {
        public final String openId;
        public final String nick;

        Session(String openId, String nick) {
            this.openId = openId;
            this.nick = nick;
        }
    }
}
