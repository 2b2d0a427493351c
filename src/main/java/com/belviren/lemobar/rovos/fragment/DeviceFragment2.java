package com.belviren.lemobar.rovos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.irestbohe.activity.EspWiFiActivity;
import com.belviren.lemobar.irestbohe.fragment.TwoTypeDeviceFragment;
import com.belviren.lemobar.rovos.adapter.UserDeviceAdapter;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p6.SocketLoginCallBack;

/**
 * The device tab. The top row lists the user's devices and an add tile; the chosen device logs in
 * to the relay and its control panel (DeviceFragment for types 1-4, TwoTypeDeviceFragment for
 * types 5-6) fills the rest. A long press toggles edit mode, where a tap sets up the device's
 * Wi-Fi again. A finished set-up reloads the tiles; "add_net_again" repeats the path it came from.
 */
public final class DeviceFragment2 extends Fragment {
    /** The add tile is a placeholder bean with this id (see UserDeviceAdapter). */
    private static final long ADD_TILE_ID = 99999999;

    private UserDeviceAdapter adapter;
    /** The device whose panel is shown, the one logging in, and the one being set up. */
    private DeviceBean shownDevice, connectingDevice, setupDevice;
    /** The set-up path of setupDevice: EspWiFiActivity (true) or ActivityLauncher.openAddWiFi. */
    private boolean setupByEsp;

