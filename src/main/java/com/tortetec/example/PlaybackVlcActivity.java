/*
 * Plays a video file named by the launching intent's "url" extra in a SurfaceView through static
 * NVTKitModel calls, with a play/pause button, a percentage seek bar and mm:ss time labels.
 * onResume starts playback each time the activity comes to the front, and onPause stops it. The
 * engine reports back through videoHandler, whose string messages update or reset the seek bar and
 * labels. The views are held in static fields so the static handler can reach them, so onCreate
 * must assign them before any message arrives.
 */
package com.tortetec.example;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tortetec.nvtkit.NVTKitModel;

public class PlaybackVlcActivity extends Activity implements
		View.OnLayoutChangeListener {
	public static final String TAG = "PlaybackActivity";

	private static SurfaceHolder holder;

	private static Context mContext;

	private static String videoPath;

	private static SeekBar seekBar_videotime;

	private static Button button_play;

	private static TextView textView_time, textView_length;

	/**
	 * Each message carries its kind as msg.obj, compared as a string against decimal codes, so
	 * msg.obj must be non-null or toString throws.
	 */
	private static Handler videoHandler = new Handler() {

		public void handleMessage(Message msg) {
			String message = msg.obj.toString();
			// 268: playback position changed
			if (message.equals(String.valueOf(268))) {
				// Percentage of the video played, on the same 0 to 100 scale that
				// onStopTrackingTouch maps back from; for example, 30000 of 120000 gives 25.0, set
				// as 25.
				float pos = NVTKitModel.videoQryCurtime() * 100.0F
						/ NVTKitModel.videoQryLenth();
				seekBar_videotime.setProgress((int) pos);

				// Length in whole seconds, split into zero-padded minutes and seconds: 125400
				// gives x = 125 and "02:05". Minutes are not capped at 59, so 3725 seconds shows
				// "62:05".
				int x = (int) (NVTKitModel.videoQryLenth() / 1000.0F);
				String s = String.format("%02d", (x / 60)) + ":"
						+ String.format("%02d", (x % 60));
				textView_length.setText(s);

				x = (int) (NVTKitModel.videoQryCurtime() / 1000.0F);
				s = String.format("%02d", (x / 60)) + ":"
						+ String.format("%02d", (x % 60));
				textView_time.setText(s);

			// 265: end of video reached
			} else if (message.equals(String.valueOf(265))) {
				// Returns the bar and the elapsed label to the start and shows the play icon
				// before stopping the engine.
				seekBar_videotime.setProgress(0);
				textView_time.setText("00:00");
				button_play.setBackgroundResource(R.drawable.control_playing);
				NVTKitModel.videoStopPlay();
			}
			
			// This is checked separately from the numeric codes and asks the engine to refit its
			// surfaces, as onLayoutChange does.
			if (message.equals("reSize")) {
				NVTKitModel.updateVideoSurfaces();
			}
		}

	};

	private long videoLength;

	private FrameLayout videoLayout;

	private SurfaceView mSurface;

	private ProgressDialog psDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playback_vlc);

		mContext = this;

		Bundle bd = getIntent().getExtras();
		// The launching intent must carry extras; without them bd is null and this line throws.
		videoPath = bd.getString("url");

		button_play = (Button) findViewById(R.id.button_play);
		button_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// With no engine yet, the first click starts playback from the file; after that,
				// clicks toggle pause and resume based on the engine's playing state.
				if (NVTKitModel.isVideoEngineNull()) {
					NVTKitModel.videoPlayForFile(videoPath, mContext,
							videoLayout, videoHandler, mSurface,
							PlaybackVlcActivity.this);
					button_play.setBackgroundResource(R.drawable.control_pause);
				} else {
					if (NVTKitModel.videoQryisPlaying()) {
						NVTKitModel.videoPause();
						button_play
								.setBackgroundResource(R.drawable.control_playing);
					} else {
						NVTKitModel.videoResumePlay();
						button_play
								.setBackgroundResource(R.drawable.control_pause);
					}
				}
			}
		});

		seekBar_videotime = (SeekBar) findViewById(R.id.seekBar_videotime);
		seekBar_videotime
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Converts the released thumb position back into a position: progress 25
						// with length 120000 gives 30000. Only the release seeks; moves while
						// dragging are ignored.
						long per = (long) (seekBar.getProgress() / 100.0F
								* NVTKitModel.videoQryLenth());
						NVTKitModel.videoSetPosition(per);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});
		textView_time = (TextView) findViewById(R.id.textView_time);
		textView_length = (TextView) findViewById(R.id.textView_length);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The surface and frame are looked up on every resume because playback is restarted here
		// each time, after onPause has stopped it.
		mSurface = (SurfaceView) findViewById(R.id.surface);
		holder = mSurface.getHolder();
		videoLayout = (FrameLayout) findViewById(R.id.video_surface_frame);
		NVTKitModel.videoPlayForFile(videoPath, mContext, videoLayout,
				videoHandler, mSurface, this);

		videoLength = (long) NVTKitModel.videoQryLenth();

		if (NVTKitModel.videoQryisPlaying()) {
			button_play.setBackgroundResource(R.drawable.control_playing);
		} else {
			button_play.setBackgroundResource(R.drawable.control_pause);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		NVTKitModel.videoStop();
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			String message = msg.obj.toString();
			if (message.equals("6")) {
				psDialog = new ProgressDialog(PlaybackVlcActivity.this);  
				psDialog.setMessage("APP");  
				psDialog.setCancelable(false);  
				psDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", new DialogInterface.OnClickListener(){  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			            dialog.dismiss();
			            PlaybackVlcActivity.this.finish();
			        }  
			    });   
				psDialog.show();  
			}else if (message.equals("1")) {
				Toast.makeText(PlaybackVlcActivity.this, "Motion Detect!!!!!", Toast.LENGTH_SHORT).show();
			}else if (message.equals("-9")) {
				Toast.makeText(PlaybackVlcActivity.this, "Slow Card!!!!!", Toast.LENGTH_SHORT).show();
			}

		}
	};

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Refits the video surfaces whenever the observed view's bounds change.
		NVTKitModel.updateVideoSurfaces();
	}
}
