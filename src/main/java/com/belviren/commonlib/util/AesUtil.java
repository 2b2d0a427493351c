package com.belviren.commonlib.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static final String AES_CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String AES_ALGORITHM = "AES";
    private static final String HEX_CHARS = "0123456789ABCDEF";

    public static byte[] md5(byte raw[]) throws Exception {
        MessageDigest hash = MessageDigest.getInstance("MD5");
        hash.update(raw, 0, raw.length);
        return hash.digest();
    }

    private static void appendHexByte(StringBuffer buf, byte byteValue) {
        buf.append(HEX_CHARS.charAt((byteValue >> 4) & 0x000F));
        buf.append(HEX_CHARS.charAt(byteValue & 0x000F));
    }

    /**
     * 解密十六进制字符串，解密算法AES-128-ECB，密钥为 key 的 MD5 摘要
     * @param key :秘钥
     * @param encrypted :待解密数据(十六进制字符串)
     * @return : 返回解密后的数据
     */
    public static String decryptEcbHex(String key, String encrypted) throws Exception {
        byte[] bData = decryptEcb(md5(key.getBytes()), hexToBytes(encrypted));
        String result = new String(bData);
        return result;
    }

    /**
     * @param iv        : iv 向量
     * @param key       : 密钥
     * @param encrypted : 待解密数据
     * @return 返回解密后的数据
     * @throws Exception
     */
    public static byte[] decryptCbc(String iv, String key, byte[] encrypted) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CBC_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(encrypted);
    }

    /**
     * @param raw       : 秘钥
     * @param encrypted : 待解密数据
     * @return 解密后数据
     * @throws Exception
     */
    public static byte[] decryptEcb(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * 加密普通字符串，加密算法AES-128-ECB，密钥为 key 的 MD5 摘要
     * @param key :秘钥
     * @param cleartext :待加密数据（普通字符串）
     * @return : 加密后的十六进制字符串
     * @throws Exception
     */
    public static String encryptEcbHex(String key, String cleartext) throws Exception {
        byte[] bData = encryptEcb(md5(key.getBytes()), cleartext.getBytes());
        String result = bytesToHex(bData);
        return result;
    }

    /**
     * @param iv      : iv 向量
     * @param key     : 密钥
     * @param cleartext : 待加密数据
     * @return 返回加密后的数据
     * @throws Exception
     */
    public static byte[] encryptCbc(String iv, String key, byte[] cleartext) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CBC_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(cleartext);
    }

    /**
     * @param raw   : 秘钥
     * @param clear : 待加密数据
     * @return 加密后数据
     * @throws Exception
     */
    public static byte[] encryptEcb(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer
                    .parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 将byte[] 转换为十六进制字符串。
     * @param buf : 待转换的数据，为 null 时返回空字符串
     * @return : 返回十六进制字符串
     */
    public static String bytesToHex(byte[] buf) {
        if (null == buf)
            return "";

        StringBuffer strHex = new StringBuffer(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(strHex, buf[i]);
        }
        return strHex.toString();
    }
}
