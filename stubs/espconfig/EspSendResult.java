package espconfig;

import java.net.InetAddress;

/**
 * Stand-in for the ESP provisioning library's result (not served by any registry): one device's
 * answer to the provisioning task, or a failed result when no device answered.
 */
public class EspSendResult {
    private final boolean success;
    private final String bssid;
    private final InetAddress inetAddress;

    public EspSendResult(boolean success, String bssid, InetAddress inetAddress) {
        this.success = success;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The device's MAC as 12 hex digits, or null for a failed result. */
    public String getBssid() {
        return bssid;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    @Override
    public String toString() {
        return "EspSendResult{success=" + success + ", bssid=" + bssid + ", ip=" + inetAddress + "}";
    }
}
