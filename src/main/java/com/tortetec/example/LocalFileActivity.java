/*
 * Rebuilds the list in every onResume, so files added or deleted elsewhere appear when the user
 * returns. It lists the photo folder and then the movie folder, each sorted, and shows the entries
 * through a new AlbumListAdapter. A click picks the viewer from the file name and passes the name
 * and the local path as the url.
 */
package com.tortetec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortetec.album.AlbumListAdapter;
import com.tortetec.album.ListItem;
import com.tortetec.util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The photos and movies downloaded from the camera: a photo opens in the gallery, a movie plays. */
public class LocalFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tortetec_activity_local_file);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.checkLocalFolder();
        final ArrayList<ListItem> list = new ArrayList<>();
        addFiles(list, Util.local_photo_path);
        addFiles(list, Util.local_movie_path);

        final ListView listView = (ListView) findViewById(R.id.custom_list);
        listView.setAdapter(new AlbumListAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem item = (ListItem) listView.getItemAtPosition(position);
                Bundle b = new Bundle();
                b.putString("name", item.getName());
                b.putString("url", item.getUrl());
                Intent intent;
                // Names that isContainExactWord matches with JPG open in GalleryActivity, which
                // also gets the row position. Every other file opens in MapVideoActivity with only
                // the name and url.
                if (Util.isContainExactWord(item.getName(), "JPG")) {
                    intent = new Intent(LocalFileActivity.this, GalleryActivity.class);
                    b.putInt("position", position);
                } else {
                    intent = new Intent(LocalFileActivity.this, MapVideoActivity.class);
                }
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    private static void addFiles(ArrayList<ListItem> list, String folder) {
        File[] files = new File(folder).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; that folder is then
        // skipped.
        if (files == null) {
            return;
        }
        // File sorts by path name, so files are in name order within each folder. Photos still all
        // come before movies.
        Arrays.sort(files);
        // One formatter is made per folder. Locale.US keeps the digits in the time plain, whatever
        // the device language is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        for (File file : files) {
            ListItem item = new ListItem();
            item.setName(file.getName());
            item.setUrl(file.getPath());
            item.setFpath(file.getPath());
            item.setTime(format.format(new Date(file.lastModified())));
            list.add(item);
        }
    }
}
