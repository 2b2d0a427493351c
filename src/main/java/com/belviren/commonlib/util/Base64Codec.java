/*
 * Converts between raw bytes and standard Base64 text, with no shared state between the two
 * directions. decode trims trailing whitespace and counts '=' padding, then folds each 6-bit
 * symbol into an int accumulator and writes 3 bytes per 4 symbols, handling the padded tail last.
 * encodeToString does the reverse by splitting each 3-byte group into four 6-bit indexes into
 * ALPHABET, inserting a '\n' after every 76 output characters and appending '=' padding for a 1-
 * or 2-byte remainder.
 */
package com.belviren.commonlib.util;

import java.io.UnsupportedEncodingException;

/**
 * 纯java实现的Base64编码与解码。
 */
public class Base64Codec {

    /**
     * Indexed by a 6-bit value from 0 to 63, so a 6-bit group such as 19 maps to 'T'.
     */
    private static final byte[] ALPHABET = new byte[]{
            // 64 个 Base64 字符
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
            (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
            (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
            (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
            (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
            (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
            (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+', (byte) '/'
    };

    public static byte[] decode(byte[] sbiDecode) {
        // Treats the whole array as Base64 data.
        return decode(sbiDecode, sbiDecode.length);
    }

    /**
     * 解码 base64 数据，忽略空白字符。
     * @return 解码后的数据，遇到非法字符时返回 null
     */
    public static byte[] decode(byte[] sbiDecode, int nBase64DataLen) {
        // Upper bound for the output (every 4 input chars give at most 3 bytes), taken before
        // whitespace and padding are removed and used only to size the scratch array; fewer than 4
        // input bytes return an empty array.
        int nLen = nBase64DataLen / 4 * 3;
        if (nLen == 0)
            return new byte[0];
        byte[] sbiCrop = new byte[nLen];
        int padding = 0;
        // 1. 从尾部去掉空白字符，并统计 '=' 的个数
        while (nBase64DataLen > 0) {
            byte last = sbiDecode[nBase64DataLen - 1];
            // Trailing whitespace is dropped and each '=' is counted as padding; the first other
            // character ends the trim, so "TWE=\n" leaves length 3 with padding 1.
            if (last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                if (last != '=')
                    break;
                padding++;
            }
            nBase64DataLen--;
        }
        // 2. 每 4 个 base64 字符拼成 3 个字节
        int accumulator = 0;
        int outputPosition = 0;
        int charCount = 0;
        for (int i = 0; i < nBase64DataLen; i++) {
            int value = sbiDecode[i];
            if (value == '\n' || value == '\r' || value == ' ' || value == '\t')
                continue;
            if (value >= 'A' && value <= 'Z') {
                value -= 'A';
            } else if (value >= 'a' && value <= 'z') {
                value = value - 'a' + 26;
            } else if (value >= '0' && value <= '9') {
                value = value - '0' + 52;
            } else if (value == '+') {
                value = 62;
            } else if (value == '/') {
                value = 63;
            } else {
                return null;
            }
            // Each symbol's 6 bits are shifted in from the right, so after the fourth symbol the
            // low 24 bits hold three bytes: "TWFu" gives 19, 22, 5, 46, which becomes 0x4D616E, or
            // "Man".
            accumulator = (byte) value | accumulator << 6;
            // charCount counts only non-whitespace symbols, so a group of four may span a line
            // break.
            if (charCount % 4 == 3) {
                sbiCrop[outputPosition++] = (byte) ((accumulator & 0xff0000) >> 16);
                sbiCrop[outputPosition++] = (byte) ((accumulator & 0xff00) >> 8);
                sbiCrop[outputPosition++] = (byte) (accumulator & 0xff);
            }
            charCount++;
        }
        // 3. 处理带 '=' 填充的最后一组
        if (padding > 0) {
            // Left-aligns the partial group as if the missing symbols were zero: "TWE=" leaves
            // 0x13584 in the accumulator, which shifts to 0x4D6100 and yields 0x4D 0x61 ("Ma").
            int shifted = accumulator << padding * 6;
            sbiCrop[outputPosition++] = (byte) ((shifted & 0xff0000) >> 16);
            // One '=' means 3 symbols and 2 bytes; two '=' means 2 symbols and only the first
            // byte.
            if (padding == 1)
                sbiCrop[outputPosition++] = (byte) ((shifted & 0xff00) >> 8);
        }
        // Copies out only the bytes actually written, since nLen can exceed them.
        byte[] bReturn = new byte[outputPosition];
        System.arraycopy(sbiCrop, 0, bReturn, 0, outputPosition);
        return bReturn;
    }

    /**
     * 此函数实现 byte[]数据到 base64数据转换，每 76 个字符插入一个换行符。
     * 每三个字节(24位)拆分成 4 组 6 位，用base64的码表表示。
     * @param gtSrc   需要编码的数据
     * @param charset 生成字符串所用的字符集
     * @return base64 字符串
     * @throws UnsupportedEncodingException
     */
    public static String encodeToString(byte gtSrc[], String charset) throws UnsupportedEncodingException {
        // 1.预处理 计算 需要处理的组 和 按24位为单位bit，每次读取3个字节的对于好处理。故可计算是否有不足3个字节的。
        int inputLength = gtSrc.length;
        int outputLength = (inputLength * 4) / 3;
        byte[] buff = new byte[outputLength + (outputLength / 76 + 3)];
        int outputBuffPosition = 0;
        // The largest multiple of 3 not above inputLength; the bytes after it are handled by the
        // switch.
        int bufferRestLength = inputLength - inputLength % 3;
        int lineLength = 0;
        // 2. 每3个字节处理一次，转换成4个base64字节。
        for (int i = 0; i < bufferRestLength; i += 3) {
            // Masking with 0xfc, or with 0xFF before shifting, drops the sign extension of
            // negative bytes, so every index stays in 0..63.
            buff[outputBuffPosition++] = ALPHABET[(0xfc & gtSrc[i]) >> 2];
            buff[outputBuffPosition++] = ALPHABET[((0x3 & gtSrc[i]) << 4) | ((gtSrc[i + 1] & 0xFF) >> 4)];
            buff[outputBuffPosition++] = ALPHABET[((gtSrc[i + 1] & 0xF) << 2) | ((gtSrc[i + 2] & 0xFF) >> 6)];
            buff[outputBuffPosition++] = ALPHABET[gtSrc[i + 2] & 0x3F];
            // lineLength counts the newlines already inserted, so the difference is the number of
            // encoded characters, and a '\n' (10) follows every 76 of them.
            if ((outputBuffPosition - lineLength) % 76 == 0 && outputBuffPosition != 0) {
                buff[outputBuffPosition++] = 10;
                lineLength++;
            }
        }
        // 3. 追加或后续处理后续的字节
        switch (inputLength % 3) {
            // Remainder 0 needs no padding.
            default:
                break;

            // One leftover byte gives two symbols followed by "==" (61 is '=').
            case 1: // '\001'
                buff[outputBuffPosition++] = ALPHABET[(0xfc & gtSrc[bufferRestLength]) >> 2];
                buff[outputBuffPosition++] = ALPHABET[(0x3 & gtSrc[bufferRestLength]) << 4];
                buff[outputBuffPosition++] = 61;
                buff[outputBuffPosition++] = 61;
                break;

            case 2: // '\002'
                // Two leftover bytes give three symbols and one '=': 0x4D 0x61 become 19, 22, 4,
                // which encode as "TWE=".
                buff[outputBuffPosition++] = ALPHABET[(0xfc & gtSrc[bufferRestLength]) >> 2];
                buff[outputBuffPosition++] = ALPHABET[(0x3 & gtSrc[bufferRestLength]) << 4 | ((gtSrc[bufferRestLength + 1] & 0xFF) >> 4)];
                buff[outputBuffPosition++] = ALPHABET[(0xf & gtSrc[bufferRestLength + 1]) << 2];
                buff[outputBuffPosition++] = 61;
                break;
        }
        return new String(buff, 0, outputBuffPosition, charset);
    }
}
