/*
 * Feeds a fixed file-list JSON to the JSonManager singleton and checks the lists it keeps.
 * parseJSonData reports its outcome through a callback, so the parse helper waits for that result.
 * Each parse builds on what earlier ones left. This lets the tests check that a failed parse keeps
 * the old list, and that put and remove return JSON which parses back to the edited list.
 */
package com.jieli.camera168.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.FileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The device file list: parsing, order (newest first), split into videos and pictures, and edits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class JSonManagerTest {
    /**
     * The entries are out of order and list A.MOV twice, so a correct result has three entries: C
     * first, then B, then A.
     */
    private static final String LIST = "{\"file_list\":["
            + "{\"path\":\"DCIM/2/B.MOV\",\"video\":true,\"createTime\":\"20240101120500\",\"duration\":60},"
            + "{\"path\":\"DCIM/P/C.JPG\",\"video\":false,\"createTime\":\"20240101121000\"},"
            + "{\"path\":\"DCIM/2/A.MOV\",\"video\":true,\"createTime\":\"20240101120000\",\"duration\":60},"
            + "{\"path\":\"DCIM/2/A.MOV\",\"video\":true,\"createTime\":\"20240101120000\",\"duration\":60}]}";

    private JSonManager manager;

    @Before
    public void setUp() {
        CameraTestSupport.reset();
        manager = JSonManager.getInstance();
    }

    private boolean parse(String json) {
        List<Boolean> result = new ArrayList<>();
        // The callback may run later, so its result is collected in a list and waited for with the
        // looper running.
        manager.parseJSonData(json, result::add);
        CameraTestSupport.waitFor("parsed", () -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void listIsNewestFirstSplitAndWithoutDuplicates() {
        assertTrue(parse(LIST));
        List<FileInfo> all = manager.getInfoList();
        // Four entries collapse to three because the repeated A.MOV is dropped.
        assertEquals(3, all.size());
        assertEquals("DCIM/P/C.JPG", all.get(0).getPath());
        assertEquals("DCIM/2/B.MOV", all.get(1).getPath());
        assertEquals(2, manager.getVideoInfoList().size());
        assertEquals(1, manager.getPictureInfoList().size());
        // findFileInfo by path gives the index in the sorted list, and B is at 1, behind the newer
        // C.
        assertEquals(1, manager.findFileInfo("DCIM/2/B.MOV"));
    }

    @Test
    public void badJsonFailsAndKeepsTheList() {
        assertTrue(parse(LIST));
        assertFalse(parse("{not json"));
        // Valid JSON without a file_list also fails.
        assertFalse(parse("{}"));
        // Both failures leave the three entries from the first parse in place.
        assertEquals(3, manager.getInfoList().size());
    }

    @Test
    public void putAndRemoveReturnTheNewListAsJson() {
        assertTrue(parse(LIST));
        FileInfo photo = JSonManager.parseFileInfo("{\"path\":\"DCIM/P/D.JPG\",\"video\":false,\"createTime\":\"20240101115900\"}");
        String afterPut = manager.putFileInfo(photo);
        // D is older than every entry, so it goes to the end, at index 3 of four.
        assertEquals(3, manager.findFileInfo(photo));
        // Parsing the returned JSON rebuilds the list from it, so four entries show that the JSON
        // includes the addition.
        assertTrue(parse(afterPut));
        assertEquals(4, manager.getInfoList().size());

        String afterRemove = manager.removeFileInfo("DCIM/2/A.MOV");
        // -1 means no entry with that path is left.
        assertEquals(-1, manager.findFileInfo("DCIM/2/A.MOV"));
        assertTrue(parse(afterRemove));
        assertEquals(3, manager.getInfoList().size());
        // An entry that holds only the video flag parses to null.
        assertNull(JSonManager.parseFileInfo("{\"video\":true}"));
        // Idling runs any callbacks still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
