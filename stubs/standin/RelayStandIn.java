package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the TCP relay between the app and the massage devices (not the real server), on this
 * machine's loopback. Frames are ASCII, "!type#field#...$". The app logs in with "!1#deviceId#userId$";
 * the answer is "!1#result#deviceId$": 1 when the device is online in the API stand-in, 3 when offline,
 * 2 when another user holds the device, or what {@link #refuseLogin} set (4: the phone is on another
 * network). After a login the device's status frame "!2#deviceId#...$" (the API stand-in keeps the state
 * that commands change) is pushed at once, after each change and every few seconds. {@link #push} sends
 * any other frame (!3 heart data, !4 test state, !5 upgrade progress, !6 device back online); the API
 * stand-in sends the upgrade and heart-test frames through it.
 */
public class RelayStandIn implements ApiStandIn.DeviceListener {
    private final ApiStandIn api;
    private ServerSocket serverSocket;
    private final Map<Socket, String[]> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> refusals = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /** Every frame received from the app, for a tester to read. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public RelayStandIn(ApiStandIn api) {
        this.api = api;
        api.addListener(this);
    }

    /** Starts on 127.0.0.1 at this port (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "relay-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "relay-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        timer.scheduleWithFixedDelay(() -> {
            for (String[] session : sessions.values()) {
                onDeviceChanged(session[0]);
            }
        }, 5, 5, TimeUnit.SECONDS);
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        timer.shutdownNow();
        serverSocket.close();
        for (Socket socket : sessions.keySet()) {
            socket.close();
        }
    }

    /** The next logins to this device are answered with this result (2 occupied, 4 other network). */
    public void refuseLogin(String deviceId, int result) {
        refusals.put(deviceId, result);
    }

    /** Sends a frame to every app logged in to this device. */
    public void push(String deviceId, String frame) {
        for (Map.Entry<Socket, String[]> session : sessions.entrySet()) {
            if (session.getValue()[0].equals(deviceId)) {
                write(session.getKey(), frame);
            }
        }
    }

    @Override
    public void onDeviceChanged(String deviceId) {
        push(deviceId, api.statusFrame(deviceId));
    }

    private void serve(Socket socket) {
        StringBuilder buffer = new StringBuilder();
        byte[] bytes = new byte[512];
        try (InputStream in = socket.getInputStream()) {
            for (int n; (n = in.read(bytes)) > 0; ) {
                buffer.append(new String(bytes, 0, n, StandardCharsets.US_ASCII));
                for (int end; (end = buffer.indexOf("$")) >= 0; buffer.delete(0, end + 1)) {
                    int start = buffer.lastIndexOf("!", end);
                    if (start >= 0) {
                        onFrame(socket, buffer.substring(start + 1, end).split("#"));
                    }
                }
            }
        } catch (IOException ignored) {
            // the app closed the connection
        } finally {
            sessions.remove(socket);
        }
    }

    private void onFrame(Socket socket, String[] fields) {
        received.add(String.join("#", fields));
        if (!"1".equals(fields[0]) || fields.length < 3) {
            return;
        }
        String deviceId = fields[1];
        int result = api.isOnline(deviceId) ? 1 : 3;
        for (String[] other : sessions.values()) {
            if (other[0].equals(deviceId) && !other[1].equals(fields[2])) {
                result = 2;
            }
        }
        Integer refusal = refusals.get(deviceId);
        if (result == 1 && refusal != null) {
            result = refusal;
        }
        write(socket, "!1#" + result + "#" + deviceId + "$");
        if (result == 1) {
            sessions.put(socket, new String[]{deviceId, fields[2]});
            onDeviceChanged(deviceId);
        }
    }

    private void write(Socket socket, String frame) {
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(frame.getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (IOException e) {
            sessions.remove(socket);
        }
    }
}
