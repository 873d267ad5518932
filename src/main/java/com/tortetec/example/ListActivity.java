/*
 * Lists the photos or movies stored on a device reached through NVTKitModel, and lets the user
 * download, play or delete each one. The list is loaded on a background thread and applied to the
 * views on the UI thread. An options dialog then routes each choice to one of three paths: a
 * resumable download in an AsyncTask that drives a managed progress dialog, a GPS-track fetch that
 * is cached to a local file before a movie is downloaded or played, or a delete request. The
 * request is sent from a worker thread, and the matching row is removed from the adapter
 * afterwards. Every local path built from a device-supplied file name is first checked by
 * isInsideFolder.
 */
package com.tortetec.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tortetec.album.AlbumListAdapter;
import com.tortetec.album.ListItem;
import com.tortetec.gps.NVTKitGPS;
import com.tortetec.gps.NVTKitGPSFile;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ParseResult;
import com.tortetec.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Switches between photo and movie views of the device's file list. The isPhoto field remembers
 * the chosen view so that onResume reloads the same one.
 */
public class ListActivity extends Activity {
    private static final String TAG = "ListActivity";
    /**
     * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds the progress dialog
     * only for this value.
     */
    public static final int progress_bar_type = 0;

    private Button button_photo;
    private Button button_movie;
    /**
     * Starts false, so the first load, which runs from onResume, shows movies.
     */
    private boolean isPhoto = false;
    /**
     * Holds the most recently started download, and is replaced each time a download starts. The
     * progress dialog's Cancel button cancels whichever task is stored here at that moment.
     */
    private DownloadFileFromURL downloadTask;
    /**
     * Set by onCreateDialog and read by onProgressUpdate to show the percentage.
     */
    private ProgressDialog pDialog;

    /**
     * Replaced on every list load; delete callbacks remove rows from whichever adapter this field
     * holds when they run.
     */
    AlbumListAdapter mCustomListAdapter;

