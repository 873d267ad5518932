// Stand-in for Umeng push's com.umeng.message.UmengNotifyClickActivity (com.umeng.umsdk:push:6.0.1
// is served, but its classes fail the JVM's bytecode verifier, so it cannot load here): the
// activity a tapped push notification opens; onCreate hands the launching intent to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** The push's launching intent; the payload is the extra "body". */
    public void onMessage(Intent intent) {
    }
}
