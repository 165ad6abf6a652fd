/*
 * Downloads one file over HTTP into a chosen directory and reports progress, success or failure to
 * a callback. A single lazily created Downloader owns one OkHttpClient and a main-thread Handler.
 * download builds the request and target file and enqueues the call; the OkHttp callback then
 * streams the body through save before posting the outcome to the main thread. A bad URL, a
 * transport failure, a non-2xx status and a write error each end in one onError.
 */
package com.bravenex.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具.
 */
public final class DownloadUtils {

    private DownloadUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Downloads one URL into a directory with OkHttp on a background thread. The file is named
     * after the last path segment of the URL. onProgress may arrive on the background thread;
     * onSuccess and onError always arrive on the main thread.
     */
    public static final class Downloader {

        /**
         * volatile so that the double-checked locking in getInstance publishes a fully built
         * Downloader to other threads.
         */
        private static volatile Downloader instance;

        /**
         * One client serves all downloads, so they share its connection pool and dispatcher
         * threads.
         */
        private final OkHttpClient client = new OkHttpClient();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private Downloader() {
        }

        public static Downloader getInstance() {
            if (instance == null) {
                synchronized (Downloader.class) {
                    if (instance == null) {
                        instance = new Downloader();
                    }
                }
            }
            return instance;
        }

        /**
         * 下载文件.
         *
         * @param url      文件地址
         * @param dirPath  保存目录
         * @param callback 回调：进度（0-100）、成功（下载好的文件）、失败
         */
        public void download(final String url, final String dirPath, final DownloadCallback callback) {
            final Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                // Not an http(s) URL.
                LogUtils.errorLong("下载地址无效：" + url);
                postError(callback);
                return;
            }
            // The target path is fixed before the request is enqueued, from the directory and the
            // URL's last segment.
            final File file = new File(dirPath, fileNameOf(url));
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.errorLong("下载失败：" + e);
                    postError(callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status is reported without writing anything, so no file is
                        // created on this path.
                        if (!response.isSuccessful()) {
                            LogUtils.errorLong("下载失败：HTTP " + response.code());
                            postError(callback);
                            return;
                        }
                        save(response.body(), file, callback);
                        // Posted only after save returns, so onProgress(100) has already been
                        // delivered before onSuccess.
                        mainHandler.post(() -> callback.onSuccess(file));
                    } catch (IOException e) {
                        LogUtils.errorLong("下载失败：" + e);
                        // A partly written file is not left behind.
                        file.delete();
                        postError(callback);
                    } finally {
                        // Closing the response releases the connection in every branch, including
                        // the early return and the failure path.
                        response.close();
                    }
                }
            });
        }

        /**
         * Writes the body into the file, reporting each new whole percentage. With an unknown
         * length no progress is reported until the end (100).
         */
        private static void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
            if (body == null) {
                throw new IOException("empty body");
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // contentLength is -1 when the server gives no length. The total > 0 test below also
            // skips an empty body.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Example: a total of 20000 with full 8192-byte reads gives 40, 81, then
                        // 100. The final 100 sets lastPercent, so no second 100 is sent. done *
                        // 100 is computed as a long, so large files do not overflow.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
                out.flush();
            }
            // Covers an unknown or zero length, where the loop reported nothing, so every
            // successful save ends with exactly one 100.
            if (lastPercent != 100) {
                callback.onProgress(100);
            }
        }

        private void postError(final DownloadCallback callback) {
            // Errors always go through the main Handler, including the bad-URL case, which runs on
            // the caller's thread.
            mainHandler.post(callback::onError);
        }

        /**
         * 从地址取文件名：最后一段路径，不含查询参数.
         */
        private static String fileNameOf(String url) {
            String name = null;
            try {
                // getLastPathSegment leaves out the query and fragment, so a path ending in
                // /files/b.apk?v=2 gives b.apk.
                name = Uri.parse(url).getLastPathSegment();
            } catch (RuntimeException ignored) {
                // falls back below
            }
            // A URL with no path segment, or one that Uri cannot parse, falls back to the fixed
            // name download.
            if (TextUtils.isEmpty(name)) {
                name = "download";
            }
            return name;
        }

        /**
         * 下载回调.
         */
        public interface DownloadCallback {
            void onSuccess(File file);

            void onProgress(int percent);

            void onError();
        }
    }
}
