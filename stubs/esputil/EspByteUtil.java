package esputil;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ESP provisioning library's byte helper (not served by any registry): text to the
 * bytes the provisioning task sends.
 */
public final class EspByteUtil {

    private EspByteUtil() {
    }

    /** UTF-8 bytes of the text; null gives an empty array. */
    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
