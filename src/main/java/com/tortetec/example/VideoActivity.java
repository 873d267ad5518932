/*
 * Sets its layout and shows the live-view label, formatted with the address from Util.getDeciceIP.
 * Pressing the album button starts AlbumActivity. The activity keeps no state of its own.
 */
package com.tortetec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortetec.util.Util;

/** The connected camera's screen: its live view area and the way to its album. */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tortetec_activity_video);
        ((TextView) findViewById(R.id.textView_device)).setText(getString(R.string.tortetec_live_view, Util.getDeciceIP()));
        findViewById(R.id.button_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoActivity.this, AlbumActivity.class));
            }
        });
    }
}
