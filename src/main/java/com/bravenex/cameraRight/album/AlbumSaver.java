/*
 * Saves photos and videos into the shared DCIM/<package name> album, choosing the route by API
 * level. saveImage and saveVideoToAlbum are the entry points. Below Android 10 (Q) they write a
 * file straight under the public DCIM folder and ask MediaScannerConnection to index it. From Q on
 * they insert a pending MediaStore row built by createImageValues or createVideoValues, write the
 * content into its Uri, then set IS_PENDING to 0 so the item becomes visible; if that fails, the
 * inserted row is deleted so no empty placeholder is left. saveImageByPath decodes a path into a
 * bitmap and then takes the image route.
 */
package com.bravenex.cameraRight.album;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.bravenex.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class AlbumSaver {

    private static final String TAG = "0532";
    /**
     * Pre-Q image route: writes the bitmap as JPEG at quality 50 to DCIM/<package name>/<current
     * millis>.jpg and returns what compress reported, or false on an IOException. The bitmap is
     * recycled right after compressing, so the caller must not draw or reuse it afterwards. The
     * media scan is requested whatever the outcome, and its callback only logs.
     */
    private static boolean saveImageToFile(Context context, Bitmap bitmap) {
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                context.getPackageName() + File.separator + System.currentTimeMillis() + ".jpg");
        OutputStream fos = null;
        boolean compress;

        try {
            // Parent folders are made first because createNewFile throws when DCIM/<package name>
            // does not exist yet.
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }
            fos = new BufferedOutputStream(new FileOutputStream(imageFile));
            compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            compress = false;
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //通知系统相册刷新
        MediaScannerConnection.scanFile(context,
                new String[]{imageFile.getAbsolutePath()}, new String[]{"image/*"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d(TAG, "saveImgToAlbum: " + path + " " + uri);
                    }
                });
        return compress;
    }

    /**
     * Mirrors left to right: scaling x by -1 sends a pixel at x to -x, and createBitmap shifts the
     * transformed bounds back to a new bitmap of the same width and height. The source bitmap is
     * not changed, and filtering is off so pixels are copied without smoothing.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveImageToMediaStore(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues imgContentValues;
        Uri imgUri;
        // Uses the external image collection when shared storage is mounted, otherwise the
        // internal one.
        Uri contentUri = Environment
                .getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                MediaStore.Images.Media.INTERNAL_CONTENT_URI;

        //设置保存参数到ContentValues中
        imgContentValues = createImageValues(context);
        //在MediaStore中创建一条记录，并返回该记录的地址
        imgUri = resolver.insert(contentUri, imgContentValues);
        // insert returns null when no row could be created; nothing exists yet, so there is
        // nothing to delete.
        if (imgUri == null) {
            return false;
        }

        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(imgUri);
            // A failed compress wrote no image, so it goes to the catch below like a thrown error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)) {
                throw new IOException("compress failed");
            }
            // Clearing first makes the update change only IS_PENDING; setting it to 0 publishes
            // the finished image.
            imgContentValues.clear();
            //finish
            imgContentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(imgUri, imgContentValues, null, null);
            return true;
        } catch (Exception e) {
            //保存失败，删除占位
            context.getContentResolver().delete(imgUri, null, null);
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the catch, when opening the stream, compressing or the update failed
        // and the row was deleted.
        return false;
    }

    /**
     * @param context 上下文，用于获取ContentResolver
     * @param bitmap  需要保存的图片
     * @return 是否保存成功
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        // A null bitmap, such as the result of a failed decode in saveImageByPath, returns false
        // before any file or row is created.
        if (bitmap == null) {
            return false;
        }
        // Below Q the direct file route is taken; from Q the MediaStore route, which relies on the
        // RELATIVE_PATH and IS_PENDING columns added in Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveImageToFile(context, bitmap);
        } else {
            return saveImageToMediaStore(context, bitmap);
        }
    }

    public static boolean saveImageByPath(Context context, String imgPath) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imgPath + "]");
        Bitmap bitmap = null;
        try {
            // decodeFile gives null for a missing or undecodable file, which saveImage turns into
            // false.
            bitmap = BitmapFactory.decodeFile(imgPath);
            return saveImage(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Builds the pending row for a new JPEG in DCIM/<package name>, named <current millis>.jpg.
     * IS_PENDING is 1 so the row stays hidden until saveImageToMediaStore sets it to 0 after
     * writing. Each System.currentTimeMillis() call is separate, so the name and the dates can
     * differ by a few milliseconds.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues createImageValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis());
        // DATE_TAKEN is in milliseconds; DATE_MODIFIED and DATE_ADDED are in seconds.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

        return values;
    }


    /**
     * All three dates come from the single timestamp t in milliseconds, so they match: DATE_TAKEN
     * takes it as it is, DATE_MODIFIED and DATE_ADDED in seconds. SIZE comes from
     * sourceFile.length(), which is 0 when the file does not exist.
     */
    public static ContentValues createVideoValues(Context context, File sourceFile, long t) {
        ContentValues values = new ContentValues();

        // 适配Android 10，设置媒体存储路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This folder is the same DCIM/<package name> that saveVideoToFile writes to below Q.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }

        // 设置文件标题
        values.put(MediaStore.Video.Media.TITLE, sourceFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, sourceFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        // 设置拍摄时间、修改时间、添加时间
        values.put(MediaStore.Video.Media.DATE_TAKEN, t);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, t / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, t / 1000);

        // 设置媒体文件大小
        values.put(MediaStore.Video.Media.SIZE, sourceFile.length());
        return values;

    }

    /**
     * Copies the video at the given path into the album and returns whether it worked; in both
     * routes the source file is only read, not moved or deleted.
     */
    public static boolean saveVideoToAlbum(Context context, String videoFile) {
        Log.d(TAG, "saveVideoToAlbum() videoFile = [" + videoFile + "]");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveVideoToFile(context, videoFile);
        } else {
            return saveVideoToMediaStore(context, videoFile);
        }

    }

    /**
     * Inserts a video row into the external collection, copies the source bytes into it, sets
     * IS_PENDING to 0 and broadcasts a scan request for the new Uri. All three dates come from the
     * one timestamp t. Any exception lands in the catch, which deletes the row only when insert
     * returned a Uri, then returns false.
     */
    private static boolean saveVideoToMediaStore(Context context,String videoFile) {
        Uri videoUri = null;
        try {
            LogUtils.errorLong("11111111111");
            // 获取ContentResolver
            ContentResolver resolver = context.getContentResolver();
            File sourceFile = new File(videoFile);
            long t=System.currentTimeMillis();
            // 创建媒体内容值对象
            ContentValues values = createVideoValues(context, sourceFile,t);
            videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // 写入实际的视频文件内容
            copyToUri(context, resolver, sourceFile, videoUri);
            values.clear();
            //修改保存状态
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(videoUri, values, null, null);
            //发送通知更新媒体库
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
        } catch (Exception e) {
            e.printStackTrace();
            //保存失败，删除占位
            if (videoUri != null) {
                context.getContentResolver().delete(videoUri, null, null);
            }
            return false;
        }


        return true;
    }

    /**
     * Streams the whole file into the row with Files.copy, and try-with-resources closes the
     * stream. It writes only when the device runs Q or later and the app also targets Q or later;
     * otherwise it returns without writing and without an error, and the caller goes on to update
     * the row.
     */
    private static void copyToUri(Context context, ContentResolver resolver, File sourceFile, Uri videoUri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上版本
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                // 通过ContentResolver写入文件内容
                try (OutputStream outputStreamVideo = resolver.openOutputStream(videoUri)) {
                    Files.copy(sourceFile.toPath(),outputStreamVideo);
                }
            }
        }
    }

    /**
     * Pre-Q video route: copies the source into DCIM/<package name>/ under its original file name,
     * then requests a media scan. A file already there with that name is overwritten, since
     * FileOutputStream truncates it. Returns true once the copy loop ends and false on any
     * exception; both streams are closed in finally.
     */
    private static boolean saveVideoToFile(Context context, String videoFile) {
        LogUtils.errorLong("222222222");
        //获取系统的DCIM目录准备保存视频
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 视频文件名，直接使用原始文件的名称
        File originalFile = new File(videoFile);
        File newFile = new File(dcimDir, context.getPackageName() + File.separator + originalFile.getName());
        FileInputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            fis = new FileInputStream(originalFile);
            // The package folder may not exist yet, and FileOutputStream cannot create it.
            newFile.getParentFile().mkdirs();
            bos = new BufferedOutputStream(new FileOutputStream(newFile));
            byte[] buffer = new byte[1024];
            int len;
            // Each pass writes only the len bytes just read, so the last, partly filled chunk is
            // not padded out to 1024 bytes.
            while ((len = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }

            //通知系统相册刷新
            MediaScannerConnection.scanFile(context,
                    new String[]{newFile.getAbsolutePath()}, new String[]{"video/*"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d(TAG, "saveVideoToAlbum: " + path + " " + uri);
                        }
                    });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }



}
