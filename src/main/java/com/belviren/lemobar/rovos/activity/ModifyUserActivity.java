/*
 * Lets the signed-in user edit their nickname, sex, birthday and avatar, then save them to the
 * server. onCreate runs a three-step task: it registers for bus events, loads the cached UserInfo
 * and the photo and crop file locations, then binds the views and wires the clicks; the later
 * handlers rely on the fields it sets. An avatar pick goes from album or camera to a crop into
 * cropFile, then to uploadAvatar and onUploadResult, which keeps the returned URL in headImgUrl.
 * Sex and birthday picks are held in sex and birthdayText until the toolbar Save action copies
 * them and headImgUrl into userInfo and sends the profile. On success it updates UserManager,
 * posts a LoginState and finishes.
 */
package com.belviren.lemobar.rovos.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.ui.binding.ComposeBarBinding;
import app.login.LoginState;
import app.util.AppConfig;
import app.util.AppDirs;
import app.util.Logger;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.UserInfo;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.StringUtil;
import com.belviren.commonlib.util.PhoneInputFilter;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.dialog.ActionSheetDialog;
import com.belviren.lemobar.rovos.picker.DatePicker;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.rovos.util.FileUtil;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.belviren.lemobar.tool.util.DateUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Modify user information
 */
public final class ModifyUserActivity extends BaseActivity<ComposeBarBinding> implements View.OnClickListener {
    /**
     * Avatar
     */
    private RoundedImageView avatarView;

    /**
     * Edit nick name
     */
    private AppCompatEditText nickNameEdit;

    /**
     * Select sex
     */
    private AppCompatTextView sexText;

    /**
     * Select birthday
     */
    private AppCompatTextView birthdayText;

    /**
     * Avatar layout
     */
    private RelativeLayout avatarLayout;

    /**
     * Birthday layout
     */
    private RelativeLayout birthdayLayout;

    /**
     * Sex layout
     */
    private RelativeLayout sexLayout;

    /**
     * Loading dialog
     */
    private LoadingDialog loadingDialog;

    /**
     * Avatar dialog
     */
    private ActionSheetDialog avatarDialog;

    /**
     * Toolbar
     */
    private Toolbar toolbar;

    /**
     * Title
     */
    private AppCompatTextView titleText;

    /**
     * Nick name input filter
     */
    private final PhoneInputFilter inputFilter = new PhoneInputFilter();

    /**
     * Rx permission
     */
    private RxPermissions rxPermissions;

    /**
     * User
     */
    private UserInfo userInfo;

    /**
     * Photo file
     */
    private File photoFile;

    /**
     * Crop file
     */
    private File cropFile;

    /**
     * Head image url
     */
    private String headImgUrl;

    /**
     * Photo uri
     */
    private Uri photoUri;

    /**
     * Select sex，0--not， 1--boy, 2--girl
     */
    private int sex = 0;

