package com.valvanex.udp;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class AesCipher provide encrypt/ decrypt functions.
 */
public class AesCipher {
    /**
     * encrypt function.
     *
     * @param src  source bytes.
     * @param key  the key, the length of key must be 16.
     * @param ivps the used iv bytes， the length of ivps must be 16 bytes.
     * @return encrypted bytes or null.
     * @throws Exception when encryption fails.
     */
    public static byte[] encrypt(byte[] src, byte[] key, byte[] ivps) throws Exception {
        // the key is null.
        if (key == null) {
            // A null or wrong-length key yields null instead of an exception. Any cipher failure
            // during encryption is thrown.
            return null;
        }

        // the length of key must be 16.
        if (key.length != 16) {
            return null;
        }

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivps));

        byte[] encrypted = cipher.doFinal(src);

        return encrypted;
    }

    /**
     * decrypt function.
     *
     * @param enc  encrypted bytes
     * @param key  the key, the length of key must be 16.
     * @param ivps the used iv bytes， the length of ivps must be 16 bytes.
     * @return decrypted bytes or null.
     * @throws Exception never in practice, errors yield null.
     */
    public static byte[] decrypt(byte[] enc, byte[] key, byte[] ivps) throws Exception {
        // the key is null.
        if (key == null) {
            return null;
        }

        // Every failure inside, including a wrong-length IV or input, returns null rather than
        // throwing.
        try {
            // the length of key must be 16.
            if (key.length != 16) {
                return null;
            }

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            // The PKCS5 padding added by encrypt is removed. enc must be a multiple of 16 bytes.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivps));

            byte[] decrypted = cipher.doFinal(enc);

            return decrypted;

        } catch (Exception e) {
            return null;
        }
    }

}
