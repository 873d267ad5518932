// Stand-in for the Baidu Panorama SDK's PanoramaView (not served): a plain coloured FrameLayout that
// shows no imagery. It keeps the requested panorama and, on the main thread after setPanorama,
// reports to its listener: load begin, the description (the point as JSON), load end.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class PanoramaView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel;
    private double longitude;
    private double latitude;
    private int coordType;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFD8E2EA);
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double longitude, double latitude, int coordType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordType = coordType;
        String description = String.format(Locale.US, "{\"lng\":%f,\"lat\":%f,\"coordType\":%d,\"level\":\"%s\"}",
                longitude, latitude, coordType, imageLevel);
        handler.post(() -> {
            if (listener != null) {
                listener.onLoadPanoramaBegin();
                listener.onDescriptionLoadEnd(description);
                listener.onLoadPanoramaEnd(String.format(Locale.US, "%f_%f", longitude, latitude));
            }
        });
    }

    /** Shows no imagery, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops the reports of a requested panorama still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public enum ImageDefinition {
        ImageDefinitionHigh
    }
}
