// Stand-in for Umeng push's com.umeng.message.IUmengRegisterCallback (see PushAgent): the answer
// to a device registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
