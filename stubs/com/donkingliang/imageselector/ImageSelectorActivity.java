// Stand-in for donkingliang ImageSelector's ImageSelectorActivity (not served by any registry here): only the members this app calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

/**
 * Lists the image files MediaStore knows, newest first. A tap returns RESULT_OK with that one path
 * under ImageSelector.SELECT_RESULT; back returns RESULT_CANCELED.
 */
public class ImageSelectorActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");

        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout root = new FrameLayout(this);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        setContentView(root);

        // Nothing from the starting Intent is read and a tap returns one path at once; the
        // library's picker shows a thumbnail grid with folders and follows the builder's options.
        loadImagePaths();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(paths.get(position));
            Intent data = new Intent();
            data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @SuppressWarnings("deprecation") // Images.Media.DATA is the only column that holds the path
    private void loadImagePaths() {
        paths.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without storage permission the list stays empty.
        }
    }
}