    private final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);
    private final ActivityResultLauncher<Intent> wifiLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onWifiResult);

    public DeviceFragment2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = view.findViewById(R.id.device_tab_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new UserDeviceAdapter();
        listView.setAdapter(adapter);
        adapter.setListener(new BaseRecyclerAdapter.OnItemListener<DeviceBean>() {
            @Override
            public void onItemClick(View v, DeviceBean device, int position) {
                if (device.getId() == ADD_TILE_ID) {
                    ActivityLauncher.openScanner(scanLauncher);
                } else if (adapter.getEditMode()) {
                    startWifiSetup(device, isTwoType(device));
                } else {
                    openDevice(device);
                }
            }

            @Override
            public void onItemLongClick(View v, DeviceBean device) {
                adapter.setEditMode(!adapter.getEditMode());
            }
        });
        loadDevices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SocketManager.getInstance().setLoginCallBack(null);
        SocketManager.getInstance().release();
        shownDevice = null;
        connectingDevice = null;
    }

    private void loadDevices() {
        RetrofitClient.createLoggedTokenService().getDevices()
                .compose(new ResponseTransformer<>())
                .subscribe(this::onDevices);
    }

    /** Refills the tiles: the devices, then the add tile. */
    private void onDevices(ApiResponse<DeviceBean[]> response) {
        if (response.code != ApiResponse.CODE_OK || !isAdded()) {
            return;
        }
        List<DeviceBean> tiles = new ArrayList<>();
        if (response.data != null) {
            tiles.addAll(Arrays.asList(response.data));
        }
        DeviceBean addTile = new DeviceBean();
        addTile.setId(ADD_TILE_ID);
        tiles.add(addTile);
        adapter.replaceBeanList(tiles);
    }

    /** A scanned code is the device's serial number; its record tells which set-up to run. */
    private void onScanResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getStringExtra("scan_back_result") == null) {
            return;
        }
        RetrofitClient.createLoggedTokenService().getDeviceInfo(data.getStringExtra("scan_back_result"))
                .compose(new ResponseTransformer<>())
                .subscribe(r -> {
                    if (r.code == ApiResponse.CODE_OK && r.data != null) {
                        startWifiSetup(r.data, false);
                    } else {
                        ToastUtils.showToast(r.msg);
                    }
                });
    }

    /** Types 5-6 (LMB8816S, LMB8216S): the ESP set-up and the two-type control screen. */
    private static boolean isTwoType(DeviceBean device) {
        int type = DeviceModels.getDeviceTypeCode(device);
        return type == DeviceModels.TYPE_LMB8816S_CODE || type == DeviceModels.TYPE_LMB8216S_CODE;
    }

    /**
     * A scanned device goes through AddWiFiActivity for every type (ChooseNetActivity picks soft-AP
     * or ESP); an existing type 5-6 device sets up its Wi-Fi again through EspWiFiActivity.
     */
    private void startWifiSetup(DeviceBean device, boolean byEsp) {
        setupDevice = device;
        setupByEsp = byEsp;
        if (byEsp) {
            wifiLauncher.launch(new Intent(requireContext(), EspWiFiActivity.class).putExtra("device_bean", device));
        } else {
            ActivityLauncher.openAddWiFi(wifiLauncher, device);
        }
    }

    /** "add_net_again" runs the set-up again; "device_sn" means the device is online now. */
    private void onWifiResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra("add_net_again", false) && setupDevice != null) {
            startWifiSetup(setupDevice, setupByEsp);
        } else if (data.getStringExtra("device_sn") != null) {
            adapter.setEditMode(false);
            loadDevices();
        }
    }

    /**
     * Drops the shown panel and its session, then opens the relay session for the device the way
     * UpdateInfoActivity does. The panel is added once the relay accepts the login.
     */
    private void openDevice(DeviceBean device) {
        Fragment panel = getChildFragmentManager().findFragmentById(R.id.device_tab_content);
        if (panel != null) {
            // Removed at once, so the panel's own release runs before the new session starts.
            getChildFragmentManager().beginTransaction().remove(panel).commitNow();
        }
        boolean hadSession = shownDevice != null || connectingDevice != null;
        shownDevice = null;
        connectingDevice = device;
        SocketManager.getInstance().setLoginCallBack(null);
        SocketManager.getInstance().release();
        // After a release the old read thread needs a moment to end, as in UpdateInfoActivity.
        if (hadSession) {
            ThreadHelper.postToMainDelayed(() -> connect(device), 500L);
        } else {
            connect(device);
        }
    }

    private void connect(DeviceBean device) {
        if (device != connectingDevice) {
            return;
        }
        SocketManager.getInstance().setManualClose(false);
        SocketManager.getInstance().setReConnect(true);
        SocketManager.getInstance().init(device);
        SocketManager.getInstance().setLoginCallBack(new SocketLoginCallBack() {
            @Override
            public void onLoginSuccess() {
                ThreadHelper.postToMain(() -> showPanel(device));
            }

            @Override
            public void onLoginFailed(String deviceId, int type) {
                ThreadHelper.postToMain(() -> onLoginFailure(device, type));
            }
        });
        SocketManager.getInstance().initSocket(device);
    }

    /** Adds the panel for the logged-in device; a login after a reconnect changes nothing. */
    private void showPanel(DeviceBean device) {
        if (device != connectingDevice || !isAdded()) {
            return;
        }
        connectingDevice = null;
        shownDevice = device;
        Fragment panel = isTwoType(device) ? new TwoTypeDeviceFragment() : new DeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_bean", device);
        panel.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.device_tab_content, panel).commitAllowingStateLoss();
    }

    /** 2: occupied by another phone, 3: device offline, 4: phone not on the device's network. */
    private void onLoginFailure(DeviceBean device, int type) {
        Logger.info("DeviceFragment2 login failed type=" + type);
        if ((device != connectingDevice && device != shownDevice) || !isAdded()) {
            return;
        }
        Fragment panel = getChildFragmentManager().findFragmentById(R.id.device_tab_content);
        if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
        }
        connectingDevice = null;
        shownDevice = null;
        SocketManager.getInstance().setLoginCallBack(null);
        SocketManager.getInstance().release();
        if (type == 2) {
            ActivityLauncher.openDialog(requireContext());
        } else if (type == 3) {
            ToastUtils.showToast(R.string.device_login_un_line);
        } else if (type == 4) {
            ToastUtils.showToast("手机与设备不在同一网络");
        } else {
            ToastUtils.showToast("设备连接失败");
        }
    }
}
