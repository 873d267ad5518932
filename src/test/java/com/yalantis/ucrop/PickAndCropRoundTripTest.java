package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropRoundTripTest {

    /** Picks one image, crops it square to a new file, and keeps the crop's output, as the profile avatar flow does. */
    public static class AvatarFragment extends Fragment {
        File cropFile;
        Uri cropped;

        void pick() {
            Matisse.from(this).choose(MimeType.ofAll()).countable(true).capture(true)
                    .captureStrategy(new CaptureStrategy(true, "test.file.provider")).maxSelectable(1)
                    .restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new GlideEngine())
                    .showPreview(false).theme(0).forResult(1000);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                List<Uri> uris = Matisse.obtainResult(data);
                cropFile = new File(getActivity().getExternalFilesDir(null), "crop.png");
                UCrop.of(uris.get(0), Uri.parse("file:///" + cropFile)).withAspectRatio(1, 1).start(getContext(), this);
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                cropped = UCrop.getOutput(data);
            }
        }
    }

    @Test
    public void pickedImageComesBackCroppedSquareAtTheDestination() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarFragment fragment = new AvatarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "avatar").commitNow();
        File source = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        fragment.pick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pickIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        shadow.receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.cropped);
        assertEquals(fragment.cropFile.getAbsolutePath(), new File(fragment.cropped.getPath()).getAbsolutePath());
        Bitmap result = BitmapFactory.decodeFile(fragment.cropFile.getPath());
        assertEquals(20, result.getWidth());
        assertEquals(20, result.getHeight());
    }
}
