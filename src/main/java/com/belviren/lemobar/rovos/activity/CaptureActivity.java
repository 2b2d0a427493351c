/*
 * Hosts a QR scanning fragment and returns the decoded text to the caller as the extra
 * "scan_back_result" with RESULT_OK. The fragment is built with its callbacks in the task's
 * background step and attached to content_container afterwards. The album menu picks an image,
 * which comes back as request 10 and is decoded by CodeAnalyzer with the same outcomes as a live
 * scan. A failed decode shows a toast and restarts the preview five seconds later through a
 * main-thread handler, and onDestroy cancels any restart still pending.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ToolbarBinding2;
import image.ImageUtil;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.commonlib.util.WindowUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.zxinglib.activity.CaptureActivity2;
import com.belviren.lemobar.zxinglib.activity.CodeAnalyzer;

public final class CaptureActivity extends BaseActivity<ToolbarBinding2> {

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private CaptureActivity2 scanFragment;
    /**
     * Bound to the main looper, so the delayed restart runs on the UI thread.
     */
    private final Handler restartHandler = new Handler(Looper.getMainLooper());
    /**
     * Held as one instance, so removeCallbacks in onDestroy can cancel every pending restart
     * posted with it.
     */
    private final Runnable restartRunnable = this::restartScan;
    /**
     * Used by the live scan fragment and by the album path's exception handler; success ends the
     * screen, failure toasts and schedules a preview restart.
     */
    private final CodeAnalyzer.AnalyzeCallback scanCallback = new CodeAnalyzer.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast("解析图片二维码失败，换个图试试");
            scheduleRestartScan();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWithResult(result);
        }
    };

    @Override
    public ToolbarBinding2 createBinding() {
        return ToolbarBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("CaptureActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.toolbar;
                titleView = binding.titleText;

                setSupportActionBar(toolbar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
                titleView.setText(R.string.scan_add_device);
            }

            @Override
            public Integer doInBackground(Object... objects) {
                // scanFragment is set here but attached only in onPostExecute, and restartScan
                // depends on it being set.
                scanFragment = new CaptureActivity2();
                scanFragment.setAnalyzeCallback(scanCallback);
                // A non-null error from camera start-up is shown as a toast and logged; null is
                // ignored.
                scanFragment.setCameraInitCallback(e -> {
                    if (e != null) {
                        ToastUtils.showToast(R.string.msg_camera_framework_bug);
                        Log.e("TAG", "callBack: ", e);
                    }
                });
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_container, scanFragment).commit();
                WindowUtils.applyWindowMode(CaptureActivity.this, 3, false);
            }
        });
    }

    /**
     * Runs 5000 ms after a failed decode, through restartRunnable.
     */
    private void restartScan() {
        scanFragment.restartPreview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10, the album pick, is handled; a cancelled pick or a missing data intent
        // does nothing.
        if (requestCode == 10) {
            if (RESULT_OK == resultCode && data != null) {
                Uri imgUri = data.getData();
                // Exceptions from loading or decoding the image are printed, a toast shows and the
                // preview restarts after a delay; the screen stays open.
                try {
                    CodeAnalyzer.analyzeBitmap(ImageUtil.getBitmapFromUri(this, imgUri), new CodeAnalyzer.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeFailed() {
                            ToastUtils.showToast("解析图片二维码失败，换个图试试");
                            scheduleRestartScan();
                        }

                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            finishWithResult(result);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    scanCallback.onAnalyzeFailed();
                }
            }
        }
    }

    /**
     * Returns the decoded text to the caller and closes; both the live and album paths end here on
     * success.
     */
    private void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("scan_back_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each failure posts another delayed restart; removeCallbacks in onDestroy removes all of them
     * together.
     */
    public void scheduleRestartScan() {
        restartHandler.postDelayed(restartRunnable, 5000);
    }

    @Override
    public void onDestroy() {
        // Cancels pending restarts before the activity is torn down.
        restartHandler.removeCallbacks(restartRunnable);
        super.onDestroy();
    }

    /** The album action picks an image; its result comes back as request 10. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.capture_album, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back and the album item opens an image picker with request code 10; super is
        // still called for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_album) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 10);
        }

        return super.onOptionsItemSelected(item);
    }
}
