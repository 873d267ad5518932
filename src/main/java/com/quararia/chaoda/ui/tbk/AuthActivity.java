/*
 * Hosts AuthFragment in its container under a white status bar. startActivity sets
 * FLAG_ACTIVITY_NEW_TASK, so callers may pass any Context rather than only an activity. On
 * recreation initView returns right after setting the layout and status bar, before any fragment
 * transaction.
 */
package com.quararia.chaoda.ui.tbk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

import qiu.niorgai.StatusBarCompat;

public class AuthActivity extends BaseActivity {

    public static void startActivity(Context context){
        Intent intent = new Intent(context,AuthActivity.class);
        // Without this flag, Android rejects startActivity from a non-activity Context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added only on first creation; after recreation the restored one is
        // kept in the container.
        fragmentTransaction.add(R.id.container, AuthFragment.newInstance());
        fragmentTransaction.commit();
    }
}
