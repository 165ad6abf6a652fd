/*
 * Checks AlbumSaver writing images and video into MediaStore as Robolectric emulates it, and reads
 * the rows back through the content resolver. album collects each row's mime type, relative path
 * and pending flag, and appends the row uris to the shared uris list. The tests then open those
 * uris to read the stored bytes back. Native graphics mode is needed so that bitmaps really encode
 * and decode.
 */
package com.bravenex.cameraRight.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumSaverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by album in the order the rows come back; JUnit makes a new instance for each test,
     * so the list always starts empty.
     */
    private final List<Uri> uris = new ArrayList<>();

    /** The MediaStore rows as "mime|relative path|pending"; their uris go to uris. */
    private List<String> album(Uri table) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(table, new String[]{MediaColumns._ID,
                MediaColumns.MIME_TYPE, MediaColumns.RELATIVE_PATH, MediaColumns.IS_PENDING}, null, null, null)) {
            while (c.moveToNext()) {
                uris.add(ContentUris.withAppendedId(table, c.getLong(0)));
                // The trailing slash of RELATIVE_PATH is stripped so that both "DCIM/x/" and
                // "DCIM/x" compare as "DCIM/x"; an IS_PENDING of 0 means the item has been
                // published.
                rows.add(c.getString(1) + "|" + c.getString(2).replaceAll("/$", "") + "|" + c.getInt(3));
            }
        }
        return rows;
    }

    @Test
    public void imagesGoIntoTheAlbumAsJpegs() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File png = new File(app.getCacheDir(), "p.png");
        try (OutputStream out = new FileOutputStream(png)) { red.compress(Bitmap.CompressFormat.PNG, 100, out); }

        // Saving works from a bitmap and from a PNG file path; a path to a missing file returns
        // false and adds no row.
        assertTrue(AlbumSaver.saveImage(app, red));
        assertTrue(AlbumSaver.saveImageByPath(app, png.getPath()));
        assertFalse(AlbumSaver.saveImageByPath(app, png.getPath() + ".none"));
        // Both rows are JPEG even though the second source was a PNG, filed under DCIM/<package>
        // and no longer pending.
        String row = "image/jpeg|DCIM/com.bravenex.cameraRight|0";
        assertEquals(List.of(row, row), album(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        for (Uri uri : uris) {
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                // Decoding each stored item gives the source height 4 (the bitmap is 8 × 4), so
                // the image data itself was written and not just the row.
                assertEquals(4, BitmapFactory.decodeStream(in).getHeight());
            }
        }
    }

    @Test
    public void videoIsCopiedIntoTheAlbumAndScanned() throws Exception {
        File mp4 = new File(app.getCacheDir(), "clip.mp4");
        // The content is only copied and compared, never played, so eight bytes are enough.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        assertTrue(AlbumSaver.saveVideoToAlbum(app, mp4.getPath()));
        assertEquals(List.of("video/mp4|DCIM/com.bravenex.cameraRight|0"), album(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        try (InputStream in = app.getContentResolver().openInputStream(uris.get(0))) {
            // The stored video must match the source file byte for byte.
            assertArrayEquals(Files.readAllBytes(mp4.toPath()), in.readAllBytes());
        }
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        // A scan is requested by a broadcast of ACTION_MEDIA_SCANNER_SCAN_FILE whose data is the
        // new MediaStore uri; joining action and data into one string checks both in one
        // assertion.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + uris.get(0), scan.getAction() + scan.getData());
    }

    @Test
    public void flipHorizontalMirrors() {
        Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // (1,0) is blue and (0,0) stays transparent, as a new ARGB_8888 bitmap starts; after a
        // horizontal flip the blue pixel sits at (0,0).
        b.setPixel(1, 0, Color.BLUE);
        assertEquals(Color.BLUE, AlbumSaver.flipHorizontal(b).getPixel(0, 0));
    }
}
