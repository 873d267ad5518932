// Stand-in for the Baidu Panorama SDK's PanoramaViewListener (not served).
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String imageName);

    void onLoadPanoramaError(String info);

    void onMessage(String message, int what);

    void onCustomMarkerClick(String customMarkId);

    void onMoveStart();

    void onMoveEnd();
}
