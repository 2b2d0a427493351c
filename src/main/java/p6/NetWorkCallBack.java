package p6;

/** The device module logged in to the relay again (!6#...$). */
public interface NetWorkCallBack {
    void onNetWork();
}