    /**
     * Each button records the chosen view in the field and then reloads the list, so a tap always
     * fetches a fresh listing from the device.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        button_photo = (Button) findViewById(R.id.button_photo);
        button_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPhoto = true;
                initAllList(isPhoto);
            }
        });

        button_movie = (Button)findViewById(R.id.button_movie);
        button_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPhoto = false;
                initAllList(isPhoto);
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so this is where the first list load happens, and
     * returning from the gallery or video screen reloads the current view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initAllList(isPhoto);
    }

    /**
     * The parameter shadows the field; the worker and UI runnables below capture this parameter,
     * so one load keeps its view even if the field changes mid-load. The loading panel is shown
     * first on the calling UI thread, and only the final runOnUiThread step hides it again.
     */
    private void initAllList(boolean isPhoto) {
        setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // changeMode runs before getFileList on the same worker thread, so the listing is
                // requested only after the mode call returns.
                NVTKitModel.changeMode(2);
                ParseResult mParseResult = NVTKitModel.getFileList();

                final ArrayList<ListItem> list = new ArrayList<>();

                // A null item list leaves the result empty, and an empty list is still applied to
                // the view below.
                if(mParseResult.getFileItemList()!=null){
                    for (int i = 0; i < mParseResult.getFileItemList().size(); i++) {
                        // Photo view keeps the items whose NAME satisfies isContainExactWord with
                        // "JPG", and movie view keeps the rest. Every listed item therefore falls
                        // into exactly one of the two views.
                        if(isPhoto){
                            ListItem newsData = new ListItem();
                            if (Util.isContainExactWord(mParseResult.getFileItemList().get(i).NAME, "JPG")) {
                                newsData.setUrl(mParseResult.getFileItemList().get(i).FPATH.replace("A:", "http://" + Util.getDeciceIP()).replace("\\", "/"));
                                newsData.setName(mParseResult.getFileItemList().get(i).NAME);
                                newsData.setFpath(mParseResult.getFileItemList().get(i).FPATH);
                                newsData.setTime(mParseResult.getFileItemList().get(i).TIME);
                                list.add(newsData);
                            }
                        } else {
                            ListItem newsData = new ListItem();
                            if (!Util.isContainExactWord(mParseResult.getFileItemList().get(i).NAME, "JPG")) {
                                // Same URL rewrite as the photo branch, applied to movie items.
                                newsData.setUrl(mParseResult.getFileItemList().get(i).FPATH.replace("A:", "http://" + Util.getDeciceIP()).replace("\\", "/"));
                                newsData.setName(mParseResult.getFileItemList().get(i).NAME);
                                newsData.setFpath(mParseResult.getFileItemList().get(i).FPATH);
                                newsData.setTime(mParseResult.getFileItemList().get(i).TIME);
                                list.add(newsData);
                            }
                        }
                    }
                }

                // Views may only be touched on the UI thread, so the finished list is handed back
                // here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                        // The selected tab's button background is drawn fully opaque (255) and the
                        // other one at 100 of 255.
                        if(isPhoto){
                            button_photo.getBackground().setAlpha(255);
                            button_movie.getBackground().setAlpha(100);
                        } else {
                            button_photo.getBackground().setAlpha(100);
                            button_movie.getBackground().setAlpha(255);
                        }
                        ListView listView = (ListView) findViewById(R.id.custom_list);
                        // A new adapter and a new click listener are installed on every load,
                        // replacing the previous ones.
                        mCustomListAdapter = new AlbumListAdapter(ListActivity.this, list);
                        listView.setAdapter(mCustomListAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                                // The item comes from the current adapter at the clicked position;
                                // that position is also captured for later removal after a delete.
                                final ListItem newsData = (ListItem) listView.getItemAtPosition(position);
                                Log.e(TAG, "seName : " + newsData.getName());
                                Log.e(TAG, "setUrl : " + newsData.getUrl());
                                Log.e(TAG, "setFpath : " + newsData.getFpath());
                                Log.e(TAG, "setTime : " + newsData.getTime());
                                if(isPhoto){
                                    // Option index maps to action: 0 downloads and 1 deletes,
                                    // matching the switch cases below.
                                    final CharSequence[] items = {"DOWNLOAD", "DELETE"};
                                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>( ListActivity.this, R.layout.option_item, items);
                                    AlertDialog dialog = new AlertDialog.Builder(ListActivity.this)
                                            .setTitle("Options")
                                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {
                                                    switch (item){
                                                        case 0:
                                                            // Both branches start the same download, passing the
                                                            // URL as argument 0 and the file name as argument 1,
                                                            // which is the order doInBackground reads.
                                                            if (Util.isContainExactWord(newsData.getName(), "JPG")){
                                                                downloadTask = new DownloadFileFromURL();
                                                                downloadTask.execute(new String[] { newsData.getUrl(), newsData.getName() });
                                                            } else {
                                                                downloadTask = new DownloadFileFromURL();
                                                                downloadTask.execute(new String[] { newsData.getUrl(), newsData.getName() });
                                                            }
                                                            break;
                                                        case 1:
                                                            // Deletion needs a second confirmation; only YES
                                                            // sends the request.
                                                            AlertDialog.Builder adb=new AlertDialog.Builder(ListActivity.this);
                                                            adb.setTitle("--- DELETE? ---");
                                                            adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // The delete request is sent from a worker thread,
                                                                    // and the row is removed on the UI thread once
                                                                    // delFileFromUrl returns.
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            String encodedURL = null;
                                                                            try {
                                                                                // The raw device path is form-encoded, so
                                                                                // A:\DIR\a.JPG becomes A%3A%5CDIR%5Ca.JPG.
                                                                                // ISO-8859-1 is a charset every Java platform
                                                                                // supports, so the catch cannot run here in
                                                                                // practice.
                                                                                encodedURL = URLEncoder.encode(newsData.getFpath().toString(), "ISO-8859-1");
                                                                            } catch (UnsupportedEncodingException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            NVTKitModel.delFileFromUrl(encodedURL);
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    // The row is removed by the position captured at
                                                                                    // click time, then the adapter is told to redraw.
                                                                                    mCustomListAdapter.removeItem(position);
                                                                                    mCustomListAdapter.notifyDataSetChanged();
                                                                                }
                                                                            });
                                                                        }
                                                                    }).start();
                                                                }
                                                            });
                                                            adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // cancel button
                                                                }
                                                            });
                                                            adb.show();
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    // Runs after every choice, including DELETE; the
                                                    // confirmation dialog opened above is a separate
                                                    // dialog and stays on screen.
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    dialog.show();
                                } else {
                                    // Movie options: 0 downloads, 1 plays and 2 deletes.
                                    final CharSequence[] items = {"DOWNLOAD", "PLAY", "DELETE"};
                                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>( ListActivity.this, R.layout.option_item, items);
                                    AlertDialog dialog = new AlertDialog.Builder(ListActivity.this)
                                            .setTitle("Options")
                                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {
                                                    switch (item){
                                                        case 0:
                                                            if (Util.isContainExactWord(newsData.getName(), "JPG")){
                                                                downloadTask = new DownloadFileFromURL();
                                                                downloadTask.execute(new String[] { newsData.getUrl(), newsData.getName() });
                                                            } else {
                                                                // The GPS cache file is named after the video under
                                                                // gps_list_path. Its existence is the only check for
                                                                // whether the track was already fetched.
                                                                final File gpsFile = new File(Util.gps_list_path + "/" + newsData.getName());
                                                                // A name that would resolve outside the GPS folder
                                                                // skips the fetch; the code then falls through to
                                                                // the direct download below.
                                                                if(!isInsideFolder(Util.gps_list_path, gpsFile.getPath())){
                                                                    Log.e(TAG, "Invalid GPS file name.");
                                                                } else if(gpsFile.exists()){
                                                                    Log.e(TAG, "GPSFile exist, passing.");
                                                                } else {
                                                                    Thread thread1 = new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // GetGpsFile runs on this worker thread. A status
                                                                            // other than "0" is only logged, and nothing is
                                                                            // written to the cache.
                                                                            NVTKitGPSFile mNVTKitGPSFile = NVTKitModel.GetGpsFile(newsData.getUrl());
                                                                            switch (mNVTKitGPSFile.getStatus()){
                                                                                case "-256":
                                                                                    Log.e(TAG, "No command");
                                                                                    break;
                                                                                case "-3":
                                                                                    Log.e(TAG, "Must in PlayBack Mode");
                                                                                    break;
                                                                                case "-5":
                                                                                    Log.e(TAG, "Parsing Fail.");
                                                                                    break;
                                                                                case "-13":
                                                                                    Log.e(TAG, "This video not has gps info.");
                                                                                    break;
                                                                                case "0":
                                                                                    // On status "0" the track is saved to the cache
                                                                                    // path, then loaded back from it, and each point's
                                                                                    // latitude and longitude are logged.
                                                                                    NVTKitModel.saveGPSFile(mNVTKitGPSFile, Util.gps_list_path + "/" + newsData.getName());
                                                                                    NVTKitGPSFile data = NVTKitModel.loadGPSFile(Util.gps_list_path + "/" + newsData.getName());
                                                                                    Log.e(TAG, "NVTKitGPSFile = " + data.getStatus() + " " + data.getGPSFormat());
                                                                                    ArrayList<NVTKitGPS> list = data.getGPSDataList();
                                                                                    for (int i = 0 ; i < list.size() ; i++){
                                                                                        Log.e(TAG, "list = " + data.qryGPSFromGPSDataList(i).lat + " " + data.qryGPSFromGPSDataList(i).lng);
                                                                                    }
                                                                                    break;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                            // The movie download starts once the GPS fetch has
                                                                            // finished, whether or not it succeeded.
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    downloadTask = new DownloadFileFromURL();
                                                                                    downloadTask.execute(new String[] { newsData.getUrl(), newsData.getName() });
                                                                                }
                                                                            });
                                                                        }
                                                                    });

                                                                    // The UI thread does not wait for the fetch; the fetch
                                                                    // thread starts the download when it is done.
                                                                    thread1.start();
                                                                    // This break leaves the whole switch, not just the
                                                                    // else, so the immediate download below runs only
                                                                    // when the name was rejected or the cache file
                                                                    // already exists. The dialog.dismiss() after the
                                                                    // switch still runs.
                                                                    break;
                                                                }

                                                                // With the GPS step skipped, the movie download starts
                                                                // at once.
                                                                downloadTask = new DownloadFileFromURL();
                                                                // Passes URL and name in the order doInBackground
                                                                // reads them.
                                                                downloadTask.execute(new String[] { newsData.getUrl(), newsData.getName() });
                                                            }
                                                            break;
                                                        case 1:
                                                            // For a name satisfying the "JPG" check, the gallery
                                                            // screen receives name, URL and the clicked
                                                            // position; other names go to the map-video screen.
                                                            if (Util.isContainExactWord(newsData.getName(), "JPG")){
                                                                Intent gallery = new Intent(ListActivity.this, GalleryActivity.class);
                                                                Bundle b = new Bundle();
                                                                b.putString("name", newsData.getName());
                                                                b.putString("url", newsData.getUrl());
                                                                b.putInt("position", position);
                                                                gallery.putExtras(b);
                                                                startActivity(gallery);
                                                            } else {
                                                                // The intent is final so that the fetch thread can
                                                                // start it later, once the GPS step is done.
                                                                final Intent video = new Intent(ListActivity.this, MapVideoActivity.class);
                                                                Bundle b = new Bundle();
                                                                b.putString("url", newsData.getUrl());
                                                                b.putString("name", newsData.getName());
                                                                video.putExtras(b);
                                                                // Same GPS caching as the download path. The play
                                                                // screen opens only after the fetch finishes, from
                                                                // the fetch thread, so the UI thread does not wait.
                                                                final File gpsFile = new File(Util.gps_list_path + "/" + newsData.getName());
                                                                // Same rejection and cache checks as the download
                                                                // path; when either one skips the fetch, the screen
                                                                // opens at once below.
                                                                if(!isInsideFolder(Util.gps_list_path, gpsFile.getPath())){
                                                                    Log.e(TAG, "Invalid GPS file name.");
                                                                } else if(gpsFile.exists()){
                                                                    Log.e(TAG, "GPSFile exist, passing.");
                                                                } else {
                                                                    Thread thread1 = new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Fetch and status handling mirror the download
                                                                            // path; only status "0" writes the cache file.
                                                                            NVTKitGPSFile mNVTKitGPSFile = NVTKitModel.GetGpsFile(newsData.getUrl());
                                                                            switch (mNVTKitGPSFile.getStatus()){
                                                                                case "-256":
                                                                                    Log.e(TAG, "No command");
                                                                                    break;
                                                                                case "-3":
                                                                                    Log.e(TAG, "Must in PlayBack Mode");
                                                                                    break;
                                                                                case "-5":
                                                                                    Log.e(TAG, "Parsing Fail.");
                                                                                    break;
                                                                                case "-13":
                                                                                    Log.e(TAG, "This video not has gps info.");
                                                                                    break;
                                                                                case "0":
                                                                                    NVTKitModel.saveGPSFile(mNVTKitGPSFile, Util.gps_list_path + "/" + newsData.getName());
                                                                                    NVTKitGPSFile data = NVTKitModel.loadGPSFile(Util.gps_list_path + "/" + newsData.getName());
                                                                                    Log.e(TAG, "NVTKitGPSFile = " + data.getStatus() + " " + data.getGPSFormat());
                                                                                    ArrayList<NVTKitGPS> list = data.getGPSDataList();
                                                                                    for (int i = 0 ; i < list.size() ; i++){
                                                                                        Log.e(TAG, "list = " + data.qryGPSFromGPSDataList(i).lat + " " + data.qryGPSFromGPSDataList(i).lng);
                                                                                    }
                                                                                    break;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                            // The play screen opens once the GPS fetch has finished.
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    startActivity(video);
                                                                                }
                                                                            });
                                                                        }
                                                                    });

                                                                    thread1.start();
                                                                    // As in the download path, this break skips the
                                                                    // direct startActivity below, so the play screen is
                                                                    // started only once, from the fetch thread.
                                                                    break;
                                                                }
                                                                // Reached when the name was rejected or the GPS file
                                                                // is already cached.
                                                                startActivity(video);
                                                            }
                                                            break;
                                                        case 2:
                                                            // Same confirm-then-delete flow as the photo list,
                                                            // sending the encoded FPATH and then removing the
                                                            // row at the captured position.
                                                            AlertDialog.Builder adb=new AlertDialog.Builder(ListActivity.this);
                                                            adb.setTitle("--- DELETE? ---");
                                                            adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            String encodedURL = null;
                                                                            try {
                                                                                // Same form-encoding of the device path as the photo
                                                                                // branch, so A:\DIR\a.MP4 becomes
                                                                                // A%3A%5CDIR%5Ca.MP4.
                                                                                encodedURL = URLEncoder.encode(newsData.getFpath().toString(), "ISO-8859-1");
                                                                            } catch (UnsupportedEncodingException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            NVTKitModel.delFileFromUrl(encodedURL);
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    // The row is removed on the UI thread only after
                                                                                    // delFileFromUrl has returned on the worker thread.
                                                                                    mCustomListAdapter.removeItem(position);
                                                                                    mCustomListAdapter.notifyDataSetChanged();
                                                                                }
                                                                            });
                                                                        }
                                                                    }).start();
                                                                }
                                                            });
                                                            adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // cancel button
                                                                }
                                                            });
                                                            adb.show();
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    // Dismisses the options dialog after any choice,
                                                    // leaving any confirmation dialog opened above on
                                                    // screen.
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    dialog.show();
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Managed dialogs are built on the first showDialog call for an id and reused after that, so
     * this builds the progress dialog once and pDialog keeps pointing to the cached instance.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // The maximum of 100 matches the whole-number percentage that doInBackground
                // publishes.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back presses do not close the dialog; only the Cancel button below or
                // onPostExecute's dismissDialog does.
                pDialog.setCancelable(false);

                pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancels the running task with interrupt; its read loop stops at the next
                        // chunk. The partial file stays on disk, and the next download appends to it
                        // from that length.
                        downloadTask.cancel(true);
                        // A cancelled AsyncTask does not call onPostExecute, so this dismiss is
                        // what closes the dialog on that path.
                        dialog.dismiss();
                    }
                });
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads one file from a URL into the local photo or movie folder, appending to any bytes
     * already there and reporting progress as a whole-number percentage. Arguments are the URL
     * (index 0) and the file name (index 1).
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Kept from the arguments so that deleteFile can find the same local file.
         */
        private String fileName;

        /**
         * Runs on the UI thread before doInBackground, so the progress dialog is on screen before
         * any bytes arrive.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(progress_bar_type);
        }

        /**
         * Runs on a background thread. Any exception anywhere in the method is caught and logged,
         * and the method always returns null.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The destination folder depends on whether the name satisfies the "JPG" check:
                // such names go to local_photo_path and all others to local_movie_path.
                fileName = f_url[1];
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                String folder;
                if (Util.isContainExactWord(fileName, "JPG"))
                    folder = Util.local_photo_path;
                else
                    folder = Util.local_movie_path;
                String filePath = folder + "/" + fileName;
                // The check runs before the output stream is opened, so a rejected name such as
                // ../x creates no file. The throw lands in the catch below.
                if (!isInsideFolder(folder, filePath))
                    throw new IOException("Invalid file name: " + fileName);
                File file = new File(filePath);
                // Append mode keeps the existing bytes and creates an empty file when none exists.
                // Because of this, the length read next is the size from earlier attempts, or 0
                // for a new file.
                OutputStream output = new FileOutputStream(filePath, true);
                // size already on disk before this download resumes
                long existingLength = file.length();

                //  set resume point
                conection.setRequestProperty("Range", "bytes=" + existingLength + "-");
                // The Range header must be set before connect(); request properties cannot be
                // changed once the connection is made.
                conection.connect();

                // Length of the body sent for this request, which is meant to be the remaining
                // bytes after the Range offset. getContentLength returns -1 when the length is
                // unknown.
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(conection.getInputStream());
                // Each read returns at most 1024 bytes taken from the stream's buffer.
                byte data[] = new byte[1024];

                // The counter starts at the bytes already on disk, so the percentage covers the
                // whole file, not just this request.
                long total = 0 + existingLength;

                int percentage = 0;

                // Progress is published on every chunk, but the log only fires when the
                // whole-number percentage goes up. A cancelled task stops before writing the next
                // chunk.
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) break;
                    // Worked example: with 2000 bytes on disk and a content length of 8000, the
                    // first full chunk makes total 3024. That publishes 3024*100/10000 = 30.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / (lenghtOfFile + existingLength)));
                    // writing data to file
                    output.write(data, 0, count);
                    // The percentage counter only moves up, so repeated chunks that land on the
                    // same percent log once. In the example, 30 is logged once until total reaches
                    // 3100.
                    if (percentage < (int) ((total * 100) / (lenghtOfFile + existingLength))) {
                        percentage = (int) ((total * 100) / (lenghtOfFile + existingLength));
                        Log.e("progress", "" + percentage);
                    }
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // These closes are reached after a normal end of stream and also after a cancel
                // break. An exception thrown earlier skips straight to the catch.
                input.close();

            } catch (Exception e) {
                // Errors such as a bad URL, a rejected name or a failed connection are only
                // logged. The task still finishes normally, and onPostExecute dismisses the
                // dialog.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        /**
         * Runs on the UI thread for each publishProgress call and parses back the percentage
         * string sent by doInBackground.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs only when the task was not cancelled, after either success or a logged error.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            Log.e("onPostExecute", "onPostExecute");
        }

        /**
         * Builds the local path with the same folder choice as doInBackground, from the stored
         * fileName. It deletes the file only if it exists and resolves inside that folder.
         */
        public void deleteFile() {
            if (Util.isContainExactWord(fileName, "JPG")) {
                File file = new File(Util.local_photo_path + "/" + fileName);
                if (file.exists() && isInsideFolder(Util.local_photo_path, file.getPath()))
                    file.delete();
            } else {
                File file = new File(Util.local_movie_path + "/" + fileName);
                if (file.exists() && isInsideFolder(Util.local_movie_path, file.getPath()))
                    file.delete();
            }
        }
    }

    /**
     * Shows the loading panel while a list load runs and removes it from the layout (GONE) when
     * the list is applied.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        }
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes "..", "." and symbolic links, and
     * then checks for a prefix match. For a base of /base/gps, the name a.MP4 passes and ../x
     * fails. The trailing separator stops a sibling like /base/gpsX from matching, and a bare
     * folder path with an empty name fails too. An IOException during resolution counts as
     * outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder + "/").getCanonicalPath();
            if (!base.endsWith(File.separator))
                base += File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void writeHashMap(String mNVTKitFileList) {

    }
}
