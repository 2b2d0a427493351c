package esputil;

/**
 * Stand-in for the ESP provisioning library's network helper (not served by any registry).
 */
public final class EspNetUtil {

    private EspNetUtil() {
    }

    /**
     * "aa:bb:cc:dd:ee:ff" (quotes and single-digit parts allowed) to 6 bytes; null or a malformed
     * BSSID gives null, which the provisioning task accepts.
     */
    public static byte[] parseBssid(String bssid) {
        if (bssid == null) {
            return null;
        }
        String[] parts = bssid.replace("\"", "").split(":");
        if (parts.length != 6) {
            return null;
        }
        byte[] out = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                out[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }
}
