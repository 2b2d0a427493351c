package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a massage device waiting for ESP provisioning (not the real device), on this machine's
 * loopback. Wire format, the same as the provisioning task's stand-in (stubs/espconfig): a request
 * datagram "ESPCFG\nssid=HEX\nbssid=HEX\npwd=HEX\nbroadcast=0|1\n" (HEX: the bytes in hex), answered to
 * its sender with "ESPOK &lt;12-hex MAC&gt; &lt;IP&gt;". The device then joins that network: the API
 * stand-in reports it online under that Wi-Fi name.
 */
public class EspDeviceStandIn {
    private final ApiStandIn api;
    private final String deviceId;
    private final String mac;
    private DatagramSocket socket;
    /** Each (ssid, bssid, password) received, for a tester to read. */
    public final List<String[]> received = new CopyOnWriteArrayList<>();

    public EspDeviceStandIn(ApiStandIn api, String deviceId, String mac) {
        this.api = api;
        this.deviceId = deviceId;
        this.mac = mac;
    }

    /** Starts on 127.0.0.1 at this port (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String[] request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n");
                    if (request.length >= 4 && request[0].equals("ESPCFG")) {
                        String ssid = unhex(request[1].substring(5));
                        received.add(new String[]{ssid, unhex(request[2].substring(6)), unhex(request[3].substring(4))});
                        api.setOnline(deviceId, ssid);
                        byte[] reply = ("ESPOK " + mac + " 127.0.0.1").getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "esp-device");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private static String unhex(String hex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
