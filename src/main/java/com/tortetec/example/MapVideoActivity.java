/*
 * Plays one video on a TextureView and, when a GPS track file of the same name exists, draws that
 * track on a map and moves a marker along it in step with playback. onCreate reads the video path
 * and name from the launching intent and wires the views. onResume builds the map, loads the track
 * into tmp and adds the line and marker; the player itself is created only once the texture
 * surface becomes available. After that, messages carrying 268 make videoHandler refresh the seek
 * bars, time labels and marker, repeating every 200 ms while playing. Two parallel control sets
 * exist, a normal one and a "_90f" one for the rotated full-screen layout, and setFullScreen
 * decides which is visible.
 */
package com.tortetec.example;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortetec.gps.NVTKitGPSFile;
import com.tortetec.map.MapClickListener;
import com.tortetec.map.NvtMapKit;
import com.tortetec.map.NvtPolyLines;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.Util;

import java.io.File;

public class MapVideoActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    private String TAG = "MapVideoActivity";
    private TextureView mVideoView;
    private Surface mSurface;
    private RelativeLayout control_relativeLayout, control_relativeLayout_90f, seekbar_relativeLayout,
            seekbar_relativeLayout_90f, map_relativeLayout;
    /**
     * Static, so init_Video reassigns these on every new instance and videoHandler writes to
     * whichever instance set them last.
     */
    private static SeekBar seekBar_videotime,seekBar_videotime_90f;
    private int width, height;
    private Button button_baidu, button_google, button_fullscreen,button_fullscreen_90f;
    private Button button_play,button_play_90f;
    private static TextView textView_time,textView_time_90f;
    private static TextView textView_length,textView_length_90f;
    /**
     * Static and set in onCreate from the intent extras "url" and "name".
     */
    private static String videoPath = null;
    private static String videoName = null;
    private boolean isFullScreen = false;
    /**
     * Toggled by taps on the video; meaning depends on isFullScreen, which selects which panel set
     * the tap affects.
     */
    private boolean isPanelHide = false;
    /**
     * Set in onResume only when the track file exists and has at least one fix; gates all marker
     * and camera updates in videoHandler.
     */
    private boolean isGpsExist = false;
    /**
     * Kept so onResume can hand it to the map of type 2 when creating it.
     */
    private Bundle savedInstanceState=null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Total length in milliseconds, -1 until onPrepared runs; used by the seek bars and the time
     * labels.
     */
    private int mDuration = -1;
    private final int POSITION_INTERVAL = 200;
    /**
     * Track points indexed by playback second; replaced on every onResume.
     */
    NvtPolyLines tmp;
    /**
     * Opaque handles returned by NvtMapKit and passed back to it to move or remove the marker and
     * line.
     */
    Object marker, polylines;
    private Button button_follow;
    /**
     * init_Map flips this once, so after setup it is false while the autocenter_on icon shows, and
     * true while autocenter_off shows.
     */
    boolean isFollow = true;

    private MapClickListener mapClickListener = new MapClickListener() {
        @Override
        public void onMapClick(double lat, double lng) {
            Log.e(TAG, lat + "  " + lng);
            // sortLocations yields the index of the nearest track point within the track's maximum
            // distance, or a negative value when none qualifies; since index equals second, n = 12
            // seeks to 12000 ms.
            int n = tmp.sortLocations(lat, lng, tmp.getMaxDistance());
            if (n>-1) {
                mMediaPlayer.seekTo(n * 1000);
                // Sending 268 refreshes the labels and marker at once, even if playback is paused.
                Message m = videoHandler.obtainMessage(1, 268);
                videoHandler.sendMessage(m);
            }
        }

        @Override
        public void onMapLongClick(double lat, double lng) {

        }
    };

    CompoundButton.OnCheckedChangeListener follow_checkBoxOnCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isFollow = isChecked;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_video);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;

        // Precondition: the launching intent must carry extras, otherwise bundle is null and the
        // next line throws.
        Bundle bundle = this.getIntent().getExtras();
        videoPath = bundle.getString("url");
        videoName = bundle.getString("name");
        this.savedInstanceState = savedInstanceState;

        init_Map();
        init_Video();

    }

    /**
     * Finds the map layout and the follow button and keeps the button icon tied to isFollow; each
     * click flips the flag and shows autocenter_on when it becomes false, autocenter_off when it
     * becomes true.
     */
    private void init_Map() {
        map_relativeLayout = findViewById(R.id.map_relativeLayout);
        button_follow = findViewById(R.id.button_is_follow);
        if (isFollow) {
            button_follow.setBackgroundResource(R.drawable.autocenter_on_1x);
            isFollow = false;
        } else {
            button_follow.setBackgroundResource(R.drawable.autocenter_off_1x);
            isFollow = true;
        }
        button_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollow) {
                    button_follow.setBackgroundResource(R.drawable.autocenter_on_1x);
                    isFollow = false;
                } else {
                    button_follow.setBackgroundResource(R.drawable.autocenter_off_1x);
                    isFollow = true;
                }
            }
        });

    }

    /**
     * INVISIBLE hides the normal controls while keeping their layout space, unlike the GONE used
     * by setFullScreen.
     */
    private void hidePanel(boolean hide) {
        if (hide) {
            control_relativeLayout.setVisibility(View.INVISIBLE);
            seekbar_relativeLayout.setVisibility(View.INVISIBLE);
        } else {
            control_relativeLayout.setVisibility(View.VISIBLE);
            seekbar_relativeLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same as hidePanel, but for the rotated control and seek bar set.
     */
    private void hidePanel_90f(boolean hide) {
        if (hide) {
            control_relativeLayout_90f.setVisibility(View.INVISIBLE);
            seekbar_relativeLayout_90f.setVisibility(View.INVISIBLE);
        } else {
            control_relativeLayout_90f.setVisibility(View.VISIBLE);
            seekbar_relativeLayout_90f.setVisibility(View.VISIBLE);
        }
    }
    private void init_Video() {
        mVideoView = findViewById(R.id.mVideoView);
        mVideoView.setSurfaceTextureListener(MapVideoActivity.this);

        // A tap shows or hides only the panel set of the current mode; the other mode's set is
        // hidden in every branch, so both sets are never visible together.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) {
                    if (isPanelHide) {

                        hidePanel_90f(false);
                        hidePanel(true);
                        isPanelHide = false;
                    } else {
                        hidePanel_90f(true);
                        hidePanel(true);
                        isPanelHide = true;
                    }
                } else {
                    if (isPanelHide) {
                        hidePanel(false);
                        hidePanel_90f(true);
                        isPanelHide = false;
                    } else {
                        hidePanel(true);
                        hidePanel_90f(true);
                        isPanelHide = true;
                    }
                }
            }
        });
        //video
        control_relativeLayout = findViewById(R.id.control_relativeLayout);
        control_relativeLayout_90f = findViewById(R.id.control_relativeLayout_90f);
        seekbar_relativeLayout = findViewById(R.id.seekbar_relativeLayout);
        seekbar_relativeLayout_90f = findViewById(R.id.seekbar_relativeLayout_90f);
        button_baidu = findViewById(R.id.button_baidu);
        button_google = findViewById(R.id.button_google);
        // The map-type buttons start invisible, so the map type normally comes from the "MAP"
        // preference read in onResume.
        button_baidu.setVisibility(View.INVISIBLE);
        button_google.setVisibility(View.INVISIBLE);
        button_fullscreen = findViewById(R.id.button_fullscreen);
        button_fullscreen_90f = findViewById(R.id.button_fullscreen_90f);
        button_play = findViewById(R.id.button_play);
        button_play_90f = findViewById(R.id.button_play_90f);
        // One listener serves all six buttons and branches on which view was clicked.
        View.OnClickListener oclBtnOk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.equals(button_baidu)) {
                    // Switching map type discards the old line and marker first, then re-adds both
                    // on the new map with the marker at the first fix.
                    NvtMapKit.removeLine(polylines);
                    NvtMapKit.removeMarker(marker);
                    NvtMapKit.switchMapType(1);
                    polylines = NvtMapKit.addLine(tmp);
                    marker = NvtMapKit.addMarker(tmp.get(0).lat, tmp.get(0).lng, "test", R.drawable.arrow);
                } else if (v.equals(button_google)) {
                    NvtMapKit.removeLine(polylines);
                    NvtMapKit.removeMarker(marker);
                    NvtMapKit.switchMapType(2);
                    polylines = NvtMapKit.addLine(tmp);
                    marker = NvtMapKit.addMarker(tmp.get(0).lat, tmp.get(0).lng, "test", R.drawable.arrow);
                } else if (v.equals(button_fullscreen)) {
                    if (isFullScreen) setFullScreen(false);
                    else setFullScreen(true);
                }else if (v.equals(button_fullscreen_90f)) {
                    if (isFullScreen) setFullScreen(false);
                    else setFullScreen(true);
                }else if (v.equals(button_play)) {
                    // With no player yet, only the icons change; playback begins when onPrepared
                    // starts the player.
                    if (mMediaPlayer == null) {
                        button_play.setBackgroundResource(R.drawable.control_pause);
                        button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
                    } else if (mMediaPlayer.isPlaying()) {
                        if (mMediaPlayer != null)
                            mMediaPlayer.pause();
                        button_play.setBackgroundResource(R.drawable.control_playing);
                        button_play_90f.setBackgroundResource(R.drawable.control_playing_90f);
                    } else {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                            // Restarting needs a fresh 268, because videoHandler stops
                            // rescheduling itself once the player is no longer playing.
                            Message m = videoHandler.obtainMessage(1, 268);
                            videoHandler.sendMessage(m);
                        }
                        button_play.setBackgroundResource(R.drawable.control_pause);
                        button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
                    }
                }else if (v.equals(button_play_90f)) {
                    if (mMediaPlayer == null) {
                        button_play.setBackgroundResource(R.drawable.control_pause);
                        button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
                    } else if (mMediaPlayer.isPlaying()) {
                        if (mMediaPlayer != null)
                            mMediaPlayer.pause();
                        button_play.setBackgroundResource(R.drawable.control_playing);
                        button_play_90f.setBackgroundResource(R.drawable.control_playing_90f);
                    } else {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                            Message m = videoHandler.obtainMessage(1, 268);
                            videoHandler.sendMessage(m);
                        }
                        button_play.setBackgroundResource(R.drawable.control_pause);
                        button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
                    }
                }
            }
        };
        button_baidu.setOnClickListener(oclBtnOk);
        button_google.setOnClickListener(oclBtnOk);
        button_fullscreen.setOnClickListener(oclBtnOk);
        button_fullscreen_90f.setOnClickListener(oclBtnOk);
        button_play.setOnClickListener(oclBtnOk);
        button_play_90f.setOnClickListener(oclBtnOk);
        // The full-screen buttons are made square at a tenth and an eighth of the screen width;
        // with width 1080 that gives 108 px and 135 px, each with 16 px margins.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) button_fullscreen.getLayoutParams();
        param.width = width / 10;
        param.height = width / 10;
        param.setMargins(16, 16, 16, 16);
        button_fullscreen.setLayoutParams(param);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) button_fullscreen_90f.getLayoutParams();
        param2.width = width / 8;
        param2.height = width / 8;
        param2.setMargins(16, 16, 16, 16);
        button_fullscreen_90f.setLayoutParams(param2);
        seekBar_videotime = findViewById(R.id.seekBar_videotime);
        // Progress is treated as a 0 to 100 percentage of mDuration: progress 25 of an 80000 ms
        // video seeks to 20000 ms.
        seekBar_videotime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user changes seek, so the setProgress calls in videoHandler do not trigger
                // seeks.
                if (b) {
                    mMediaPlayer.seekTo((int) (i / 100.f * mDuration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks again to the final thumb position when the drag ends.
                float i = seekBar.getProgress();
                mMediaPlayer.seekTo((int) (i / 100.f * mDuration));
            }
        });

        seekBar_videotime_90f = findViewById(R.id.seekBar_videotime_90f);
        // Mirror of the listener above for the rotated seek bar, with the same percentage
        // conversion.
        seekBar_videotime_90f.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    mMediaPlayer.seekTo((int) (i / 100.f * mDuration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float i = seekBar.getProgress();
                mMediaPlayer.seekTo((int) (i / 100.f * mDuration));
            }
        });
        textView_time = findViewById(R.id.textView_time);
        textView_length = findViewById(R.id.textView_length);
        textView_time_90f = findViewById(R.id.textView_time_90f);
        textView_length_90f = findViewById(R.id.textView_length_90f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The track file is looked up by the video's name under Util.gps_list_path.
        File file = new File(Util.gps_list_path + "/" + videoName);
        Log.e(TAG, file.toString() + "");
        if (file.exists()) {
            isGpsExist = true;

            final FrameLayout map_container = findViewById(R.id.map_container);
            // Any drag on the map turns following off and shows the autocenter_on icon, matching
            // the mapping set up in init_Map.
            map_container.setOnDragListener(new FrameLayout.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    isFollow = false;
                    button_follow.setBackgroundResource(R.drawable.autocenter_on_1x);
                    return false;
                }
            });
            SharedPreferences sharedPreferences = getSharedPreferences("MAP", Context.MODE_PRIVATE);
            // 0 is what getInt returns when nothing is saved, so a missing preference selects type
            // 2; values other than 1 or 2 create no map.
            int type = sharedPreferences.getInt("type", 0);
            if (type == 0) {
                type = 2;
            }
            if (type == 1) {
                NvtMapKit.creatBaiduMap(getApplicationContext(), this, map_container, mapClickListener);
            } else if (type == 2) {
                NvtMapKit.creatGoogleMap(getApplicationContext(), this, map_container, mapClickListener, savedInstanceState);
            }
        } else {
            isGpsExist = false;
            Log.e(TAG, "GPSFile not exist,  ");
        }
        // Runs on every resume, so the activity comes back in rotated full-screen mode with the
        // map hidden.
        setFullScreen(true);
        if (isGpsExist) {
            // The map must be created above before the line and marker are added to it; a track
            // without fixes gets no marker and is not followed.
            NVTKitGPSFile gspFile = NVTKitModel.loadGPSFile(Util.gps_list_path + "/" + videoName);
            tmp = new NvtPolyLines();
            tmp.readFromArray(gspFile);
            polylines = NvtMapKit.addLine(tmp);
            try {
                marker = NvtMapKit.addMarker(tmp.get(0).lat, tmp.get(0).lng, "", R.drawable.icon_center_point);
            } catch (IndexOutOfBoundsException e) {
                // Clearing the flag stops videoHandler from touching the missing marker.
                isGpsExist = false;
                Log.e(TAG, "GPSFile has no fixes");
            }
        }
        // Skipped until onSurfaceTextureAvailable has created the player.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                button_play.setBackgroundResource(R.drawable.control_playing);
                button_play_90f.setBackgroundResource(R.drawable.control_playing_90f);
            } else {
                button_play.setBackgroundResource(R.drawable.control_pause);
                button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map is released on every pause and rebuilt in the next onResume, which also replaces
        // tmp, polylines and marker.
        NvtMapKit.releaseMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
        // The surface may already have been released and cleared by onSurfaceTextureDestroyed; the
        // null check prevents a second release.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Resets the player so it can take a new source, attaches the surface, and starts asynchronous
     * preparation; onPrepared later starts playback. Any failure is only logged, leaving the
     * player unprepared with no retry.
     */
    private void playVideo(String Path) {
        try {

            mMediaPlayer.reset();
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setDataSource(Path);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            Log.w(TAG, "Media load failed");
        }

    }

    /**
     * Detaches the surface before releasing, then nulls the field so the null checks in the click
     * listener and videoHandler see no player; a second call does nothing.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            // Duration is read here because it is only known after preparation; the 268 message
            // starts the refresh loop.
            mDuration = mMediaPlayer.getDuration();
            mMediaPlayer.start();
            Message m = videoHandler.obtainMessage(1, 268);
            videoHandler.sendMessage(m);
        }
    };

    MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // 265 resets the labels and icons; seeking to 0 makes the next start begin from the
            // top.
            Message m = videoHandler.obtainMessage(1, 265);
            videoHandler.sendMessage(m);
            mMediaPlayer.seekTo(0);
        }
    };

    MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    };

    // 268 refreshes the position display and map marker, 265 resets the controls after playback ends
    private Handler videoHandler = new Handler() {

        // Messages are told apart by the text of obj (the boxed 268 or 265), not by what, which is
        // 1 for both.
        public void handleMessage(Message msg) {
            String s = msg.obj.toString();
            if (s.equals(String.valueOf(268))) {
                if (mMediaPlayer != null) {
                    // The product and division are done in int before the float conversion: 30500
                    // ms of 61000 ms gives 50.
                    float f = mMediaPlayer.getCurrentPosition() * 100 / mDuration;
                    seekBar_videotime.setProgress((int) f);
                    seekBar_videotime_90f.setProgress((int) f);
                    // Seconds become mm:ss without an hours field: 125 s shows "02:05" and 3700 s
                    // shows "61:40".
                    int a = mDuration / 1000;
                    textView_length.setText(String.format("%02d", a / 60) + ":" + String.format("%02d", a % 60));
                    textView_length_90f.setText(String.format("%02d", a / 60) + ":" + String.format("%02d", a % 60));
                    int t = mMediaPlayer.getCurrentPosition() / 1000;
                    textView_time.setText(String.format("%02d", t / 60) + ":" + String.format("%02d", t % 60));
                    textView_time_90f.setText(String.format("%02d", t / 60) + ":" + String.format("%02d", t % 60));
                    // The loop continues only while playing, so pausing ends it and every later
                    // start must send a new 268.
                    if (mMediaPlayer.isPlaying()) {
                        Message m = videoHandler.obtainMessage(1, 268);
                        sendMessageDelayed(m, 200);
                    }
                    if (isGpsExist) {
                        // The GPS track is indexed by whole seconds of playback, so entry t is the
                        // fix for second t; past its last entry the marker is left where it is.
                        try {
                            NvtMapKit.moveMarker(marker, tmp.get(t));
                            if (isFollow) {
                                NvtMapKit.setCameraToCoordinate(tmp.get(t).lat, tmp.get(t).lng, 0);
                            }
                            // The heading comes from consecutive fixes, 0 to 1 at the start and
                            // t-1 to t after it; t = 5 turns the marker from fix 4 toward fix 5.
                            // With a one-fix track, get(1) throws after the marker has moved and
                            // the catch logs it.
                            if (t == 0)
                                NvtMapKit.rotateMarker(marker, tmp.get(0), tmp.get(1));
                            else if (t > 0) {
                                NvtMapKit.rotateMarker(marker, tmp.get(t - 1), tmp.get(t));
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.w(TAG, "No GPS fix for second " + t);
                        }

                    }
                }

            } else if (s.equals(String.valueOf(265))) {
                // Only the time labels and play icons are reset; the seek bars keep their last
                // progress.
                textView_time.setText("00:00");
                textView_time_90f.setText("00:00");
                button_play.setBackgroundResource(R.drawable.control_playing);
                button_play_90f.setBackgroundResource(R.drawable.control_playing_90f);
            }
        }
    };


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // A new player is created each time the texture becomes available, and
        // onSurfaceTextureDestroyed releases it, so a recreated texture restarts the video from
        // the beginning.
        mSurface = new Surface(surfaceTexture);
        if (surfaceTexture == null) {
            return;
        } else {
            mMediaPlayer = new MediaPlayer();
            playVideo(videoPath);
            button_play.setBackgroundResource(R.drawable.control_pause);
            button_play_90f.setBackgroundResource(R.drawable.control_pause_90f);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself once the player
        // and Surface are gone.
        if (mSurface != null) {
            releaseMediaPlayer();
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * true hides the map and rotates the video 90 degrees with width and height swapped; false
     * restores the portrait layout under the map. Each branch also shows its own control set and
     * hides the other with GONE.
     */
    private void setFullScreen(boolean b) {
        if (b) {
            map_relativeLayout.setVisibility(View.GONE);
            mVideoView.setRotation(90);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // On a 1080 by 2340 display the view is laid out 2340 wide and 1080 high, centred,
            // then stretched horizontally by 2340/1080, about 2.17.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dm.heightPixels, dm.widthPixels);
            param.width = dm.heightPixels;
            param.height = dm.widthPixels;
            mVideoView.setScaleX((float) dm.heightPixels / dm.widthPixels);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mVideoView.setLayoutParams(param);

            isFullScreen = true;
            control_relativeLayout.setVisibility(View.GONE);
            control_relativeLayout_90f.setVisibility(View.VISIBLE);
            seekbar_relativeLayout.setVisibility(View.GONE);
            seekbar_relativeLayout_90f.setVisibility(View.VISIBLE);
        } else {
            map_relativeLayout.setVisibility(View.VISIBLE);
            mVideoView.setRotation(0);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
            param.width = dm.widthPixels;
            // The portrait height is width squared over height in integer math: 1080 * 1080 / 2340
            // = 498 px on a 1080 by 2340 display.
            param.height = dm.widthPixels * dm.widthPixels / dm.heightPixels;
            mVideoView.setScaleX(1);
            mVideoView.setScaleY(1);
            mVideoView.setLayoutParams(param);

            isFullScreen = false;
            control_relativeLayout.setVisibility(View.VISIBLE);
            control_relativeLayout_90f.setVisibility(View.GONE);
            seekbar_relativeLayout.setVisibility(View.VISIBLE);
            seekbar_relativeLayout_90f.setVisibility(View.GONE);
        }
    }
}
