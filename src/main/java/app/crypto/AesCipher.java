/*
 * Encrypts and decrypts byte arrays with AES using a fixed key, an optional IV and a
 * transformation string. The full constructor stores those three values, then builds one
 * encrypt-mode and one decrypt-mode Cipher from them. The shorter constructors pass a null IV with
 * ECB, a null IV with a caller's transformation, or an IV with CBC. encrypt and decrypt each run
 * one doFinal on their prebuilt Cipher and rethrow checked crypto errors as
 * IllegalArgumentException.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements ByteTransform {
    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private final byte[] key;
    private final byte[] iv;
    private final String transformation;
    private final Cipher encryptor;
    private final Cipher decryptor;

    public AesCipher(byte[] key) {
        this(key, null, DEFAULT_TRANSFORMATION);
    }

    /**
     * A null iv initialises with the key alone, which throws InvalidKeyException for modes such as
     * CBC that need an IV to decrypt. That exception reaches the constructor as
     * IllegalArgumentException.
     */
    private Cipher createDecryptor() {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // AES accepts keys of 16, 24 or 32 bytes; any other length fails init with
            // InvalidKeyException.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            if (iv == null) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            } else {
                // With CBC the IV must be 16 bytes, and an IV given with an ECB transformation is
                // rejected with InvalidAlgorithmParameterException.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException("Unable to initialise AES decryptor", e);
        }
    }

    private Cipher createEncryptor() {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            if (iv == null) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException("Unable to initialise AES encryptor", e);
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            // doFinal resets the Cipher to its initialised state, so every call reuses the same
            // key and IV. With PKCS5Padding, output is the input padded to the next 16-byte
            // boundary, always adding at least one byte: 20 bytes become 32, 16 become 32, and 0
            // become 16.
            return encryptor.doFinal(data);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            throw new IllegalArgumentException("AES encryption failed", e);
        }
    }

    /**
     * Not declared by ByteTransform, so callers need the AesCipher type. Input whose length is not
     * a multiple of 16 raises IllegalBlockSizeException, and a wrong key or altered data typically
     * gives BadPaddingException.
     */
    public byte[] decrypt(byte[] data) {
        try {
            return this.decryptor.doFinal(data);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            throw new IllegalArgumentException("AES decryption failed", e);
        }
    }

    public AesCipher(byte[] key, String transformation) {
        this(key, null, transformation);
    }

    public AesCipher(byte[] key, byte[] iv) {
        this(key, iv, "AES/CBC/PKCS5Padding");
    }

    public AesCipher(byte[] key, byte[] iv, String transformation) {
        this.key = key;
        this.iv = iv;
        this.transformation = transformation;
        // The fields must be set before these calls, because both factory methods read key, iv and
        // transformation. Each direction's Cipher is shared by every later call, so calls on one
        // instance must not overlap across threads.
        encryptor = createEncryptor();
        decryptor = createDecryptor();
    }
}
