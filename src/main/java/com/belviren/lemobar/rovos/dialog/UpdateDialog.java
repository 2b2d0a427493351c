/*
 * Shows an update prompt whose confirm button asks for storage permissions through RxPermissions
 * and, once they are granted, starts an APK download through ApkDownloader with a listener that
 * the dialog owns. The listener posts progress, error and completion to the main thread.
 * Completion restores the buttons and starts installation of the file name fixed when the download
 * began. The isForce flag decides whether the close button is shown and is passed negated to
 * BaseDialog. Public methods let callers switch the body and footer between content, gif,
 * update-button and close-only layouts.
 */
package com.belviren.lemobar.rovos.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.ui.binding.GifLoadingPanelBinding;
import app.util.AppConstants;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.BaseDialog;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.ApkDownloader;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.reslib.ui.GifImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import download.FileDownloadListener;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 下载新版本的信息弹窗
 */
public final class UpdateDialog extends BaseDialog<GifLoadingPanelBinding> {

    /**
     * Created only when the constructor's context is an AppCompatActivity; while it is null,
     * tapping confirm does nothing.
     */
    private RxPermissions permissions;
    /**
     * Holds the latest permission subscription so cancelPermissionRequest can dispose it; each
     * confirm tap replaces the previous one.
     */
    private Disposable permissionDisposable;
    private final AppCompatTextView titleView;
    private final AppCompatTextView confirmButton;
    private final AppCompatTextView closeButton;
    private final LinearLayout contentLayout;
    private final AppCompatTextView contentCenter;
    private final AppCompatTextView contentStart;
    /*二级列表内容布局*/
    private final LinearLayout twoLevelLayout;
    private final NestedScrollView twoLevelScroll;
    private final AppCompatTextView twoLevelTitle;
    private final AppCompatTextView twoLevelContent;
    private final GifImageView gifView;
    private final View statusView;
    private final ProgressBar progressBar;
    /**
     * When true, the close button is hidden at construction and whenever the listener calls
     * showUpdateButton after a download ends.
     */
    private final boolean isForce;
    /**
     * Built in startDownload from the bean version and read by onDownloadComplete to install the
     * file; it stays null while no download has been started.
     */
    private String apkName;
    /**
     * Progress, error and completion are re-posted to the main thread before any view is touched,
     * while start changes the confirm button directly on the calling thread.
     */
    private final FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        public void onProgress(int progress) {
            ThreadHelper.postToMain(() -> onProgressUpdate(progress));
        }

        @Override
        public void onError(int errorCode) {
            ThreadHelper.postToMain(() -> onDownloadError(errorCode));
        }

        @Override
        public void complete() {
            ThreadHelper.postToMain(this::onDownloadComplete);
        }

        @Override
        public void start() {
            // Confirm stays disabled from here until showUpdateButton re-enables it, which happens
            // only on completion or on error 100002.
            confirmButton.setEnabled(false);
        }

        private void onProgressUpdate(int progress) {
            progressBar.setProgress(progress);
        }

        private void onDownloadComplete() {
            showUpdateButton(isForce);
            // Installs by apkName, so this depends on startDownload having set the name before the
            // download began.
            ActivityLauncher.installApk(apkName);
            confirmButton.setText(R.string.install_hint);
            // Sets the bar to its maximum of 100, whatever value the last progress callback
            // reported.
            progressBar.setProgress(100);
        }

