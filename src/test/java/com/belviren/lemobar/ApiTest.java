package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.util.DeviceModels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import app.util.AppConfig;
import rx.Observable;

/** Issue 4: the HTTP API through RetrofitClient and ResponseTransformer, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Before
    public void setUp() throws Exception {
        Hosts.start();
    }

    /** Delivers the reply the way every caller takes it: onNext only, on the main thread. */
    private static <T> ApiResponse<T> await(Observable<ApiResponse<T>> call) {
        AtomicReference<ApiResponse<T>> reply = new AtomicReference<>();
        call.compose(new ResponseTransformer<>()).subscribe(r -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            reply.set(r);
        });
        Hosts.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void loggedCallComesBackAsTheCallersBean() {
        Hosts.login("13904000001");
        ApiResponse<DeviceBean[]> reply = await(RetrofitClient.createLoggedTokenService().getDevices());
        assertEquals(1, reply.code);
        DeviceBean device = reply.data[0];
        assertEquals("DEV001", device.getDeviceId());
        assertEquals("SN0001", device.getSerialNum());
        assertEquals("LMB9266V", device.getDeviceType());
        assertEquals(1, device.getNetStatus());
    }

    @Test
    public void failedCallsReachTheCallerAsCodesOtherThanOne() throws Exception {
        // an error reply: the token is unknown to the server
        String token = DeviceModels.currentDeviceType;
        DeviceModels.currentDeviceType = "no-such-token";
        try {
            assertEquals(ApiResponse.CODE_TOKEN_INVALID, await(RetrofitClient.createLoggedTokenService().getDevices()).code);
        } finally {
            DeviceModels.currentDeviceType = token;
        }
        // the server is down: nothing listens at the base URL
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String base = AppConfig.iotWebUrl;
        AppConfig.iotWebUrl = "http://127.0.0.1:" + port + "/";
        try {
            ApiResponse<DeviceBean> reply = await(RetrofitClient.createTokenService().getDeviceStatus("SN0001"));
            assertNotEquals(1, reply.code);
            assertEquals(null, reply.data);
        } finally {
            AppConfig.iotWebUrl = base;
        }
    }
}
