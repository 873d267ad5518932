/*
 * Presents two album choices. Tapping the remote layout opens ListActivity only while
 * NVTKitModel.isRecAble is true, and otherwise shows a "Card Removed!" toast. Tapping the local
 * layout always opens LocalFileActivity.
 */
package com.tortetec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortetec.nvtkit.NVTKitModel;

public class AlbumActivity extends Activity {
	private static final String TAG = "AlbumActivity";
	int position;
	String name, imagePath;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
       
        RelativeLayout layoutRemote = (RelativeLayout) findViewById(R.id.layout_remote);
        layoutRemote.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isRecAble is a static flag read at the moment of each tap, so its value then
				// decides whether the list opens or the toast appears.
				if(NVTKitModel.isRecAble) {
	                Intent intent = new Intent(AlbumActivity.this, ListActivity.class);
		            startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), 
						    "Card Removed!",
						    Toast.LENGTH_LONG).show();
				}
			}
		});
        
        RelativeLayout layoutLocal = (RelativeLayout) findViewById(R.id.layout_local);
        layoutLocal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AlbumActivity.this, LocalFileActivity.class);
                startActivity(intent);
			}
		});
    }
}