        private void onDownloadError(int errorCode) {
            // Only error code 100002 restores the buttons, relabels confirm and shows the failure
            // toast; any other code leaves the dialog in its updating state with confirm disabled.
            if (errorCode == 100002) {
                showUpdateButton(isForce);
                confirmButton.setText(R.string.app_start_download);
                ToastUtils.showToast(R.string.download_fail);
            }
        }
    };

    public UpdateDialog(Context context, int themeResId, UpdateBean bean, boolean isForce) {
        // The third BaseDialog argument is the negation of isForce, so a forced update passes
        // false.
        super(context, themeResId, !isForce);
        this.isForce = isForce;
        confirmButton = binding.seventhLabel;
        closeButton = binding.thirdLabel;
        contentLayout = binding.actionRow;
        contentCenter = binding.fifthLabel;
        contentStart = binding.sixthLabel;
        statusView = binding.dividerView;
        progressBar = binding.progressBar;
        titleView = binding.fourthLabel;
        twoLevelLayout = binding.contentLayout;
        twoLevelScroll = binding.scrollView;
        twoLevelTitle = binding.secondLabel;
        twoLevelContent = binding.firstLabel;
        gifView = binding.gifView;
        gifView.setMovieResource(R.drawable.update_download);
        // With a maximum of 100, a progress callback of 50 fills half the bar.
        progressBar.setMax(100);
        // The show listener turns off cancel-on-outside-touch each time the dialog is shown.
        setOnShowListener(this::onDialogShow);
        if(isForce){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }
        if (context instanceof AppCompatActivity) {
            permissions = new RxPermissions((AppCompatActivity) context);
        }
        // The bean captured here is the one that is downloaded on every later tap of confirm.
        confirmButton.setOnClickListener(v -> requestPermissionAndDownload(bean, v));
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * 监听展示事件，设置相关配置
     */
    private void onDialogShow(DialogInterface dialogInterface) {
        setCanceledOnTouchOutside(false);
    }

    /**
     * 申请文件读写权限，申请通过时下载新版文件
     */
    private void requestPermissionAndDownload(UpdateBean bean, View view) {
        if (permissions != null) {
            // RxPermissions emits a single Boolean, which is true only when every requested
            // storage permission is granted.
            permissionDisposable = permissions.request(AppConstants.storagePermissions)
                    .subscribe(aBoolean -> startDownload(bean, aBoolean));
        }
    }

    /**
     * 文件读写权限申请通过时下载新版文件
     */
    private void startDownload(UpdateBean bean, Boolean aBoolean) throws Throwable {
        // On grant, the close button is hidden and confirm is disabled before the download is
        // requested.
        if (aBoolean) {
            setUpdatingState();
            confirmButton.setText(R.string.updating);
            // With a null bean the dialog still enters the updating state, but no download starts,
            // so no listener callback will restore the buttons.
            if (bean != null) {
                // For version 2.3.1 this gives lemoBar2.3.1.apk, the same name that is later
                // handed to installApk.
                apkName = "lemoBar" + bean.getVersion() +".apk";
                ApkDownloader.getInstance().downloadApk(bean.getVersion(), bean.getUrl(), bean.getSize(), downloadListener);
            }
        } else {
            // On denial, confirm is re-enabled and selected so the user can request permission
            // again.
            confirmButton.setEnabled(true);
            confirmButton.setSelected(true);
            ToastUtils.showToast(R.string.cannot_file);
        }
    }

    /**
     * 取消点击关闭弹窗
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 隐藏进度相关视图
     */
    public void hideProgress() {
        // Hides the gif, the bar and the status view together; unlike showUpdateButton, it leaves
        // both buttons untouched.
        gifView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * 获取按钮的状态组件
     * @return View
     */
    public View getStatusView() {
        return statusView;
    }

    /**
     * 获取进度条
     * @return ProgressBar
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * 获取取消按钮
     * @return AppCompatTextView
     */
    public AppCompatTextView getCloseButton() {
        return closeButton;
    }

    /**
     * 获取确认按钮
     * @return AppCompatTextView
     */
    public AppCompatTextView getConfirmButton() {
        return confirmButton;
    }

    @Override
    public GifLoadingPanelBinding createBinding() {
        return GifLoadingPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * Disposes the last permission subscription, if one exists, so a result that arrives
     * afterwards never reaches startDownload.
     */
    public void cancelPermissionRequest() {
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }

    /**
     * 只展示关闭按钮
     */
    public void showCloseOnly() {
        // Leaves only the close button, relabelled with R.string.close, and removes confirm from
        // the layout.
        statusView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setText(R.string.close);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * 展示图片信息
     */
    public void showGifState() {
        // Shows the gif while hiding the bar and the status view; the buttons are not changed.
        gifView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * 更新内容信息
     * @param title 标题
     * @param isCenter 内容是否居中
     * @param content 内容
     */
    public void showContent(String title, boolean isCenter, String content, String twoLevelTitle, String twoLevelContent) {
        titleView.setText(title);
        // Non-empty content takes precedence: the two-level section is hidden, and isCenter picks
        // which of the two text views shows the content.
        if (!TextUtils.isEmpty(content)) {
            twoLevelLayout.setVisibility(View.GONE);
            twoLevelScroll.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (isCenter) {
                contentCenter.setVisibility(View.VISIBLE);
                contentCenter.setText(content);
                contentStart.setVisibility(View.GONE);
            } else {
                contentStart.setVisibility(View.VISIBLE);
                contentStart.setText(content);
                contentCenter.setVisibility(View.GONE);
            }
        } else {
            // The two-level section appears only when both its title and its content are
            // non-empty; otherwise every body section is hidden and only the title remains.
            if (!TextUtils.isEmpty(twoLevelTitle) && !TextUtils.isEmpty(twoLevelContent)) {
                twoLevelLayout.setVisibility(View.VISIBLE);
                twoLevelScroll.setVisibility(View.VISIBLE);
                this.twoLevelTitle.setText(twoLevelTitle);
                this.twoLevelContent.setText(twoLevelContent);
            } else {
                twoLevelLayout.setVisibility(View.GONE);
                twoLevelScroll.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 展示更新按钮信息
     */
    public void showUpdateButton(boolean isForce) {
        // The parameter shadows the field; the listener passes the field, so a forced update keeps
        // the close button hidden.
        if(isForce){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }
        // Hides the gif and the bar and brings confirm back enabled and selected, the same footer
        // used both before and after a download.
        gifView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(true);
        confirmButton.setSelected(true);
    }

    /**
     * 更新中的状态
     */
    public void setUpdatingState() {
        // Disabling and deselecting confirm here is undone only by showUpdateButton or by a
        // permission denial.
        closeButton.setVisibility(View.GONE);
        confirmButton.setEnabled(false);
        confirmButton.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returns false without calling super, so the dialog's default key-down handling, which
        // begins back-key tracking, is skipped.
        return false;
    }
}
