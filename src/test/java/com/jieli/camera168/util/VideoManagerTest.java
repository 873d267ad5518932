/*
 * Feeds a three-file camera list into the JSON parser and checks how VideoManager maps times to
 * videos. The list holds A.MOV from 12:00:00 for 60 s, a photo at 12:02:00 and C.MOV from 12:05:00
 * for 60 s. Times between 12:01:00 and 12:05:00 therefore fall in a gap.
 */
package com.jieli.camera168.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.JSonManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Picking the recording under a ruler position or a clip range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VideoManagerTest {
    /**
     * Epoch ms of 12:00:00, the start of A.MOV.
     */
    private long noon;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        DeviceFilesManager.getInstance(); // binds the file list it searches
        // Receives the parser's completion callback; a non-empty list means parsing has finished.
        List<Boolean> done = new ArrayList<>();
        JSonManager.getInstance().parseJSonData("{\"file_list\":["
                + "{\"path\":\"DCIM/2/A.MOV\",\"video\":true,\"createTime\":\"20240101120000\",\"duration\":60},"
                + "{\"path\":\"DCIM/P/B.JPG\",\"video\":false,\"createTime\":\"20240101120200\"},"
                + "{\"path\":\"DCIM/2/C.MOV\",\"video\":true,\"createTime\":\"20240101120500\",\"duration\":60}]}", done::add);
        CameraTestSupport.waitFor("list", () -> !done.isEmpty());
        // Parsed in the default time zone from the same digits as A.MOV's createTime.
        noon = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240101120000").getTime();
    }

    @Test
    public void positionPicksTheVideoAndWholeSecondOffset() {
        FileInfo info = VideoManager.getSelectedMedia(noon + 12_345);
        assertEquals("DCIM/2/A.MOV", info.getPath());
        // 12.345 s into A.MOV gives an offset of 12000 ms, in whole seconds only.
        assertEquals(12_000, info.getOffset());
        // 12:02:00 lies between A.MOV (ends 12:01:00) and C.MOV (starts 12:05:00).
        assertNull("a gap between recordings", VideoManager.getSelectedMedia(noon + 120_000));
    }

    @Test
    public void clipTakesThePartOfTheFirstVideoInTheRange() {
        // A range wholly inside A.MOV gives an offset of 10000 ms and a length of 10 s.
        FileInfo inside = VideoManager.getDownloadFileInfo(noon + 10_000, noon + 20_000);
        assertEquals("DCIM/2/A.MOV", inside.getPath());
        assertEquals(10_000, inside.getOffset());
        assertEquals(10, inside.getDuration());

        // 12:04:55 to 12:05:05 starts in the gap, so the clip begins at C.MOV's start and lasts
        // the 5 s that fall inside it.
        FileInfo startsInGap = VideoManager.getDownloadFileInfo(noon + 295_000, noon + 305_000);
        assertEquals("DCIM/2/C.MOV", startsInGap.getPath());
        assertEquals(0, startsInGap.getOffset());
        assertEquals(5, startsInGap.getDuration());
        // Index 1 of the video list is C.MOV, whose duration must still be 60 after the clip was
        // derived from it.
        assertEquals("the list keeps its own copy", 60, JSonManager.getInstance().getVideoInfoList().get(1).getDuration());

        // 12:01:10 to 12:01:20 touches no video, so no clip is returned.
        assertNull(VideoManager.getDownloadFileInfo(noon + 70_000, noon + 80_000));
    }
}
