package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.login.CommonEvent;
import app.login.LoginState;
import app.ui.binding.RadioGroupBinding;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.fragment.DeviceFragment2;
import com.belviren.lemobar.rovos.fragment.MyFragment;
import com.belviren.lemobar.rovos.fragment.ShopWebFragment;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.rovos.util.VoicePlayer;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.List;

/**
 * This activity hosts three tab fragments and shows one at a time through show/hide rather than
 * replace.
 */
public final class MainActivity extends BaseActivity<RadioGroupBinding> {
    // Fragment tab index
    public static final int TAB_DEVICE = 0;
    public static final int TAB_SHOP = 1;
    public static final int TAB_MY = 2;
    public static final int TAB_DEFAULT = TAB_DEVICE;

    /**
     * This is set only by the second back press inside the 2 s window. onDestroy then ends the
     * process.
     */
    private boolean shouldExit = false;
    private long lastBackPressTime = 0;

    private DeviceFragment2 deviceFragment;
    private ShopWebFragment shopFragment;
    private MyFragment myFragment;
    private RadioGroup tabGroup;

    @Override
    public RadioGroupBinding createBinding() {
        return RadioGroupBinding.inflate(getLayoutInflater());
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState the saved instance state bundle containing previous state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Runs the view setup as a named task */
        TaskRunner.execute("MainActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public  void onPreExecute(){
                // Registration happens before the views are bound, so bus handlers may run while
                // tabGroup is still null.
                RxBus.get().register(MainActivity.this);
            }

            @Override
            public void onPostExecute(Integer integer){
                tabGroup = binding.radioGroup;
                initFragments(savedInstanceState);
            }
        });
    }

    /**
     * Called when the activity is ending - release resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            VoicePlayer.getInstance().release(); //Immediate release necessary resources
            RxBus.get().unregister(this);
            DeviceModels.currentDeviceType = "";
            // 退出應用程式
            if (shouldExit) {
                // The process is killed only on the double-back exit path. A finish() caused by
                // logout leaves the process alive.
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intercepts the custom back key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when a common event is received through RxBus.
     * Handles certain events like changing tabs.
     * 接受其他頁面的跳轉碼，適當情況下會跳轉會設備首頁
     *
     * @param commonEvent the received event
     */
    @Subscribe
    public void onChangeTab(CommonEvent commonEvent) {
        if (commonEvent == null) {
            return;
        }

        // switch to Home page
        if (commonEvent.getCode() == 1 || commonEvent.getCode() == 4) {
            // Codes 1 and 4 switch to the device tab. check() reaches selectTab only through the
            // listener set at the end of initFragments.
            if (tabGroup != null) {
                tabGroup.check(getTabRadioId(TAB_DEVICE));
            }
        }
    }

    /**
     * Called when user logs in or logs out.
     *
     * @param loginStateChangedEvent Event containing updated login state
     */
    @Subscribe
    public void onLoginChange(LoginState loginStateChangedEvent) {
        // 監聽登入狀態改變
        if (!loginStateChangedEvent.isLogin) {
            // Only the logged-out transition is handled. Logging in triggers nothing here.
            ActivityLauncher.openLogin(this);
            finish();
        }
    }

    /**
     * Initializes the fragments and tab selection logic.
     *
     * @param savedInstanceState Saved instance state
     */
    private void initFragments(Bundle savedInstanceState) {
        // Check if have other Fragment
        if (savedInstanceState != null) {
            // find each Fragments instances in the FragmentManager
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // After recreation the FragmentManager has already restored these fragments, so they
            // are reused to avoid adding duplicates. No tab is selected on this path, so the
            // restored visibility is kept.
            deviceFragment = (DeviceFragment2) findFragmentByClass(fragments, DeviceFragment2.class);
            shopFragment = (ShopWebFragment) findFragmentByClass(fragments, ShopWebFragment.class);
            myFragment = (MyFragment) findFragmentByClass(fragments, MyFragment.class);

            // if not find Fragment, reCreate
            if (deviceFragment == null) deviceFragment = new DeviceFragment2();
            if (shopFragment == null) shopFragment = new ShopWebFragment();
            if (myFragment == null) myFragment = new MyFragment();
        } else {
            // Create a new Fragment instance
            deviceFragment = new DeviceFragment2();
            shopFragment = new ShopWebFragment();
            myFragment = new MyFragment();

            // default tab
            boolean hasDefault = checkDefaultTab();

            if (!hasDefault) {
                selectTab(TAB_DEFAULT);
                tabGroup.check(getTabRadioId(TAB_DEFAULT));
            }
        }

        // Update tab click listener
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    /**
     * Finds a fragment by class type in the given list.
     *
     * @param fragments List of fragments to search
     * @param clazz Class type to find
     * @return Fragment instance matching the class, null if not found
     */
    private Fragment findFragmentByClass(List<Fragment> fragments, Class<?> clazz) {
        // The first match wins, and subclasses of clazz also match.
        for (Fragment fragment : fragments) {
            if (clazz.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Gets RadioButton resource ID for tab index
     *
     * @param index Tab index
     * @return RadioButton resource ID
     */
    private int getTabRadioId(int index) { // Get RadioButton resource ID
        // Any unknown index falls back to the device tab's button.
        switch (index) {
            case TAB_SHOP:
                return R.id.second_radio;
            case TAB_MY:
                return R.id.third_radio;
            case TAB_DEVICE:
            default:
                return R.id.first_radio;
        }
    }

    /**
     * Gets tab index based on RadioButton resource ID
     *
     * @param radioId RadioButton resource ID
     * @return Tab index
     */
    private int getTabIndex(int radioId) { // Get the index based on the RadioButton ID
        // An unknown radio id maps to TAB_DEFAULT.
        if (radioId == R.id.first_radio) return TAB_DEVICE;
        if (radioId == R.id.second_radio) return TAB_SHOP;
        if (radioId == R.id.third_radio) return TAB_MY;
        return TAB_DEFAULT;
    }

    /**
     * Gets the Fragment instance based on tab index
     *
     * @param index Tab index
     * @return Fragment instance
     */
    private Fragment getFragmentForTab(int index) { // Get the Fragment based on the tab index
        switch (index) {
            case TAB_SHOP:
                return shopFragment;
            case TAB_MY:
                return myFragment;
            default:
                return deviceFragment;
        }
    }

    /**
     * Checks the default tab's radio button and selects the default tab.
     *
     * @return always true
     */
    private boolean checkDefaultTab() {
        // This runs before the change listener is attached, so setChecked does not trigger
        // selectTab. That is why selectTab is called directly.
        RadioButton rb = (RadioButton) findViewById(getTabRadioId(TAB_DEFAULT));
        rb.setChecked(true);
        selectTab(TAB_DEFAULT);
        return true;
    }

    /**
     * Handles tab selection changes
     *
     * @param group RadioGroup containing the button to handle
     * @param checkedId RadioButton resource ID of the selected tab
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        // 根據選中的RadioButton的ID取得對應的Fragment
        int index = getTabIndex(checkedId);
        selectTab(index);
    }

    /**
     * Shows the fragment at given index and hides others.
     *
     * @param index Tab index
     */
    private void selectTab(int index) {
        // The list is read before the transaction. The selected fragment is shown if it is already
        // present, every other fragment is hidden, and the selected one is added only if it is
        // absent.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Fragment selectedFragment = getFragmentForTab(index);

        // Get FragmentManager and create FragmentTransaction
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Display the selected Fragment, and hide the other Fragments
        boolean isTaskBeCommitted = false;
        if (!fragmentList.isEmpty()) {
            for (Fragment f : fragmentList) {
                if (f == null) continue;
                if (f.equals(selectedFragment)) {
                    fragmentTransaction.show(f);
                    isTaskBeCommitted = true;
                } else {
                    fragmentTransaction.hide(f);
                }
            }
        }
        try {
            // SelectedFragment have already add in list, so no need to add again.
            if (!isTaskBeCommitted && !fragmentList.contains(selectedFragment)) {
                fragmentTransaction.add(R.id.first_frame, selectedFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Executing the transaction right away makes the next getFragments() include the new
        // fragment. Without it, a quick second tab switch could add the same fragment twice.
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
    }

    private void handleBackPress() {
        // 两秒内再次按下返回键才退出
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showLong(getString(R.string.click_again_to_exit, getString(R.string.app_cus_name)));
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        // The socket and global flags are reset before finish(), and shouldExit is set first so
        // onDestroy sees it.
        SocketManager.getInstance().release();
        resetGlobalState();
        shouldExit = true;
        finish();
    }

    private void resetGlobalState() {
        // These are the static defaults restored on exit: not connected, remote, debug, offline
        // and syncing off, and notifications, sound and vibration on.
        DeviceModels.isConnected = false;
        DeviceModels.isRemoteMode = false;
        DeviceModels.isDebugMode = false;
        DeviceModels.isNotifyEnabled = true;
        DeviceModels.isSoundEnabled = true;
        DeviceModels.isOffline = false;
        DeviceModels.isSyncing = false;
        DeviceModels.isVibrationEnabled = true;
        DeviceModels.currentDeviceType = null;
    }
}
