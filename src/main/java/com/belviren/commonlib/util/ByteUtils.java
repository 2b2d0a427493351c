/*
 * Static helpers that convert between byte arrays, 32-bit ints and hex or binary text in both byte
 * orders, plus concatenating arrays and skipping stream bytes. No state is shared, so each method
 * stands alone.
 */
package com.belviren.commonlib.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteUtils {

    /**
     * Builds a new array holding a's bytes followed by b's.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static byte[] concat(byte[] a, byte[] b, byte[] c) {
        byte[] d = new byte[a.length + b.length + c.length];
        System.arraycopy(a, 0, d, 0, a.length);
        System.arraycopy(b, 0, d, a.length, b.length);
        System.arraycopy(c, 0, d, a.length + b.length, c.length);
        return d;
    }

    /**
     * Weights each character from the right by a power of two, for example "101" gives 1 + 0·2 +
     * 1·4 = 5. No character is checked, so each one adds its code minus '0' times its weight.
     */
    public static int binaryToInt(String binary) {
        int result = 0;
        int len = binary.length();
        for (int i = len; i > 0; i--) {
            char idx = binary.charAt(i - 1);
            int byteValue = (idx - '0');
            result += (Math.pow(2, len - i) * byteValue);
        }
        return result;
    }

    public static String bytesToString(byte[] bytearray) {
        String result = "";
        char temp;
        int length = bytearray.length;
        for (int i = 0; i < length; i++) {
            temp = (char) (bytearray[i] & 0xff);
            result += temp;
        }
        return result;

    }

    /**
     * Unlike AesUtil.bytesToHex, a null argument throws instead of returning "". One-digit results
     * get a leading zero, so 0x0A gives "0a", and the string is upper-cased at the end.
     */
    public static String bytesToHex(byte[] b) {
        if (b == null)
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        String hs = "";
        String stmp;
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xff);
            if (stmp.length() == 1)
                hs += ("0" + stmp);
            else
                hs += stmp;
        }
        return hs.toUpperCase();
    }

    public static String bytesToBinary(byte... args) {
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < args.length; i++) {
            // OR-ing 0x100 keeps at least 9 digits so leading zeros survive. A negative byte
            // sign-extends to 32 digits, but the last 8 are still its bits: 5 gives "00000101" and
            // -1 gives "11111111".
            String s = Integer.toBinaryString(args[i] | 0x100);
            int length = s.length();
            buffer.append(s.substring(length - 8, length));
        }
        return buffer.toString();
    }

    /**
     * Reads buff[offset..offset+3] with the first byte least significant, so {01, 00, 00, 00}
     * gives 1.
     */
    public static int readIntLittleEndian(byte[] buff, int offset) {
        int data = (buff[offset++] & 0xFF);
        data |= (buff[offset++] & 0xFF) << 8;
        data |= (buff[offset++] & 0xFF) << 16;
        data |= (buff[offset] & 0xFF) << 24;
        return data;
    }

    /**
     * The first byte is most significant, so {00, 00, 00, 01} gives 1.
     */
    public static int readIntBigEndian(final byte[] buff, int offset) {
        int data = (buff[offset++] & 0xFF) << 24;
        data |= (buff[offset++] & 0xFF) << 16;
        data |= (buff[offset++] & 0xFF) << 8;
        data |= buff[offset] & 0xFF;
        return data;
    }

    /**
     * Decodes digit pairs into bytes and then into a String with the platform default charset; an
     * odd trailing digit is ignored.
     */
    public static String hexToString(String s) {
        final char[] cs = s.toCharArray();
        final byte[] bs = new byte[s.length() / 2];
        for (int n = 0; n < bs.length; n++) {
            bs[n] = (byte) ((Character.digit(cs[n * 2], 16) * 16 + Character.digit(cs[n * 2 + 1], 16)) & 0xff);
        }
        return new String(bs);
    }

    public static int hexToInt(String HexString) {
        String upperCase = HexString.toUpperCase();
        int result = 0;
        int len = upperCase.length();
        for (int i = len; i > 0; i--) {
            int idx = upperCase.charAt(i - 1);
            int byteValue = 0;
            if (idx >= '0' && idx <= '9')
                byteValue = (idx - '0');
            else
                byteValue = (idx - '7');
            // After upper-casing, letters map via idx - '7' because '7' is 55 and 'A' is 65,
            // giving 10. So "1F" gives 15 + 1·16 = 31.
            result += (Math.pow(16, len - i) * byteValue);
        }
        return result;
    }

    /**
     * Expects an even length: with an odd length the last step calls charAt(len) and throws.
     */
    public static byte[] hexToBytes(String s) {
        final int len = s.length();
        final byte[] bs = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bs[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return bs;
    }

    /**
     * 0x01020304 gives {04, 03, 02, 01}.
     */
    public static byte[] intToBytesLittleEndian(int i) {
        byte[] bs = new byte[4];
        bs[3] = (byte) ((i >> 24) &0xff);
        bs[2] = (byte) ((i >> 16) & 0xff);
        bs[1] = (byte) ((i >> 8) & 0xff);
        bs[0] = (byte) (i & 0xff);
        return bs;
    }

    /**
     * @param value the int value to convert
     * @param mode  byte order; {@link ByteOrder#LITTLE_ENDIAN little endian}
     *              gives little endian, any other value big endian
     */
    public static byte[] intToBytes(int value, ByteOrder mode) {
        byte[] bt = new byte[4];
        // The index expressions 0xF & 0x3 and so on evaluate to 3, 2, 1, 0, so each branch matches
        // intToBytesLittleEndian or intToBytesBigEndian.
        if (mode == ByteOrder.LITTLE_ENDIAN) {
            bt[0xF & 0x3] = (byte) ((value >> 24) & 0xff);
            bt[0xF & 0x2] = (byte) ((value >> 16) & 0xff);
            bt[0xF & 0x1] = (byte) ((value >> 8) & 0xff);
            bt[0xF & 0x0] = (byte) ((value >> 0) & 0xff);
        } else {
            bt[0xF & 0x0] = (byte) ((value >> 24) & 0xff);
            bt[0xF & 0x1] = (byte) ((value >> 16) & 0xff);
            bt[0xF & 0x2] = (byte) ((value >> 8) & 0xff);
            bt[0xF & 0x3] = (byte) ((value >> 0) & 0xff);
        }
        return bt;
    }

    /**
     * 0x01020304 gives {01, 02, 03, 04}.
     */
    public static byte[] intToBytesBigEndian(int value) {
        byte[] bt = new byte[4];
        bt[0] = (byte) ((value >> 24) & 0xff);
        bt[1] = (byte) ((value >> 16) & 0xff);
        bt[2] = (byte) ((value >> 8) & 0xff);
        bt[3] = (byte) ((value >> 0) & 0xff);
        return bt;

    }

    /**
     * 从输入流中跳过最多 paramLong 个字节，返回实际跳过的字节数。
     */
    public static long skipBytes(InputStream in, long paramLong) {
        byte[] data = new byte[2048];
        long temp = paramLong;
        int read = 0;
        if (paramLong <= 0)
            return 0;
        // Skips by reading into a scratch buffer of 2048 bytes; a read of 0 just loops again. End
        // of stream (-1) or an IOException, whose stack trace is printed, stops early before
        // subtracting, so the return value counts only the bytes actually consumed.
        for (; paramLong > 0; paramLong -= read) {
            try {
                read = in.read(data, 0, (int) Math.min(2048L, paramLong));
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            if (read < 0)
                break;
        }
        return temp - paramLong;
    }

    /**
     * one-half         <br>
     * <pre>
     * <code>(byte &0xf0) >> 4 gives your left value,
     *       byte & 0xf  gives your right value.
     * </code>
     * </pre>
     * example         <br>
     *
     * <pre>
     * int hex_value = 111
     * byte[] data = {(byte) (hex_value>>24),(byte) (hex_value>>16),(byte) (hex_value>>8),(byte) (hex_value)};
     *
     * char[] hexArray = "0123456789ABCDEF".toCharArray();
     * StringBuilder numberStrFinal = new StringBuilder();
     * numberStrFinal.append(hexArray[(data[0] & 0xF0) >> 4]);
     * numberStrFinal.append(hexArray[data[0] & 0x0F]);
     * ...
     * </pre>
     */
    public static String stringToHexSpaced(String str) {
        char[] hex = "0123456789ABCDEF".toCharArray();
        final StringBuilder buffer = new StringBuilder();
        // Uses the platform default charset; each byte becomes two upper-case digits plus a space,
        // and trim drops the final space, so "AB" gives "41 42".
        byte[] data = str.getBytes();
        for (int i = 0; i < data.length; i++) {
            buffer.append(hex[(data[i] & 0xF0) >> 4]);
            buffer.append(hex[data[i] & 0x0F]);
            buffer.append(' ');
        }
        return buffer.toString().trim();
    }
}
