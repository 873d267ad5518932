/*
 * Drives the album screens end to end against a CameraStandIn that holds one photo and one movie
 * with a four-point GPS track. setUp points Util at the camera's address; tests open ListActivity
 * with openList, tap row 0 and pick a dialog option with choose, then wait with Await.until, which
 * idles the main looper and polls every 20 ms for up to 20 s while worker threads finish.
 * Await.holdCamera locks the camera object so its replies stall, which lets a test check that the
 * screen goes on without waiting for the camera. tearDown destroys any opened activity, stops the
 * camera and clears the address property.
 */
package com.tortetec.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import com.tortetec.album.ListItem;
import com.tortetec.map.NvtMapKit;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.tortetec.CameraStandIn;

/** The camera's album: browsing photos and movies, downloading, deleting, playing a movie with its GPS track. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {
    /**
     * Camera-side paths use the card's drive-and-backslash form; the last part is the name shown
     * in the list and used for the local copy.
     */
    private static final String PHOTO = "A:\\CARDV\\PHOTO\\2024_0101_120000_001.JPG";
    private static final String MOVIE = "A:\\CARDV\\MOVIE\\2024_0101_120100_002.MP4";
    /**
     * Four latitude/longitude fixes; the play tests check that the map marker walks along them.
     */
    private static final double[][] TRACK = {{25.0330, 121.5650}, {25.0340, 121.5660}, {25.0350, 121.5670}, {25.0360, 121.5680}};
    /**
     * Filled in setUp so byte i is (i * 7) mod 256, for example byte 40 is 280 - 256 = 24, so
     * bytes written at the wrong offset by a resumed download show up in the array compare.
     */
    private final byte[] photo = new byte[5000];
    private CameraStandIn camera;
    private ActivityController<ListActivity> controller;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 7);
        }
        // The camera's SSID and passphrase.
        camera = CameraStandIn.start("CARDV_0003", "12345678");
        // The photo has no track, so only the movie has a GPS file to fetch.
        camera.addFile(PHOTO, "2024/01/01 12:00:00", photo, null);
        // The movie's contents are 3000 zero bytes; tests that check the download wait for exactly
        // this length.
        camera.addFile(MOVIE, "2024/01/01 12:01:00", new byte[3000], TRACK);
        System.setProperty(Util.ADDRESS_PROPERTY, camera.address());
        Util.setDeciceIP("192.168.1.254");
        Util.checkLocalFolder();
    }

    @After
    public void tearDown() {
        // Null in tests that never open the list, such as the album-entry test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        camera.stop();
        System.clearProperty(Util.ADDRESS_PROPERTY);
    }

    private ListView openList(boolean photos) throws Exception {
        // setup() takes ListActivity through create, start and resume, which starts its first
        // listing.
        controller = Robolectric.buildActivity(ListActivity.class).setup();
        final ListView list = controller.get().findViewById(R.id.custom_list);
        // Movies are listed first; the adapter is set only once the camera has answered.
        Await.until(() -> list.getAdapter() != null);
        if (photos) {
            // The photo listing installs a new adapter, so the wait compares references and stops
            // as soon as the adapter object changes.
            final Object movies = list.getAdapter();
            controller.get().findViewById(R.id.button_photo).performClick();
            Await.until(() -> list.getAdapter() != movies);
        }
        // Lays out the rows so getChildAt(0) returns a real view for choose.
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps row 0 and picks an option from its dialog. */
    private void choose(ListView list, int option) {
        // Across these tests, option 0 downloads the row's file; option 1 deletes a photo and
        // plays a movie.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // Runs what the dialog's item handler posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the play screen that PLAY opens once the GPS fetch has ended. */
    private Intent played() throws InterruptedException {
        // peek leaves the intent queued, so the following get returns the same intent and consumes
        // it.
        Await.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static String name(ListView list, int position) {
        return ((ListItem) list.getItemAtPosition(position)).getName();
    }

    @Test
    public void theCameraScreenOpensTheAlbumOnlyWithACard() throws Exception {
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class).setup();
        video.get().findViewById(R.id.button_album).performClick();
        Intent album = shadowOf(video.get()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album screen is built from the exact intent that the camera screen started.
        AlbumActivity albumActivity = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();

        camera.setCardPresent(false);
        NVTKitModel.devAPPSessionOpen();
        albumActivity.findViewById(R.id.layout_remote).performClick();
        // With no card, tapping the remote album shows a toast and starts nothing.
        assertEquals("Card Removed!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(albumActivity).getNextStartedActivity());

        camera.setCardPresent(true);
        NVTKitModel.devAPPSessionOpen();
        albumActivity.findViewById(R.id.layout_remote).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(albumActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browsesMoviesThenPhotosInPlaybackMode() throws Exception {
        ListView list = openList(false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2024_0101_120100_002.MP4", name(list, 0));
        assertEquals(2, camera.mode());

        list = openList(true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2024_0101_120000_001.JPG", name(list, 0));
        assertEquals("http://" + camera.address() + "/CARDV/PHOTO/2024_0101_120000_001.JPG",
                ((ListItem) list.getItemAtPosition(0)).getUrl());
    }

    @Test
    public void downloadsAPhotoAndResumesAPartOne() throws Exception {
        // a first try that stopped after 1200 bytes
        final File local = new File(Util.local_photo_path, "2024_0101_120000_001.JPG");
        try (FileOutputStream out = new FileOutputStream(local)) {
            // Leaves a local copy holding only the first 1200 of the 5000 bytes.
            out.write(photo, 0, 1200);
        }
        choose(openList(true), 0);
        // Waits for the full length and for the progress dialog to close; the compare then proves
        // the remaining 3800 bytes were appended after byte 1200.
        Await.until(() -> local.length() >= photo.length && !controller.get().isFinishing()
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertArrayEquals(photo, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void downloadingAMovieFetchesItsGpsFileWithoutHoldingTheScreen() throws Exception {
        ListView list = openList(false);
        final File gps = new File(Util.gps_list_path, "2024_0101_120100_002.MP4");
        final File local = new File(Util.local_movie_path, "2024_0101_120100_002.MP4");
        CountDownLatch release = new CountDownLatch(1);
        // While the camera is held, the GPS file cannot arrive, so finding it absent right after
        // choose shows that choose returned without waiting on that fetch.
        Await.holdCamera(camera, release);
        choose(list, 0);
        assertFalse(gps.exists());
        release.countDown();
        Await.until(() -> local.length() == 3000 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(gps.exists());
    }

    @Test
    public void cancellingADownloadStopsWritingTheFile() throws Exception {
        ListView list = openList(true);
        final File local = new File(Util.local_photo_path, "2024_0101_120000_001.JPG");
        CountDownLatch release = new CountDownLatch(1);
        Await.holdCamera(camera, release);
        choose(list, 0);
        // The local file already exists while the camera is still held, so the cancel below lands
        // during the download.
        Await.until(local::exists);
        // The negative button of the progress dialog cancels the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        release.countDown();
        // the task queue runs the next task only once the download has ended
        CountDownLatch ended = new CountDownLatch(1);
        AsyncTask.execute(ended::countDown);
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        // The file was created but no bytes were kept after the cancel.
        assertEquals(0, local.length());
    }

    @Test
    public void deletesAPhotoOnTheCamera() throws Exception {
        ListView list = openList(true);
        choose(list, 1);
        // Option 1 on a photo opens a confirmation whose positive button deletes the file on the
        // camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ListView shown = list;
        // The list reloads from the camera after the delete; the photo listing then has no rows,
        // and only PHOTO is gone from the camera.
        Await.until(() -> shown.getAdapter().getCount() == 0);
        assertFalse(camera.hasFile(PHOTO));
        assertTrue(camera.hasFile(MOVIE));
    }

    @Test
    public void playsAMovieWithItsGpsTrackOnTheMap() throws Exception {
        // Option 1 on a movie fetches its GPS file and then starts the play screen.
        choose(openList(false), 1);
        Intent play = played();
        assertTrue(new File(Util.gps_list_path, "2024_0101_120100_002.MP4").exists());
        assertEquals(MapVideoActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("url");
        assertEquals("http://" + camera.address() + "/CARDV/MOVIE/2024_0101_120100_002.MP4", url);

        // Registers a 3500 ms movie with no preparation delay so the shadow media player can
        // prepare this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3500, 0));
        ActivityController<MapVideoActivity> player = Robolectric.buildActivity(MapVideoActivity.class, play).setup();
        // A map of type 2, one line and one marker starting at the first fix; the no-GPS test
        // expects type 0 and no markers.
        assertEquals(2, NvtMapKit.mapType);
        assertEquals(1, NvtMapKit.lines.size());
        NvtMapKit.Marker marker = NvtMapKit.markers.get(0);
        assertEquals(TRACK[0][0], marker.lat, 1e-9);

        // A ready surface starts playback; after 2300 ms of looper time the marker must sit on the
        // third fix, TRACK[2].
        player.get().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(TRACK[2][0], marker.lat, 1e-9);
        assertEquals(TRACK[2][1], marker.lng, 1e-9);
        player.pause().stop().destroy();
        // Destroying the player removes the marker.
        assertEquals(0, NvtMapKit.markers.size());
    }

    @Test
    public void playingAMovieFetchesItsGpsFileWithoutHoldingTheScreen() throws Exception {
        ListView list = openList(false);
        CountDownLatch release = new CountDownLatch(1);
        Await.holdCamera(camera, release);
        choose(list, 1);
        // Nothing is started while the camera is held, so the GPS fetch runs off the main looper.
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity());
        release.countDown();
        played();
        assertTrue(new File(Util.gps_list_path, "2024_0101_120100_002.MP4").exists());
    }

    @Test
    public void aMovieLongerThanItsTrackKeepsTheMarkerAtTheLastFix() throws Exception {
        // The movie is added again with only the first two fixes.
        camera.addFile(MOVIE, "2024/01/01 12:01:00", new byte[3000], new double[][]{TRACK[0], TRACK[1]});
        choose(openList(false), 1);
        Intent play = played();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(3500, 0));
        ActivityController<MapVideoActivity> player = Robolectric.buildActivity(MapVideoActivity.class, play).setup();
        player.get().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // 3300 ms runs past the last fix, and the marker must stay on TRACK[1].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals(TRACK[1][0], NvtMapKit.markers.get(0).lat, 1e-9);
        player.pause().stop().destroy();
    }

    @Test
    public void aMovieWithoutGpsPlaysWithoutAMap() throws Exception {
        // Added again with no track, so no GPS file is saved and no map is set up.
        camera.addFile(MOVIE, "2024/01/01 12:01:00", new byte[3000], null);
        choose(openList(false), 1);
        Intent play = played();
        assertFalse(new File(Util.gps_list_path, "2024_0101_120100_002.MP4").exists());
        ActivityController<MapVideoActivity> player = Robolectric.buildActivity(MapVideoActivity.class, play).setup();
        assertEquals(0, NvtMapKit.mapType);
        assertTrue(NvtMapKit.markers.isEmpty());
        player.pause().stop().destroy();
    }
}
