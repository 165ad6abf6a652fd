// Stand-in for donkingliang ImageSelector's UriUtils (not served by any registry here): only the members this app calls.
package com.donkingliang.imageselector.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {

    /**
     * The MediaStore images Uri of the file at path, added to MediaStore if it is not there yet.
     * Returns a file Uri when MediaStore will not take it, and null for a missing file.
     */
    @SuppressWarnings("deprecation") // Images.Media.DATA is the only column that holds the path
    public static Uri getImageContentUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(table, new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[] {path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        } catch (SecurityException e) {
            // No read access: fall through to inserting or a file Uri.
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Uri inserted = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            inserted = resolver.insert(table, values);
        } catch (RuntimeException e) {
            // MediaStore refused the path (for example outside shared storage).
        }
        return inserted != null ? inserted : Uri.fromFile(file);
    }
}
