package p6;

/**
 * Login answer of the relay (!1#result#deviceId$). Screens implement onLoginSuccess and
 * onLoginFailed(deviceId, type) with type 2 occupied, 3 device offline, 4 not the same network;
 * DeviceDataThread reports through onLoginResult and onLoginFailed(), which lead to those two.
 */
public interface SocketLoginCallBack {
    void onLoginSuccess();

    void onLoginFailed(String deviceId, int type);

    default void onLoginResult(String deviceId, int type) {
        if (type == 1) {
            onLoginSuccess();
        } else {
            onLoginFailed(deviceId, type);
        }
    }

    default void onLoginFailed() {
        onLoginFailed(null, 0);
    }
}
