package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.MainLooper;

/** Job 128: the image browser opens on the tapped picture of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ImageBrowserActivityTest {

    @Test
    public void job128_opensOnTheTappedPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg")))
                .putExtra("index", 1);
        intent.setSourceBounds(new Rect(0, 0, 100, 60));

        ImageBrowserActivity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();

        TextView page = activity.findViewById(R.id.tv_page);
        MainLooper.waitUntil("the tapped picture", () -> "2/3".equals(page.getText().toString()));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
