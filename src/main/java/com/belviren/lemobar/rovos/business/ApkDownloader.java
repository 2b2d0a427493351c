/*
 * Downloads an update APK into the app's download directory through a lazily created singleton.
 * The target file name is built from the version string, and the work is handed to
 * FileUtil.downloadFile along with the expected size and the caller's listener.
 */
package com.belviren.lemobar.rovos.business;

import com.belviren.lemobar.rovos.util.FileUtil;

import app.util.AppDirs;

import download.FileDownloadListener;

/**
 * APK 下载管理类
 */
public class ApkDownloader {
    private static ApkDownloader instance;

    public static ApkDownloader getInstance() {
        // Double-checked creation, so that at most one instance is built under the class lock.
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }


    public void downloadApk(final String version,
                            final String downloadUrl, final long fileSize,
                            FileDownloadListener fileDownLoadListener) {

        // For version "2.1" the file is "lemoBar2.1.apk", so each version gets its own file.
        final String name = "lemoBar" + version + ".apk";
        FileUtil.downloadFile(downloadUrl, AppDirs.DOWNLOAD_DIR + name, fileSize, fileDownLoadListener);
    }
}
