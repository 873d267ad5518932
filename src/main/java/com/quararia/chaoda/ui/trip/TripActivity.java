/*
 * Hosts the trip screens: a static helper starts it, and initView sets the activity_trip layout
 * and applies the base status bar setup.
 */
package com.quararia.chaoda.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

public class TripActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TripActivity.class);
        // The new-task flag lets callers pass a non-Activity Context, such as the application,
        // without the start failing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trip);
        setStatusBar();
    }


}
