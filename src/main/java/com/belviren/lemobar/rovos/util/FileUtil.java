package com.belviren.lemobar.rovos.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.AppDirs;
import app.util.Logger;
import download.FileDownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File helpers: HTTP download to a file, a picked or captured image uri to a file, and clearing a
 * folder.
 */
public class FileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads url into path on OkHttp's thread. size is the expected length, used for the
     * progress when the reply gives none. Any failure deletes the partial file and reports
     * ERROR_DOWNLOAD_FAILED.
     */
    public static void downloadFile(String url, String path, final long size, final FileDownloadListener listener) {
        final File file = new File(path);
        listener.start();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            Logger.error("download url=" + url + " " + e);
            listener.onError(FileDownloadListener.ERROR_DOWNLOAD_FAILED);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("download failed: " + e);
                listener.onError(FileDownloadListener.ERROR_DOWNLOAD_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength() > 0 ? body.contentLength() : size;
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                    }
                    if (lastProgress != 100) {
                        listener.onProgress(100);
                    }
                    listener.complete();
                } catch (Exception e) {
                    Logger.error("download failed: " + e);
                    file.delete();
                    listener.onError(FileDownloadListener.ERROR_DOWNLOAD_FAILED);
                }
            }
        });
    }

    /**
     * A file uri gives its own file. A content uri (album pick, camera photo) is copied into
     * AppDirs.IMAGE_DIR + "crop.png", the file the crop step then reads and writes
     * (ModifyUserActivity). Returns null when the uri cannot be read.
     */
    public static File resolveUriToFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(AppDirs.IMAGE_DIR, "crop.png");
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            Logger.error("resolveUriToFile " + uri + ": " + e);
            return null;
        }
    }

    /** Deletes every file in dir except the one named keepName. */
    public static void clearDirectoryExcept(String dir, String keepName) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().equals(keepName)) {
                file.delete();
            }
        }
    }
}
