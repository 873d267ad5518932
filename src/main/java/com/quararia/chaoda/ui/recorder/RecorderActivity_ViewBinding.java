/*
 * Binds the recorder screen's views to fields of a RecorderActivity and sends taps on fourteen of
 * them to its click(View) method. The constructor looks up each view by id in the given root,
 * casts it to the field's type and stores it on the activity. Clickable views are also kept in
 * this object's own fields. unbind() later nulls the activity's fields and then uses those kept
 * views to remove the listeners, so it must run after the constructor and only once.
 */
package com.quararia.chaoda.ui.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;

/**
 * Holds the bound activity until unbind(); a null target means the bindings have already been
 * cleared.
 */
public class RecorderActivity_ViewBinding implements Unbinder {
    private RecorderActivity target;

    /**
     * Each view* field keeps a clickable view so unbind() can detach its listener after the
     * activity's matching field has already been set to null.
     */
    private View viewIvPause;

    private View viewIvVolume;

    private View viewIvCut;

    private View viewIvVolume1;

    private View viewIvCut1;

    private View viewIvFull;

    private View viewPhotoAlbum;

    private View viewIvMyPhoto;

    private View viewIvWifiLive;

    private View viewIvPicCatch;

    private View viewIvVideoCatch;

    private View viewBack;

    private View viewIvSwitch;

    private View viewIvDisconnect;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public RecorderActivity_ViewBinding(RecorderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils throws if an id is missing from source or the view is not of
     * the expected type, and the quoted description names the field (and method) in that error.
     */
    public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
        this.target = target;

        View view;
        target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'mIjkVideoView'", IjkVideoView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        // Clickable views take two steps: find the plain View, then cast it for the field, so the
        // same instance can also be kept here and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'click'");
        target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        viewIvPause = view;
        // Every listener calls the same target.click(v), so the activity tells the buttons apart
        // by the view it receives. The debouncing base class drops repeated clicks that arrive
        // before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'click'");
        target.ivVolume = Utils.castView(view, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
        viewIvVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cut, "field 'ivCut' and method 'click'");
        target.ivCut = Utils.castView(view, R.id.iv_cut, "field 'ivCut'", ImageView.class);
        viewIvCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_volume1, "field 'ivVolume1' and method 'click'");
        target.ivVolume1 = Utils.castView(view, R.id.iv_volume1, "field 'ivVolume1'", ImageView.class);
        viewIvVolume1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cut1, "field 'ivCut1' and method 'click'");
        target.ivCut1 = Utils.castView(view, R.id.iv_cut1, "field 'ivCut1'", ImageView.class);
        viewIvCut1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'click'");
        target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
        viewIvFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_album, "field 'photoAlbum' and method 'click'");
        target.photoAlbum = Utils.castView(view, R.id.photo_album, "field 'photoAlbum'", ImageView.class);
        viewPhotoAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto' and method 'click'");
        target.ivMyPhoto = Utils.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'", ImageView.class);
        viewIvMyPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wifi_live, "field 'ivWifiLive' and method 'click'");
        target.ivWifiLive = Utils.castView(view, R.id.iv_wifi_live, "field 'ivWifiLive'", ImageView.class);
        viewIvWifiLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic_catch, "field 'ivPicCatch' and method 'click'");
        target.ivPicCatch = Utils.castView(view, R.id.iv_pic_catch, "field 'ivPicCatch'", ImageView.class);
        viewIvPicCatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_catch, "field 'ivVideoCatch' and method 'click'");
        target.ivVideoCatch = Utils.castView(view, R.id.iv_video_catch, "field 'ivVideoCatch'", ImageView.class);
        viewIvVideoCatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // rootLayout and cardView are layout-only bindings with no click handling.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.c, "field 'rootLayout'", ConstraintLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.container, "field 'cardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'click'");
        target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'click'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The field is spelled ivDisConnect while its id and kept view use a lowercase connect;
        // the description string follows the field name.
        view = Utils.findRequiredView(source, R.id.iv_disconnect, "field 'ivDisConnect' and method 'click'");
        target.ivDisConnect = Utils.castView(view, R.id.iv_disconnect, "field 'ivDisConnect'", ImageView.class);
        viewIvDisconnect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // cvState is the last binding. A view added to the layout needs a matching line here and a
        // null assignment in unbind().
        target.cvState = Utils.findRequiredViewAsType(source, R.id.cv_state, "field 'cvState'", CardView.class);
    }

    @Override
    public void unbind() {
        RecorderActivity target = this.target;
        // The target is cleared before any field, so a second unbind() call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty-two fields the constructor set on the activity, so the activity no
        // longer references the views.
        target.mIjkVideoView = null;
        target.ivCover = null;
        target.ivPause = null;
        target.tvOnlineStatus = null;
        target.ivLoading = null;
        target.ivVolume = null;
        target.ivCut = null;
        target.ivVolume1 = null;
        target.ivCut1 = null;
        target.ivFull = null;
        target.photoAlbum = null;
        target.ivMyPhoto = null;
        target.ivWifiLive = null;
        target.ivPicCatch = null;
        target.ivVideoCatch = null;
        target.rootLayout = null;
        target.cardView = null;
        target.ivBack = null;
        target.llFunction = null;
        target.ivSwitch = null;
        target.ivDisConnect = null;
        target.cvState = null;

        // Removing each listener drops the anonymous listener, which captured target, so the view
        // no longer points back to the activity. The kept view is then nulled too.
        viewIvPause.setOnClickListener(null);
        viewIvPause = null;
        viewIvVolume.setOnClickListener(null);
        viewIvVolume = null;
        viewIvCut.setOnClickListener(null);
        viewIvCut = null;
        viewIvVolume1.setOnClickListener(null);
        viewIvVolume1 = null;
        viewIvCut1.setOnClickListener(null);
        viewIvCut1 = null;
        viewIvFull.setOnClickListener(null);
        viewIvFull = null;
        viewPhotoAlbum.setOnClickListener(null);
        viewPhotoAlbum = null;
        viewIvMyPhoto.setOnClickListener(null);
        viewIvMyPhoto = null;
        viewIvWifiLive.setOnClickListener(null);
        viewIvWifiLive = null;
        viewIvPicCatch.setOnClickListener(null);
        viewIvPicCatch = null;
        viewIvVideoCatch.setOnClickListener(null);
        viewIvVideoCatch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewIvDisconnect.setOnClickListener(null);
        viewIvDisconnect = null;
    }
}
