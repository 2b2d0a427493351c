package com.belviren.lemobar.zxinglib.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belviren.reslib.ui.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Live scanner: the back camera's preview (android.hardware.Camera) under a ViewfinderView, each
 * preview frame decoded with zxing until a code is read.
 * <ul>
 * <li>A read code goes to {@link CodeAnalyzer.AnalyzeCallback#onAnalyzeSuccess} (the picture is null
 * for live frames) and decoding pauses.</li>
 * <li>A code that is found but cannot be read goes to onAnalyzeFailed and decoding pauses.</li>
 * <li>{@link #restartPreview()} resumes decoding.</li>
 * <li>The camera-init callback gets null once the preview runs, or the exception when the camera
 * cannot be opened or its permission is refused.</li>
 * </ul>
 */
public class CaptureActivity2 extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CameraInitCallback {
        void callBack(Exception e);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    private CodeAnalyzer.AnalyzeCallback analyzeCallback;
    private CameraInitCallback cameraInitCallback;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private Camera camera;
    private ExecutorService decoder;
    private boolean surfaceReady;
    private boolean paused;
    private boolean permissionAsked;

    public void setAnalyzeCallback(CodeAnalyzer.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallback(CameraInitCallback cameraInitCallback) {
        this.cameraInitCallback = cameraInitCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        viewfinderView = new ViewfinderView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> viewfinderView.setFrame(frameRect(r - l, b - t)));
        surfaceView.getHolder().addCallback(this);
        return root;
    }

    /** The scan frame: innerWidth x innerHeight, centred across, innerMarginTop from the top (centred when unset). */
    private Rect frameRect(int width, int height) {
        int w = Math.min(viewfinderView.getInnerWidth(), width);
        int h = Math.min(viewfinderView.getInnerHeight(), height);
        int left = (width - w) / 2;
        int top = viewfinderView.getInnerMarginTop() >= 0 ? viewfinderView.getInnerMarginTop() : (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void onResume() {
        super.onResume();
        decoder = Executors.newSingleThreadExecutor();
        if (surfaceReady) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        decoder.shutdownNow();
        super.onPause();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (isResumed()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    /** Starts decoding again after a result or a failure; opens the camera if it is closed. */
    public void restartPreview() {
        paused = false;
        if (camera == null) {
            if (surfaceReady && isResumed()) {
                openCamera();
            }
            return;
        }
        camera.startPreview();
        requestFrame();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                permissionLauncher.launch(Manifest.permission.CAMERA);
            }
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            paused = false;
            requestFrame();
            report(null);
        } catch (Exception e) {
            closeCamera();
            report(e);
        }
    }

    private void onPermissionResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            if (surfaceReady && isResumed()) {
                openCamera();
            }
        } else {
            report(new SecurityException("camera permission refused"));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void report(Exception e) {
        if (cameraInitCallback != null) {
            cameraInitCallback.callBack(e);
        }
    }

    private void requestFrame() {
        if (camera != null && !paused) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null || camera == null || decoder.isShutdown()) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decoder.execute(() -> {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                Result result = CodeAnalyzer.newReader().decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                mainHandler.post(() -> onDecoded(result.getText()));
            } catch (NotFoundException e) {
                mainHandler.post(this::requestFrame);
            } catch (Exception e) {
                mainHandler.post(this::onDecodeFailed);
            }
        });
    }

    private void onDecoded(String text) {
        if (camera == null || paused) {
            return;
        }
        paused = true;
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(null, text);
        }
    }

    private void onDecodeFailed() {
        if (camera == null || paused) {
            return;
        }
        paused = true;
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
