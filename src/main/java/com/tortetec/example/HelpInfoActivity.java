/*
 * Shows the static help layout activity_helpinfo; the activity does nothing beyond inflating it.
 */
package com.tortetec.example;

import android.app.Activity;
import android.os.Bundle;

public class HelpInfoActivity extends Activity {
	private static final String TAG = "HelpInfoActivity";
	int position;
	String name, imagePath;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpinfo);
       
    }
    
}
