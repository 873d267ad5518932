/*
 * Hosts the car screens in a navigation container and starts the car_navigation graph with a
 * "back" flag. startActivity writes the flag into the intent. initView reads it back, defaulting
 * to false, and passes it to the graph's start destination as its arguments.
 */
package com.quararia.chaoda.ui.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

import qiu.niorgai.StatusBarCompat;

public class CarActivity extends BaseActivity {

    public static void startActivity(Context context, boolean hasFamilyGroup) {
        Intent intent = new Intent(context, CarActivity.class);
        // NEW_TASK allows the launch to work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("back", hasFamilyGroup);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set first, because the nav controller lookup below finds R.id.frame
        // inside it.
        setContentView(R.layout.activity_car);
        StatusBarCompat.translucentStatusBar(CarActivity.this, true);
        StatusBarCompat.changeToLightStatusBar(CarActivity.this);

        Bundle arg = new Bundle();
        // A fresh Bundle carries only this one key to the graph, not the whole intent extras.
        arg.putBoolean("back", getIntent().getBooleanExtra("back", false));

        //通过navController将Fragment框架内的根Fragment设置,并传递参数
        Navigation.findNavController(this, R.id.frame).setGraph(R.navigation.car_navigation, arg);
    }
}
