package app.login;

/** An app-wide event posted on RxBus: a code (1 = go to the device tab, 2, 4, ...) and a text. */
public class CommonEvent {
    private final int code;
    private final String message;

    public CommonEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
