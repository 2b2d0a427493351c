package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a massage device in access-point mode (not the real device), on this machine's loopback.
 * It takes the Wi-Fi settings the app sends by UDP: tag A0 (ssid), A1 (password), A2 (other), each
 * followed by a length byte and that many bytes ending in 00. With an ssid it "joins" that network: the
 * API stand-in then reports the device online under that Wi-Fi name.
 */
public class SoftApDeviceStandIn {
    public static final int PORT = 9917;

    private final ApiStandIn api;
    private final String deviceId;
    private DatagramSocket socket;
    /** Each (ssid, password) received, for a tester to read. */
    public final List<String[]> received = new CopyOnWriteArrayList<>();

    public SoftApDeviceStandIn(ApiStandIn api, String deviceId) {
        this.api = api;
        this.deviceId = deviceId;
    }

    public void start(int port) throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    onPacket(packet.getData(), packet.getLength());
                } catch (IOException e) {
                    return;
                }
            }
        }, "softap-device");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        socket.close();
    }

    private void onPacket(byte[] data, int length) {
        String ssid = null;
        String password = null;
        for (int i = 0; i + 1 < length; ) {
            int tag = data[i] & 0xFF;
            int len = data[i + 1] & 0xFF;
            if (len == 0 || i + 2 + len > length) {
                return;
            }
            String value = new String(data, i + 2, len - 1, StandardCharsets.UTF_8);
            if (tag == 0xA0) {
                ssid = value;
            } else if (tag == 0xA1) {
                password = value;
            }
            i += 2 + len;
        }
        if (ssid != null) {
            received.add(new String[]{ssid, password});
            api.setOnline(deviceId, ssid);
        }
    }
}
