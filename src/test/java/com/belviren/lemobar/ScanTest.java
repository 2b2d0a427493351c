package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belviren.lemobar.rovos.activity.CaptureActivity;
import com.belviren.lemobar.zxinglib.activity.CaptureActivity2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import app.barcode.BarcodeWriterBase;
import app.barcode.CodabarWriter;

/** W11, W14, W15: scanning a device's QR code (an image picked by the album action, or a preview frame), two codes in one image, Codabar. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static final String PICK_FAILED = "解析图片二维码失败，换个图试试";

    @Before
    public void setUp() throws Exception {
        Hosts.start();
    }

    /** ARGB pixels of a w x h picture holding a QR code of each text, side by side (none for no text). */
    private static int[] qrPixels(int w, int h, String... texts) throws Exception {
        int[] px = new int[w * h];
        Arrays.fill(px, 0xFFFFFFFF);
        int side = w / Math.max(1, texts.length);
        for (int n = 0; n < texts.length; n++) {
            BitMatrix m = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, side, Math.min(side, h));
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    px[y * w + n * side + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
        }
        return px;
    }

    private static CaptureActivity openScanner() {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Hosts.waitFor(() -> scan.getSupportFragmentManager().getFragments().size() == 1
                && scan.getSupportFragmentManager().getFragments().get(0).getView() != null);
        return scan;
    }

    /** Tells the preview's SurfaceView that its surface exists, as the window does on a device. */
    private static CaptureActivity2 surfaceReady(CaptureActivity scan) {
        CaptureActivity2 preview = (CaptureActivity2) scan.getSupportFragmentManager().getFragments().get(0);
        SurfaceView surface = (SurfaceView) ((ViewGroup) preview.getView()).getChildAt(0);
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        return preview;
    }

    private static void pick(CaptureActivity scan, String... texts) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(qrPixels(360, 360, texts), 360, 360, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the toolbar's album action starts the picker for request 10
        Hosts.waitFor(() -> scan.binding.toolbar.getMenu().findItem(R.id.menu_album) != null);
        scan.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_album, 0);
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(10, picker.requestCode);
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void w11_pickedQrImageReturnsTheSerial() throws Exception {
        CaptureActivity scan = openScanner();
        pick(scan, "SN-0001");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SN-0001", shadowOf(scan).getResultIntent().getStringExtra("scan_back_result"));
    }

    @Test
    public void w11_pickedImageWithoutCodeShowsTheFailureToast() throws Exception {
        CaptureActivity scan = openScanner();
        pick(scan);
        assertEquals(PICK_FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void w11_previewFrameWithQrReturnsTheSerial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity scan = openScanner();
        CaptureActivity2 preview = surfaceReady(scan);
        // The overlay draws its frame, mask and laser over the preview (no label text set).
        ((ViewGroup) preview.getView()).getChildAt(1).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Field f = CaptureActivity2.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(preview);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int[] px = qrPixels(size.width, size.height, "SN-0002");
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < px.length; i++) {
            nv21[i] = (byte) (px[i] & 0xFF);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        Hosts.waitFor(scan::isFinishing);
        assertEquals("SN-0002", shadowOf(scan).getResultIntent().getStringExtra("scan_back_result"));
    }

    @Test
    public void w11_refusedCameraShowsTheCameraToast() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CaptureActivity scan = openScanner();
        surfaceReady(scan);
        ShadowActivity.PermissionsRequest req = shadowOf(scan).getLastRequestedPermission();
        scan.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Hosts.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(scan.getString(R.string.msg_camera_framework_bug), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void w14_twoQrCodesSideBySideAreBothFound() throws Exception {
        // The project's copies shadow zxing's same-named classes: they are what QRCodeMultiReader runs.
        assertFalse(getClass().getClassLoader()
                .getResource("com/google/zxing/multi/qrcode/detector/MultiFinderPatternFinder.class").toString().contains(".jar"));
        int[] px = qrPixels(600, 300, "SN-0101", "SN-0102");
        Result[] found = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 300, px))));
        HashSet<String> texts = new HashSet<>();
        for (Result r : found) {
            texts.add(r.getText());
        }
        assertEquals(new HashSet<>(Arrays.asList("SN-0101", "SN-0102")), texts);
    }

    @Test
    public void w15_codabarMatchesZxingAndTheWriterBaseMarginIsTheGuardLength() throws Exception {
        for (String s : new String[] {"", "5", "A12B", "t-$:/.+n", "c0123456789d", "*12e", "12.34", "D9D"}) {
            assertArrayEquals(s, new CodaBarWriter().encode(s), new CodabarWriter().encode(s));
        }
        BarcodeWriterBase bars = new BarcodeWriterBase() {
            @Override
            public boolean[] encode(String contents) {
                return new boolean[] {true, false, true};
            }
        };
        // zxing renders the code's 3 modules plus the margin, split over both sides.
        assertEquals(3 + 3, bars.encode("x", BarcodeFormat.EAN_8, 0, 1).getWidth());
    }
}
