package p6;

/** Firmware upgrade progress (!5#...$): 0-100, 255 = failed. */
public interface ProgressCallBack {
    void onProgress(int progress);
}
