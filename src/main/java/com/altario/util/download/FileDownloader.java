/*
 * Downloads a URL's body into a folder on the calling thread, naming the file after the URL's last
 * path segment. It then calls the callback, also after an IOException, which it logs instead of
 * throwing.
 */
package com.altario.util.download;

import com.altario.util.TagUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在调用线程上把文件下载到指定目录，结束后回调结果
 */
public final class FileDownloader {

    private static final String TAG = TagUtil.makeTag("FileDownloader");

    public interface Callback {
        /**
         * @param success 是否下载成功
         * @param file    下载到的文件
         * @param size    文件大小（字节）
         */
        void onDownloaded(boolean success, File file, long size);
    }

    private FileDownloader() {
    }

    public static void download(String url, File folder, Callback callback) {
        // The name is everything after the last slash, query included, so ".../files/game.apk"
        // gives "game.apk"; an address ending in "/" gives an empty name, and the file becomes
        // "download".
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(folder, name.isEmpty() ? "download" : name);
        long size = 0;
        boolean success = false;
        try {
            // An existing folder passes the first check; this matters because mkdirs returns false
            // for a directory that already exists. A missing folder is created with any missing
            // parents.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    // The size counts bytes actually written, so a failure partway through reports
                    // the partial count with success false.
                    size += n;
                }
                success = true;
            } finally {
                // Runs in finally, so the connection is released even when reading or writing
                // fails.
                connection.disconnect();
            }
        } catch (IOException e) {
            TagUtil.logError(TAG, "download error: " + url, e);
        }
        callback.onDownloaded(success, file, size);
    }
}
