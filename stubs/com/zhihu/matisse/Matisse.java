// Stand-in for the Matisse media picker (com.zhihu.android:matisse), on androidx Fragment. It
// shows no picker of its own: forResult() asks the system's content picker (ACTION_GET_CONTENT)
// for files of the chosen MIME types, more than one when maxSelectable > 1, and obtainResult()
// reads the chosen Uris from the result intent.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The Uris the user chose, in order; empty when the intent holds none. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(0, data.getData());
        }
        return uris;
    }

    /** The picker's settings; those the system picker has no use for are kept only. */
    public static final class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;
        private boolean countable;
        private boolean capture;
        private CaptureStrategy captureStrategy;
        private int orientation;
        private float thumbnailScale;
        private GlideEngine imageEngine;
        private boolean showPreview;
        private int themeId;

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean countable) {
            this.countable = countable;
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            this.capture = enable;
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            this.captureStrategy = captureStrategy;
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            this.thumbnailScale = scale;
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public SelectionCreator showPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public SelectionCreator theme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public void forResult(int requestCode) {
            Set<String> types = new LinkedHashSet<>();
            boolean images = false;
            boolean videos = false;
            for (MimeType type : mimeTypes) {
                String name = type.toString();
                types.add(name);
                images |= name.startsWith("image/");
                videos |= name.startsWith("video/");
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(images && !videos ? "image/*" : videos && !images ? "video/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            // The system picker is only told whether more than one file may be picked, and it sets
            // no upper count, unlike Matisse, whose own picker stops at maxSelectable.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            matisse.fragment.startActivityForResult(intent, requestCode);
        }
    }
}
