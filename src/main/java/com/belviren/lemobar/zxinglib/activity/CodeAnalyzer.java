package com.belviren.lemobar.zxinglib.activity;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes QR and bar codes with zxing, from a picture or from camera preview luminance.
 */
public final class CodeAnalyzer {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    private CodeAnalyzer() {
    }

    /** Decodes a picture; the callback runs on the calling thread. A null picture fails. */
    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(new RGBLuminanceSource(width, height, pixels));
        }
        if (result != null) {
            callback.onAnalyzeSuccess(bitmap, result.getText());
        } else {
            callback.onAnalyzeFailed();
        }
    }

    /** The decoded code, or null when the source holds none that zxing can read. */
    static Result decode(LuminanceSource source) {
        try {
            return newReader().decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        }
    }

    static MultiFormatReader newReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.CODABAR));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return reader;
    }
}
