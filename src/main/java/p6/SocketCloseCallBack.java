package p6;

/** The relay socket was closed. */
public interface SocketCloseCallBack {
    void onSocketClose();
}
