package resources.text;

/** Toast texts of CommandSender's gates. */
public final class Messages {
    public static final String DEVICE_OFFLINE = "设备离线";
    public static final String DEVICE_DISCONNECTED = "设备未开机";
    public static final String REMOTE_MODE_RESTRICTED = "设备已暂停，请先继续按摩";
    public static final String SYNCING_RESTRICTED = "设备忙，请稍后再试";

    private Messages() {
    }
}