    /**
     * The launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED; registering later, for example from a
     * click, would throw. The crop result feeds uploadAvatar.
     */
    private final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    /**
     * Album picks come back here and are forwarded to the crop launcher, so crop always runs after
     * album or camera.
     */
    private final ActivityResultLauncher<Intent> albumLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), this::onAlbumResult);
    /**
     * The camera writes into photoFile, so onCameraResult reads that file rather than the result
     * intent's data.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);

    /**
     * Supplies the view binding; the task in onCreate reads every view through binding, including
     * the nested itemInfo toolbar views.
     */
    @Override
    public ComposeBarBinding createBinding() {
        return ComposeBarBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three callbacks split setup: onPreExecute sets up the toolbar and bus,
        // doInBackground fills rxPermissions, userInfo, photoFile and cropFile, and onPostExecute
        // uses userInfo, so it depends on doInBackground having run first.
        TaskRunner.execute("ModifyUserActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                // The toolbar must be assigned before setSupportActionBar, which installs it as
                // the action bar that onCreateOptionsMenu later inflates the Save item into.
                toolbar = binding.itemInfo.toolbar;
                titleText = binding.itemInfo.titleView;
                //Eventing
                RxBus.get().register(ModifyUserActivity.this);
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                //Modify user information
                titleText.setText(getString(R.string.modify_user_info));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                // Created here so the album and camera handlers can request permissions through
                // it; they are reachable only after onPostExecute wires the clicks.
                rxPermissions = new RxPermissions(ModifyUserActivity.this);
                //Get user information
                userInfo = UserManager.getInstance().getUserInfo();
                //Photo file
                photoFile = new File(AppDirs.IMAGE_DIR, System.currentTimeMillis() + ".png");
                //Crop file
                cropFile = new File(AppDirs.IMAGE_DIR, "crop.png");
                // The returned value is not read by onPostExecute.
                return super.doInBackground(objects);
            }

            // Creates loadingDialog here, so every method that shows, dismisses or releases it
            // checks it for null first.
            @Override
            public void onPostExecute(Integer result) {
                //Loading dialog
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(ModifyUserActivity.this)
                    .setMessage("")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
                //Avatar
                avatarView = binding.avatar;
                //Input field
                nickNameEdit = binding.inputField;
                //Subtitle text
                sexText = binding.subtitleText;
                //Title text
                birthdayText = binding.titleText;
                //Header layout
                avatarLayout = binding.headerLayout;
                //Panel layout
                birthdayLayout = binding.panelLayout;
                //Footer layout
                sexLayout = binding.footerLayout;

                //The actual user avatar
                Glide.with(BaseApplication.getAppContext())
                    .load(UserManager.getInstance().getUserInfo().getUserHeadImg())
                    .thumbnail(Glide.with(BaseApplication.getAppContext()).load(R.drawable.default_avatar))
                    .into(avatarView);

                // An empty nickname shows the masked phone, and a nickname that looks like a phone
                // is masked too. Otherwise the nickname is shown as stored. The text is set before
                // the filters, which would drop the mask's asterisks. Where the mask of a phone
                // nickname is left as shown, save sends the nickname itself.
                nickNameEdit.setText(TextUtils.isEmpty(userInfo.getUserNickName())
                    ? StringUtil.maskPhone(userInfo.getUserPhone())
                    : (StringUtil.isPhone(userInfo.getUserNickName()) ? StringUtil.maskPhone(userInfo.getUserNickName())
                    : userInfo.getUserNickName()));
                // Filters apply to later edits only, so the masked text already set above stays as
                // shown.
                nickNameEdit.setFilters(new InputFilter[] { inputFilter });

                //Only maximum 11 are allowed to be input
                nickNameEdit.setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(11) });
                // Any sex value other than 1 or 2, including the default 0, leaves the label's
                // layout text unchanged.
                if (userInfo.getUserSex() == 1) {
                    sexText.setText(getString(R.string.sex_boy));
                } else if (userInfo.getUserSex() == 2) {
                    sexText.setText(getString(R.string.sex_girl));

                }
                // The stored birthday string is shown as is, and onSaveClick reads this same text
                // back as the birthday to send, so an untouched field resends the stored value.
                birthdayText.setText(userInfo.getUserBirthday());
                // The cursor shows only while focused, and on focus it moves to the trimmed
                // length; for "abc  " (length 5) it lands at 3, after "abc" and before the spaces.
                nickNameEdit.setOnFocusChangeListener((view, hasFocus) -> {
                    nickNameEdit.setCursorVisible(hasFocus);
                    if (hasFocus) {
                        Editable editable = nickNameEdit.getText();
                        nickNameEdit.setSelection(editable == null ? 0 : editable.toString().trim().length());
                    }
                });
                // Rows get click listeners last, so onClick can only fire once every field it uses
                // has been assigned.
                avatarLayout.setOnClickListener(ModifyUserActivity.this);
                birthdayLayout.setOnClickListener(ModifyUserActivity.this);
                sexLayout.setOnClickListener(ModifyUserActivity.this);
            }
        });
    }

    /**
     * Save lives in a custom action view, so its clicks go to onSaveClick through the layout
     * listener, not through onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Use "right_top_menu_textview" menu
        getMenuInflater().inflate(R.menu.right_top_menu_textview, menu);
        // Both views come from the same item's action view: the LinearLayout takes the click and
        // the TextView carries the label.
        LinearLayout linearLayout = menu.findItem(R.id.menu_all_report).getActionView()
            .findViewById(R.id.layout_menu_all_report);
        TextView title = (AppCompatTextView) menu.findItem(R.id.menu_all_report).getActionView()
            .findViewById(R.id.tv_menu_title);
        //Save
        title.setText(getString(R.string.save));
        //Blue_logout_btn
        title.setTextColor(getResources().getColor(R.color.blue_logout_btn));
        //Size
        title.setTextSize(16f);
        //Save click
        linearLayout.setOnClickListener(this::onSaveClick);
        // Returns whatever the base class decides about showing the menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // loadingDialog may still be null if the setup task never reached onPostExecute, hence the
        // check.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.release();
        }
        // Any exception from unregistering is caught and logged, so destroy finishes even if
        // registration never happened.
        try {
            RxBus.get().unregister(this);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Get eventing
     *
     * @param loginStateChangedEvent Login state
     */
    @Subscribe
    public void onLoginChange(LoginState loginStateChangedEvent) {
        // Only login events reload the avatar, and they use the URL currently held by UserManager;
        // onModifyResult posts such an event, which this still-registered activity can receive as
        // well.
        if (loginStateChangedEvent.isLogin) {
            Logger.info("modify img=" + UserManager.getInstance().getUserInfo().getUserHeadImg());
            Glide.with(this).asBitmap().load(UserManager.getInstance().getUserInfo().getUserHeadImg()).into(avatarView);
        }
    }

    /**
     * On crop result.
     *
     * @param result the result
     */
    private void onCropResult(ActivityResult result) {
        // A null result, a cancelled crop or a missing result intent all skip the upload silently;
        // uploadAvatar reads cropFile itself, not the intent.
        if (result != null) {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                uploadAvatar();
            }
        }
    }

    /**
     * On album result.
     *
     * @param result the result
     */
    private void onAlbumResult(ActivityResult result) {
        // Cancelled picks, a null intent or a null data uri end here with no message.
        if (result != null) {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Logger.info("相册contentUri：" + uri);
                    // On Q and later the crop starts only if the content uri resolves to a File;
                    // it then passes cropFile's FileProvider uri as both crop arguments. A null
                    // resolution drops the pick without feedback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File file = FileUtil.resolveUriToFile(this, uri);
                        if (file != null) {
                            Logger.info("tempFile path=" + file.getAbsolutePath());
                            // The authority APPLICATION_ID + ".fileProvider" must match the
                            // FileProvider declared in the manifest, and cropFile must lie under
                            // its configured paths, or getUriForFile throws.
                            Uri cropUri = FileProvider.getUriForFile(this, AppConfig.APPLICATION_ID + ".fileProvider", cropFile);
                            Logger.info("mPhotoUri=" + cropUri);
                            ActivityLauncher.cropImage(cropLauncher, cropUri, cropUri);
                        }
                    } else {
                        // Before Q the picked content uri is cropped directly, with the output
                        // written to a plain file uri for cropFile.
                        ActivityLauncher.cropImage(cropLauncher, uri, Uri.fromFile(cropFile));
                    }
                }
            }
        }
    }

    /**
     * On camera result.
     *
     * @param result the result
     */
    private void onCameraResult(ActivityResult result) {
        // A cancelled capture returns early; the result intent is not used because the image is in
        // photoFile.
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, AppConfig.APPLICATION_ID + ".fileProvider", photoFile);
            Logger.info("照相uri：" + uri);
            // The Q and later branch mirrors onAlbumResult: it crops only when resolution yields a
            // File, using cropFile's content uri for input and output.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = FileUtil.resolveUriToFile(this, uri);
                if (file != null) {
                    Logger.info("path=" + file.getAbsolutePath());
                    Uri sUri = FileProvider.getUriForFile(this, AppConfig.APPLICATION_ID + ".fileProvider", cropFile);
                    ActivityLauncher.cropImage(cropLauncher, sUri, sUri);
                }
            } else {
                ActivityLauncher.cropImage(cropLauncher, uri, Uri.fromFile(cropFile));
            }
        } else {
            // Before N both ends are file uris, photoFile as input and cropFile as output.
            ActivityLauncher.cropImage(cropLauncher, Uri.fromFile(photoFile), Uri.fromFile(cropFile));
        }
    }

    /**
     * On album selected.
     *
     * @param i the item index
     */
    private void onAlbumSelected(int i) {
        // The item index is not used; the same action runs whichever row was tapped.
        ActivityLauncher.requestAlbum(albumLauncher, rxPermissions);
    }

    /**
     * On camera selected.
     *
     * @param i the item index
     */
    private void onCameraSelected(int i) {
        // photoFile gets its name from the current time in milliseconds once per activity, so
        // repeated captures in one session reuse that file.
        ActivityLauncher.requestCamera(cameraLauncher, rxPermissions, photoFile);
    }

    /**
     * On modify result.
     *
     * @param nickName     the nick name
     * @param messageModel the message model
     */
    private void onModifyResult(String nickName, ApiResponse messageModel) {
        // The dialog is dismissed before the code is checked, so it closes on success and on
        // failure; a failure with an empty msg shows nothing.
        dismissLoadingDialog();
        if (messageModel.code == ApiResponse.CODE_OK) {
            // The local userInfo already holds sex, birthday and avatar from onSaveClick; only the
            // nickname is added here, using the value actually sent.
            userInfo.setUserNickName(nickName);
            UserManager.getInstance().updateUserInfo(userInfo);
            String hImg = userInfo.getUserHeadImg();
            Logger.info("hImg=" + hImg);
            if (hImg != null && !TextUtils.isEmpty(hImg)) {
                // Keeps the last path segment of the avatar URL, for example "a/b/c.png" gives
                // "c.png". String.split drops trailing empty parts, so "/" yields an empty array,
                // which the length check guards.
                String[] hs = hImg.split("[/]");
                String exln = "";
                if (hs.length > 0) {
                    exln = hs[hs.length - 1];
                }
                // Deletes the other cached images in IMAGE_DIR and keeps the file named like the
                // current avatar.
                FileUtil.clearDirectoryExcept(AppDirs.IMAGE_DIR, exln);
            }
            //Changes in login state
            RxBus.get().post(new LoginState(true, UserManager.getInstance().getUserInfo()));
            // Finishing follows the post, so listeners receive the updated user even though this
            // screen closes.
            finish();
        } else if (!TextUtils.isEmpty(messageModel.msg)) {
            ToastUtils.showToast(messageModel.msg);
        }
    }

    /**
     * On save click.
     *
     * @param view the view
     */
    private void onSaveClick(View view) {
        //User nick name
        Editable editable = nickNameEdit.getText();
        // A null Editable takes the same empty-nickname toast as blank text.
        if (editable != null) {
            String typedName = editable.toString().trim();
            // Leaving the masked form of a phone nickname untouched restores the real nickname, so
            // the mask is never saved as the new name.
            String userNameTxt = typedName.equals(StringUtil.maskPhone(userInfo.getUserNickName())) ? userInfo.getUserNickName() : typedName;
            // Text that is empty after trimming blocks the save, and nothing in userInfo is
            // changed.
            if (!TextUtils.isEmpty(userNameTxt)) {
                showLoadingDialog();
                //birthday
                userInfo.setUserBirthday(birthdayText.getText() != null ? birthdayText.getText().toString() : "");
                // A sex of 0 means no pick was made this session, so the stored value is kept and
                // sent.
                if (sex != 0) {
                    userInfo.setUserSex(sex);
                }
                // headImgUrl is set only by a successful upload, so without one the stored avatar
                // URL is resent.
                if (!TextUtils.isEmpty(headImgUrl)) {
                    userInfo.setUserHeadImg(headImgUrl);
                }
                Logger.info("userNameTxt=" + userNameTxt + ",sex=" + userInfo.getUserSex() + ",birthday="
                                + userInfo.getUserBirthday() + ",headImg=" + userInfo.getUserHeadImg());
                // Sex is sent as its decimal string, for example 2 as "2"; the response is handled
                // in onModifyResult with the nickname captured here.
                RetrofitClient.createLoggedTokenService().modifyUser(userNameTxt, String.valueOf(userInfo.getUserSex()),
                                                                     userInfo.getUserBirthday(), userInfo.getUserHeadImg())
                    .compose(new ResponseTransformer<>()).subscribe(messageModel -> onModifyResult(userNameTxt, messageModel));
            } else {
                ToastUtils.showToast(getString(R.string.not_null_user_nick_name));
            }
        } else {
            ToastUtils.showToast(getString(R.string.not_null_user_nick_name));
        }
    }

    /**
     * On boy selected.
     *
     * @param sheetDialog the sex dialog
     * @param view        the view
     */
    private void onBoySelected(ActionDialog sheetDialog, View view) {
        // Only the field and label change; nothing reaches userInfo until Save.
        sex = 1;
        sexText.setText(getString(R.string.sex_boy));
        sheetDialog.dismiss();
    }

    /**
     * On girl selected.
     *
     * @param sheetDialog the sex dialog
     * @param view        the view
     */
    private void onGirlSelected(ActionDialog sheetDialog, View view) {
        // As with boy, the pick waits in sex until onSaveClick copies it into userInfo.
        sex = 2;
        sexText.setText(getString(R.string.sex_girl));
        sheetDialog.dismiss();
    }

    /**
     * On date set.
     *
     * @param year  the year
     * @param month the month
     * @param day   the day
     */
    private void onDateSet(String year, String month, String day) {
        // Joins the picker's strings unchanged with "-", so "1990", "05", "03" become
        // "1990-05-03"; padding depends on what the picker passes.
        String date = year + "-" + month + "-" + day;
        Logger.info(date);
        birthdayText.setText(date);
    }

    /**
     * On upload result.
     *
     * @param messageModel the message model
     */
    private void onUploadResult(ApiResponse messageModel) {
        // Success needs both CODE_OK and non-empty data, which is treated as the new avatar URL
        // string.
        if (messageModel.code == ApiResponse.CODE_OK && !TextUtils.isEmpty((CharSequence) messageModel.data)) {
            Glide.with(this)
                .asBitmap()
                .load((String) messageModel.data)
                .into(avatarView);
            // The URL is only kept here; the profile uses it when Save is pressed.
            headImgUrl = (String) messageModel.data;
        } else if (!TextUtils.isEmpty(messageModel.msg)) {
            ToastUtils.showToast(messageModel.msg);
        }
        // Dismissal runs after either branch, closing the dialog uploadAvatar opened.
        dismissLoadingDialog();
    }

    /**
     * Show avatar picker.
     */
    private void showAvatarPicker() {
        // Clearing focus triggers the focus listener, which hides the nickname cursor while the
        // sheet is open.
        nickNameEdit.clearFocus();
        // The sheet is built once and reused, so its two items are added only on the first open.
        if (avatarDialog == null) {
            avatarDialog = new ActionSheetDialog(this).createDialog();
            //Album
            avatarDialog.addItem(getString(R.string.album), ActionSheetDialog.SheetItemColor.Blue,
                                 item -> onAlbumSelected(item));
            //Camera
            avatarDialog.addItem(getString(R.string.camera), ActionSheetDialog.SheetItemColor.Blue,
                                 item -> onCameraSelected(item));
        }
        avatarDialog.show();
    }

    /**
     * Show sex dialog.
     */
    private void showSexDialog() {
        // A new dialog is built on every open, so each one captures its own instance for the row
        // handlers to dismiss.
        ActionDialog sexDialog = new ActionDialog.Builder(this)
            .setCancelable(true)
            .setGravityAndScale(80, 1.0);
        sexDialog.setTitleVisible(false);
        sexDialog.setCancelOnOutside(false);
        sexDialog.setTitle(0, "");
        View v1 = View.inflate(this, R.layout.user_sex_layout, null);
        // Both labels start disabled, and only the one matching userInfo's sex is enabled;
        // userInfo's sex changes only in onSaveClick, so an unsaved pick is not shown here.
        v1.findViewById(R.id.tv_user_sex_boy).setEnabled(false);
        v1.findViewById(R.id.tv_user_sex_girl).setEnabled(false);
        if (userInfo.getUserSex() == 1) {
            v1.findViewById(R.id.tv_user_sex_boy).setEnabled(true);
        } else if (userInfo.getUserSex() == 2) {
            v1.findViewById(R.id.tv_user_sex_girl).setEnabled(true);
        }
        // Each row handler receives this dialog so it can dismiss it after recording the pick.
        v1.findViewById(R.id.user_sex_boy_layout).setOnClickListener(v -> onBoySelected(sexDialog, v));
        v1.findViewById(R.id.user_sex_girl_layout).setOnClickListener(v -> onGirlSelected(sexDialog, v));
        sexDialog.setCustomView(v1);
        sexDialog.show();
    }

    /**
     * Show birthday picker.
     */
    private void showBirthdayPicker() {
        // Preselection uses the birthday stored in UserManager, not the text on screen, so an
        // unsaved pick is not restored on reopen.
        String birthday = UserManager.getInstance().getUserInfo().getUserBirthday();
        DatePicker picker = new DatePicker(this);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside2(true);
        picker.setPadding(40);
        picker.setHeight(700);
        // set color for LineView
        picker.setTopLineColor(getResources().getColor(R.color.blue_logout_btn));
        // set size for LineView
        picker.setTopLineHeight(16);
        // set color for option text
        picker.setTextColor(getResources().getColor(R.color.grey_90));
        // set size for option text
        picker.setTextSize(16);
        picker.setSubmitTextColor(getResources().getColor(R.color.blue_logout_btn));
        picker.setTitleText(getString(R.string.choose_date_title));
        picker.setTitleTextSize(18);
        picker.setCancelTextColor(getResources().getColor(R.color.blue_logout_btn));
        String currentDate = DateUtils.getCurrentDateShort();
        // The current date is read as year-month-day split on "-", and its year also sets the
        // default selection below.
        int curY = Integer.parseInt(currentDate.split("-")[0]);
        picker.setCurrentDate(curY, Integer.parseInt(currentDate.split("-")[1]), Integer
            .parseInt(currentDate.split("-")[2]));
        // The selectable range starts at 1900-1-1.
        picker.setStartDate(1900, 1, 1);
        if (!TextUtils.isEmpty(birthday)) {
            try {
                // A birthday without three numeric "-" parts throws, and the catch just skips the
                // preselection.
                picker.setSelectedDate(Integer.parseInt(birthday.split("-")[0]),
                                       Integer.parseInt(birthday.split("-")[1]),
                                       Integer.parseInt(birthday.split("-")[2]));
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } else {
            // With no stored birthday, January 1 of the year five years before the current year is
            // preselected.
            picker.setSelectedDate(curY - 5, 1, 1);
        }
        picker.setCyclic(false);
        // The cast picks the listener type for the method reference; picks reach onDateSet, which
        // only updates the label.
        picker.setOnDateSelectedListener((DatePicker.OnDateSelectedListener) this::onDateSet);
        picker.show();
    }

    /**
     * Dismiss loading dialog
     */
    private void dismissLoadingDialog() {
        // Checked because loadingDialog is only created in onPostExecute.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Show loading dialog
     */
    private void showLoadingDialog() {
        // The same null check lets a Save or upload before setup finishes proceed without a
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    /**
     * Upload avatar
     */
    private void uploadAvatar() {
        // The dialog opens before the file check, so the else branch has to close it again.
        showLoadingDialog();
        Logger.info("file=" + cropFile.exists() + ",size=" + cropFile.length());
        // A missing or zero-length crop file ends the upload silently.
        if (cropFile.exists() && cropFile.length() > 0) {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", cropFile.getName(),
                                 RequestBody.create(MediaType.parse("image/*"), cropFile)).build();
            // The result goes to onUploadResult, which closes the dialog opened above.
            RetrofitClient.createLoggedTokenService().uploadFile(body)
                .compose(new ResponseTransformer<>())
                .subscribe(this::onUploadResult);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the three rows that onPostExecute wired; any other
        // view is ignored.
        if (v == avatarLayout) {
            //Avatar picker
            showAvatarPicker();
        } else if (v == birthdayLayout) {
            //Birthday choose
            showBirthdayPicker();
        } else if (v == sexLayout) {
            //Sex choose
            showSexDialog();
        }
    }
}
