package download;

/**
 * Callbacks of one file download (FileUtil.downloadFile). start() runs on the caller's thread
 * before the request goes out; the others run on the download thread.
 */
public interface FileDownloadListener {

    /** The download failed: the request, the reply or the file write. */
    int ERROR_DOWNLOAD_FAILED = 100002;

    void start();

    /** Percent done, from 0 to 100. */
    void onProgress(int progress);

    void onError(int errorCode);

    /** The whole file is written. */
    void complete();
}
