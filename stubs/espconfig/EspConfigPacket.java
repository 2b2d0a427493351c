package espconfig;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the ESP provisioning (ESP-Touch) task, which no registry serves: a small working
 * replacement written from its callers. It sends the Wi-Fi details to a device stand-in by UDP and
 * returns the device's reply.
 *
 * <p>Where: host and port from the settings {@code esp.host} / {@code esp.port} in
 * assets/app_config.properties (default 127.0.0.1:18082); the system properties of the same names
 * override them.
 *
 * <p>Wire format (UTF-8 text, one datagram each way):
 * <pre>
 * request, sent about once a second until answered:
 *   ESPCFG\n ssid=HEX\n bssid=HEX\n pwd=HEX\n broadcast=0|1\n
 *   (HEX = the raw bytes as lower-case hex; bssid is empty when unknown)
 * reply from each device, to the request's source address:
 *   ESPOK MAC IP        e.g. "ESPOK a1b2c3d4e5f6 127.0.0.1"
 * </pre>
 */
public class EspConfigPacket implements EspNetConfigTask {
    private static final String TAG = "EspConfigPacket";
    private static final String SETTINGS = "app_config.properties";

    private final byte[] ssid;
    private final byte[] bssid;
    private final byte[] password;
    private final Context context;
    private int timeoutMs = 60_000;
    private boolean broadcast;
    private Listener listener;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    public EspConfigPacket(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        this.ssid = ssid == null ? new byte[0] : ssid;
        this.bssid = bssid;
        this.password = password == null ? new byte[0] : password;
        this.context = context;
    }

    @Override
    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public List<EspSendResult> execute(int expectCount) {
        List<EspSendResult> results = new ArrayList<>();
        Properties settings = readSettings();
        String host = System.getProperty("esp.host", settings.getProperty("esp.host", "127.0.0.1"));
        int port = Integer.parseInt(System.getProperty("esp.port", settings.getProperty("esp.port", "18082")));
        byte[] request = ("ESPCFG\nssid=" + hex(ssid) + "\nbssid=" + hex(bssid) + "\npwd=" + hex(password)
                + "\nbroadcast=" + (broadcast ? 1 : 0) + "\n").getBytes(StandardCharsets.UTF_8);
        long end = System.currentTimeMillis() + timeoutMs;
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            InetAddress target = InetAddress.getByName(host);
            s.setSoTimeout(1000);
            byte[] buf = new byte[512];
            while (!interrupted && System.currentTimeMillis() < end
                    && (expectCount <= 0 || results.size() < expectCount)) {
                s.send(new DatagramPacket(request, request.length, target, port));
                try {
                    DatagramPacket reply = new DatagramPacket(buf, buf.length);
                    s.receive(reply);
                    String[] parts = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8).trim().split(" ");
                    if (parts.length == 3 && parts[0].equals("ESPOK")) {
                        EspSendResult result = new EspSendResult(true, parts[1], InetAddress.getByName(parts[2]));
                        results.add(result);
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // no answer yet: send again
                }
            }
        } catch (Exception e) {
            if (!interrupted) {
                Log.w(TAG, "execute: " + e);
            }
        } finally {
            socket = null;
        }
        if (results.isEmpty()) {
            results.add(new EspSendResult(false, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    private Properties readSettings() {
        Properties settings = new Properties();
        if (context != null) {
            try (InputStream in = context.getAssets().open(SETTINGS)) {
                settings.load(in);
            } catch (Exception e) {
                Log.w(TAG, "settings: " + e);
            }
        }
        return settings;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
