package com.belviren.commonlib.util;

import java.nio.charset.StandardCharsets;

/** Request signatures: the MD5 digest of the text, in lower-case hex. */
public class SignUtils {
    public static String sign(String text) {
        try {
            return AesUtil.bytesToHex(AesUtil.md5(text.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
