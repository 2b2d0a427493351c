package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belviren.commonlib.util.AesUtil;
import com.belviren.commonlib.util.Base64Codec;
import com.belviren.commonlib.util.ByteUtils;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.lemobar.tool.util.AppUtils;
import com.belviren.lemobar.tool.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** Issue 17: the shared library calls, on values whose right result is known independently. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private static byte[] hex(String s) {
        return ByteUtils.hexToBytes(s);
    }

    @Test
    public void base64MatchesRfc4648() throws Exception {
        String[][] vectors = {{"", ""}, {"f", "Zg=="}, {"fo", "Zm8="}, {"foo", "Zm9v"}, {"foob", "Zm9vYg=="}, {"fooba", "Zm9vYmE="}, {"foobar", "Zm9vYmFy"}};
        for (String[] v : vectors) {
            assertEquals(v[1], Base64Codec.encodeToString(v[0].getBytes(StandardCharsets.US_ASCII), "US-ASCII"));
            assertEquals(v[0], new String(Base64Codec.decode(v[1].getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII));
        }
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        String encoded = Base64Codec.encodeToString(all, "US-ASCII");
        assertEquals(76, encoded.indexOf('\n'));
        assertEquals(Base64.getEncoder().encodeToString(all), encoded.replace("\n", ""));
        assertArrayEquals(all, Base64Codec.decode(encoded.getBytes(StandardCharsets.US_ASCII)));
        assertNull(Base64Codec.decode("Zm9v*A==".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void byteUtilsConvertsBothWays() {
        byte[] bytes = {0x00, 0x7f, (byte) 0x80, (byte) 0xff};
        assertEquals("007F80FF", ByteUtils.bytesToHex(bytes));
        assertArrayEquals(bytes, ByteUtils.hexToBytes("007f80FF"));
        assertEquals("Hello", ByteUtils.hexToString("48656c6C6F"));
        assertEquals("\u00c8A", ByteUtils.bytesToString(new byte[]{(byte) 0xc8, 0x41}));
        assertEquals(255, ByteUtils.hexToInt("fF"));
        assertEquals(10, ByteUtils.binaryToInt("1010"));
        assertEquals("1000000000000001", ByteUtils.bytesToBinary((byte) 0x80, (byte) 0x01));
        assertEquals("48 69", ByteUtils.stringToHexSpaced("Hi"));
        assertArrayEquals(hex("12345678"), ByteUtils.intToBytesBigEndian(0x12345678));
        assertArrayEquals(hex("78563412"), ByteUtils.intToBytes(0x12345678, ByteOrder.LITTLE_ENDIAN));
        assertArrayEquals(hex("12345678"), ByteUtils.intToBytes(0x12345678, ByteOrder.BIG_ENDIAN));
        assertEquals(0x87654321, ByteUtils.readIntLittleEndian(ByteUtils.intToBytesLittleEndian(0x87654321), 0));
        assertEquals(0x87654321, ByteUtils.readIntBigEndian(ByteUtils.concat(new byte[]{9}, hex("87654321")), 1));
    }

    @Test
    public void aesMatchesNistVectors() throws Exception {
        // FIPS-197 appendix C.1 (AES-128, one block)
        byte[] key = hex("000102030405060708090a0b0c0d0e0f");
        byte[] plain = hex("00112233445566778899aabbccddeeff");
        byte[] cipher = hex("69c4e0d86a7b0430d8cdb78070b4c55a");
        assertArrayEquals(cipher, Arrays.copyOf(AesUtil.encryptEcb(key, plain), 16));
        assertArrayEquals(plain, AesUtil.decryptEcb(key, AesUtil.encryptEcb(key, plain)));
        assertArrayEquals(cipher, Arrays.copyOf(new app.crypto.AesCipher(key).encrypt(plain), 16));
        assertArrayEquals(plain, new app.crypto.AesCipher(key).decrypt(new app.crypto.AesCipher(key).encrypt(plain)));
        // SP 800-38A F.2.1 (CBC-AES128, first block)
        byte[] cbcKey = hex("2b7e151628aed2a6abf7158809cf4f3c");
        byte[] iv = hex("000102030405060708090a0b0c0d0e0f");
        byte[] cbcPlain = hex("6bc1bee22e409f96e93d7e117393172a");
        byte[] cbcCipher = hex("7649abac8119b246cee98e9b12e9197d");
        assertArrayEquals(cbcCipher, Arrays.copyOf(com.valvanex.udp.AesCipher.encrypt(cbcPlain, cbcKey, iv), 16));
        assertArrayEquals(cbcPlain, com.valvanex.udp.AesCipher.decrypt(com.valvanex.udp.AesCipher.encrypt(cbcPlain, cbcKey, iv), cbcKey, iv));
        assertNull(com.valvanex.udp.AesCipher.encrypt(cbcPlain, new byte[8], iv));
        assertArrayEquals(cbcCipher, Arrays.copyOf(new app.crypto.AesCipher(cbcKey, iv).encrypt(cbcPlain), 16));
        // string keys: round trips
        byte[] text = "按摩椅 hello".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(text, AesUtil.decryptCbc("abcdef1234567890", "1234567890abcdef", AesUtil.encryptCbc("abcdef1234567890", "1234567890abcdef", text)));
        String hexText = AesUtil.encryptEcbHex("secret", "hello");
        assertTrue(hexText.matches("[0-9A-F]{32}"));
        assertEquals("hello", AesUtil.decryptEcbHex("secret", hexText));
    }

    @Test
    public void datesCountKnownSpans() throws Exception {
        assertEquals(29, DateUtils.getDaysBetweenStrings("2024-02-01", "2024-03-01", "yyyy-MM-dd"));
        assertEquals(-366, DateUtils.getDaysBetweenStrings("2025-01-01", "2024-01-01", "yyyy-MM-dd"));
        assertEquals(0, DateUtils.getDaysBetweenStrings("2024-01-01", "not a date", "yyyy-MM-dd"));
        assertEquals(365, DateUtils.getDaysBetween(DateUtils.parseDate("2023-01-01", "yyyy-MM-dd"), DateUtils.parseDate("2024-01-01", "yyyy-MM-dd")));
        assertEquals(29, DateUtils.getDaysInMonth(2000, 2));
        assertEquals(28, DateUtils.getDaysInMonth(1900, 2));
        assertEquals(31, DateUtils.getDaysInMonth(2023, 12));
        // 1 h 2 min 3 s
        assertEquals("62:03", DateUtils.formatDuration(3723000, DateUtils.FORMAT_1));
        assertEquals("01:02:03", DateUtils.formatDuration(3723000, 0));
        assertEquals("01 : 02 : 03", AppUtils.formatDuration(3723000));
        assertEquals("01小时01分钟", DateUtils.formatHoursMinutesChinese(90061));
    }

    @Test
    public void appUtilsReadTheInstalledApp() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1.0.0", AppUtils.getVersionName(context));
        assertEquals("com.belviren.lemobar", AppUtils.getAppPackageName(context));
        assertTrue(AppUtils.isPackageInstalled("com.belviren.lemobar"));
        assertFalse(AppUtils.isPackageInstalled("com.example.none"));
        assertEquals("07", AppUtils.toStringMultiDigit(7));
    }

    @Test
    public void countDownPausesResumesAndCancels() {
        List<Long> ticks = new ArrayList<>();
        int[] finished = {0};
        CountDownTimer2 timer = new CountDownTimer2(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        };
        timer.start();
        Hosts.advance(4000);
        assertEquals(Arrays.asList(10000L, 9000L, 8000L, 7000L, 6000L), ticks);
        timer.pause();
        Hosts.advance(500);
        timer.start();
        Hosts.advance(5999);
        assertEquals(0, finished[0]);
        assertEquals(Arrays.asList(6000L, 5000L, 4000L, 3000L, 2000L, 1000L), ticks.subList(5, ticks.size()));
        Hosts.advance(1);
        assertEquals(1, finished[0]);
        assertFalse(timer.isRunning());
        // finished after a pause, or paused then cancelled: the next start runs the full time again
        ticks.clear();
        timer.start();
        Hosts.advance(3000);
        assertEquals(10000L, (long) ticks.get(0));
        timer.pause();
        Hosts.advance(0);
        timer.cancel();
        timer.start();
        Hosts.advance(9999);
        assertEquals(1, finished[0]);
        Hosts.advance(1);
        assertEquals(2, finished[0]);
    }
}
