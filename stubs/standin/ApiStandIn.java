package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.belviren.commonlib.util.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP API server (not the real service), listening on this machine's loopback.
 * It does the work the app's calls ask for: accounts by phone with SMS codes that it issues and logs,
 * tokens, the profile, family members, reports, devices and their state, commands, app update and
 * firmware info, server time, log and file upload. Every reply has the envelope {"code","msg","data"},
 * code 1 = success, -903 = token invalid. For a firmware upgrade it plays the device: the upgrade mode
 * command (5) starts !5 progress frames up to 100, the restart command (6) then gives the device the
 * firmware's versions and sends !6 (both through the relay stand-in). For a heart test it answers the
 * start command (4/1) with !4 state 1 and, when a tester calls finishHeartTest, sends the heart data,
 * the report and !4 state 2. Its data starts from stubs/standin-data.json (devices, app
 * and firmware versions), which a tester can edit. Paths: /api/&lt;method&gt; (parameters from the query,
 * a form or a JSON body), /files/&lt;name&gt; (uploads and the app package), /h5/&lt;page&gt; (web pages).
 */
public class ApiStandIn {
    /** Told when a device's state changes (the relay stand-in pushes it). */
    public interface DeviceListener {
        void onDeviceChanged(String deviceId);

        /** A frame the device itself sends (upgrade progress, back online). */
        default void push(String deviceId, String frame) {
        }
    }

    /** The app id and secret that the app signs its firmware query with (UpdateChecker). */
    public static final String APP_ID = "YOUR_APP_ID";
    static final String APP_SECRET = "YOUR_APP_SECRET";
    /** Path → the app's ApiService method (paths as ApiService names them). */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        String[] routes = {"api/login", "login", "api/user/info", "fetchUserInfo", "api/sms/send", "sendSmsCode",
                "api/logout", "sendCode", "api/user/modify", "modifyUser", "api/upload", "uploadFile",
                "api/app/update", "getUpdateInfo", "api/devices", "getDevices", "api/device/status", "getDeviceStatus",
                "api/device/info", "getDeviceInfo", "api/device/command", "sendCommand", "api/log", "postLog",
                "ota/time", "getServerTime", "ota/firmware", "getFirmwareVersion", "api/members/all", "getAccounts",
                "api/members", "getMembers", "api/member/add", "addMember", "api/member/update", "updateMemberName",
                "api/reports", "getReports", "api/report/share", "submitReport", "api/report/attribution", "submitReportAttribution",
                "api/report/latest", "getLatestReport", "api/report/detail", "getReportDetail", "api/test/bind", "bindTestMember"};
        for (int i = 0; i < routes.length; i += 2) {
            ROUTES.put(routes[i], routes[i + 1]);
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;
    private String baseUrl;

    private final JsonObject app;
    private final JsonObject firmware;
    public final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    private final Map<String, int[]> states = new HashMap<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, List<JsonObject>> members = new HashMap<>();
    private final Map<Long, Set<Long>> shares = new HashMap<>();
    /** deviceId → "userId:memberId" of the heart test's member (bindTestMember). */
    public final Map<String, String> testBindings = new HashMap<>();
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 10001;

    /** What reached the stand-in, for a tester to read: "phone code", command lines, log lines. */
    public final List<String> smsLog = new CopyOnWriteArrayList<>();
    public final List<String> commands = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    /** Devices whose upgrade is running, and those that finished one and wait for the restart. */
    private final Set<String> upgrading = new HashSet<>(), upgraded = new HashSet<>();

    public ApiStandIn(File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        app = data.getAsJsonObject("app");
        firmware = data.getAsJsonObject("firmware");
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            devices.add(device);
            int[] state = new int[24];
            state[0] = 2;
            states.put(device.get("device_id").getAsString(), state);
        }
    }

    /** Starts on 127.0.0.1 at this port (0: any free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        byte[] apk = new byte[app.get("size").getAsInt()];
        random.nextBytes(apk);
        files.put("lemoBar" + app.get("version").getAsString() + ".apk", apk);
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void addListener(DeviceListener listener) {
        listeners.add(listener);
    }

    public synchronized JsonObject findDevice(String idOrSn) {
        for (JsonObject device : devices) {
            if (idOrSn != null && (idOrSn.equals(device.get("device_id").getAsString()) || idOrSn.equals(device.get("sn").getAsString()))) {
                return device;
            }
        }
        return null;
    }

    public synchronized boolean isOnline(String deviceId) {
        JsonObject device = findDevice(deviceId);
        return device != null && device.get("net_status").getAsInt() == 1;
    }

    /** A device joined a Wi-Fi network: it is online under that network's name. */
    public void setOnline(String deviceId, String wifiName) {
        synchronized (this) {
            JsonObject device = findDevice(deviceId);
            device.addProperty("net_status", 1);
            device.addProperty("wifi_account", wifiName);
        }
        notifyDevice(deviceId);
    }

    /** The status frame of a device: !2#deviceId#22 state fields$. */
    public synchronized String statusFrame(String deviceId) {
        int[] state = states.get(deviceId);
        StringBuilder frame = new StringBuilder("!2#").append(deviceId);
        for (int i = 2; i < state.length; i++) {
            frame.append('#').append(state[i]);
        }
        return frame.append('$').toString();
    }

    /** Publishes an app version (updateForce 1: forced) and its package under /files/ (null: none uploaded). */
    public synchronized void publishApp(String version, int updateForce, byte[] apk) {
        app.addProperty("version", version);
        app.addProperty("updateForce", updateForce);
        if (apk != null) {
            app.addProperty("size", apk.length);
            files.put("lemoBar" + version + ".apk", apk);
        }
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String smsCodeOf(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject userOf(String phone) {
        return usersByPhone.get(phone);
    }

    /** A finished heart test on this device: a report for the member bound to the test. */
    public synchronized JsonObject recordReport(String deviceId) {
        String binding = testBindings.get(deviceId);
        if (binding == null) {
            return null;
        }
        String[] parts = binding.split(":");
        long userId = Long.parseLong(parts[0]);
        long memberId = Long.parseLong(parts[1]);
        JsonObject report = new JsonObject();
        report.addProperty("id", nextId++);
        report.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        report.addProperty("user_id", userId);
        report.addProperty("device_id", deviceId);
        report.addProperty("report_type", memberId == userId ? 1 : memberId == 0 ? 2 : 3);
        report.addProperty("member_id", memberId == userId ? 0 : memberId);
        reports.add(report);
        return report;
    }

    /**
     * The device ends the heart test started by command 4/1 (which it answers with !4 state 1): one !3
     * frame per block of 64 samples (-128..127, "FF" then "XX " each, status 1: finger on), then the
     * report for the bound member and !4 state 2 (success). Returns the report.
     */
    public JsonObject finishHeartTest(String deviceId, int[]... blocks) {
        for (int[] block : blocks) {
            StringBuilder hex = new StringBuilder("FF ");
            for (int sample : block) {
                hex.append(String.format("%02X ", sample & 0xFF));
            }
            push(deviceId, "!3#" + deviceId + "#1#" + hex + "$");
        }
        JsonObject report = recordReport(deviceId);
        push(deviceId, "!4#" + deviceId + "#2$");
        return report;
    }

    private void push(String deviceId, String frame) {
        for (DeviceListener listener : listeners) {
            listener.push(deviceId, frame);
        }
    }

    private void notifyDevice(String deviceId) {
        for (DeviceListener listener : listeners) {
            listener.onDeviceChanged(deviceId);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.startsWith("/h5/")) {
                String page = "<html><head><title>" + path.substring(4) + "</title></head><body>" + path.substring(4) + "</body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") || path.startsWith("/ota/")) {
                Map<String, String> params = params(exchange, body);
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject reply;
                synchronized (this) {
                    reply = call(ROUTES.getOrDefault(path.substring(1), path), params, token == null ? null : usersByToken.get(token));
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply(0, "参数错误: " + e.getMessage(), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(String method, Map<String, String> p, JsonObject user) {
        switch (method) {
            case "sendSmsCode":
                return sendSmsCode(p.get("phone"));
            case "login":
                return login(p.get("phone"), p.get("code"));
            case "getUpdateInfo":
                return updateInfo();
            case "getServerTime":
                return reply(1, "", gson.toJsonTree(String.valueOf(System.currentTimeMillis() / 1000)));
            case "getFirmwareVersion":
                return firmwareVersion(p);
            case "postLog":
                logs.add(p.get("device_id") + " " + p.get("content"));
                return reply(1, "", null);
            default:
                break;
        }
        if (user == null) {
            return reply(-903, "登录已失效,请重新登录", null);
        }
        long userId = user.get("id").getAsLong();
        switch (method) {
            case "fetchUserInfo":
                return reply(1, "", user);
            case "sendCode":
                usersByToken.remove(user.get("token").getAsString());
                return reply(1, "已退出登录", null);
            case "modifyUser":
                user.addProperty("nickname", p.get("nickname"));
                user.addProperty("sex", p.get("sex"));
                user.addProperty("birthday", p.get("birthday"));
                user.addProperty("head_img_url", p.get("head_img_url"));
                return reply(1, "修改成功", null);
            case "uploadFile":
                return upload(p);
            case "getDevices":
                return reply(1, "", gson.toJsonTree(devices));
            case "getDeviceStatus":
            case "getDeviceInfo": {
                JsonObject device = findDevice(p.get("sn"));
                return device == null ? reply(0, "设备不存在", null) : reply(1, "", device);
            }
            case "sendCommand":
                return command(p);
            case "getAccounts":
                return accounts(user);
            case "getMembers":
                return page(members(userId), p);
            case "addMember":
                return addMember(userId, p.get("name"));
            case "updateMemberName":
                for (JsonObject member : members(userId)) {
                    if (member.get("member_id").getAsString().equals(p.get("id"))) {
                        member.addProperty("member_name", p.get("name"));
                        return reply(1, "修改成功", null);
                    }
                }
                return reply(0, "成员不存在", null);
            case "getReports":
                return reports(userId, p);
            case "submitReport":
                return share(userId, p.get("checked"), p.get("unchecked"));
            case "submitReportAttribution":
                for (JsonObject report : reports) {
                    if (report.get("id").getAsString().equals(p.get("report_id")) && report.get("user_id").getAsLong() == userId) {
                        report.addProperty("report_type", 3);
                        report.addProperty("member_id", Long.parseLong(p.get("member_id")));
                        return reply(1, "归属成功", null);
                    }
                }
                return reply(0, "报告不存在", null);
            case "getLatestReport":
                return reply(1, "", latest(userId, null));
            case "getReportDetail":
                return reply(1, "", latest(userId, p.get("device_id")));
            case "bindTestMember": {
                long id = Long.parseLong(p.get("user_id"));
                testBindings.put(p.get("device_id"), userId + ":" + id);
                return reply(1, "", null);
            }
            default:
                return reply(0, "未知接口: " + method, null);
        }
    }

    public synchronized JsonObject sendSmsCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(0, "手机号格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsLog.add(phone + " " + code);
        System.out.println("[api stand-in] SMS code for " + phone + ": " + code);
        return reply(1, "验证码已发送", null);
    }

    private JsonObject login(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return reply(0, "验证码错误", null);
        }
        smsCodes.remove(phone);
        JsonObject user = usersByPhone.get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", nextId++);
            user.addProperty("phone", phone);
            user.addProperty("nickname", "");
            user.addProperty("sex", "0");
            user.addProperty("birthday", "");
            user.addProperty("head_img_url", "");
            usersByPhone.put(phone, user);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        user.addProperty("token", token);
        usersByToken.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("refresh_token", Long.toHexString(random.nextLong()));
        return reply(1, "登录成功", data);
    }

    private JsonObject updateInfo() {
        JsonObject data = app.deepCopy();
        data.addProperty("url", baseUrl + "files/lemoBar" + app.get("version").getAsString() + ".apk");
        return reply(1, "", data);
    }

    private JsonObject firmwareVersion(Map<String, String> p) {
        if (findDevice(p.get("device_id")) == null || !APP_ID.equals(p.get("app_id"))
                || !SignUtils.sign(p.get("device_id") + "&" + p.get("timestamp") + "&" + p.get("app_id") + "&" + APP_SECRET).equals(p.get("sign"))) {
            return reply(0, "签名错误", null);
        }
        JsonObject reply = reply(1, "", null);
        reply.addProperty("mainupdate", baseUrl + firmware.get("mainupdate").getAsString());
        reply.addProperty("comm_update", baseUrl + firmware.get("comm_update").getAsString());
        return reply;
    }

    private JsonObject upload(Map<String, String> p) {
        String name = "avatar" + (nextId++) + ".png";
        files.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
        return reply(1, "上传成功", gson.toJsonTree(baseUrl + "files/" + name));
    }

    private JsonObject command(Map<String, String> p) {
        String deviceId = p.get("device_id");
        int cmdType = Integer.parseInt(p.get("cmd_type"));
        int action = Integer.parseInt(p.get("action"));
        int value = Integer.parseInt(p.get("p1"));
        commands.add(deviceId + " " + cmdType + " " + action + " " + value + " " + p.get("p2") + " " + p.get("p3"));
        if (!isOnline(deviceId)) {
            return reply(0, "设备不在线", null);
        }
        int[] s = states.get(deviceId);
        if (cmdType == 2) {
            // (action → status field) as the relay's status frame orders them
            int[] field = {2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, -1, 16, 17, 18, 19, 20, 21};
            if (action == 0) {
                s[2] = value;
                s[10] = value == 2 ? 1 : value == 3 || value == 0 ? 0 : s[10];
                if (value == 1) {
                    s[3] = 1200;
                    s[23] = 1;
                }
            } else if (action < field.length && field[action] > 0) {
                s[field[action]] = value;
                if (action == 8) {
                    s[14] = 0;
                } else if ((action == 13 || action == 14) && value != 0) {
                    s[18] = 1; // moving the leg or back leaves the zero-gravity preset
                }
            }
        } else if (cmdType == 4) {
            s[22] = action;
            if (action == 1) {
                new Thread(() -> push(deviceId, "!4#" + deviceId + "#1$")).start();
            }
        } else if (cmdType == 5 && upgrading.add(deviceId)) {
            new Thread(() -> upgrade(deviceId)).start();
        } else if (cmdType == 6) {
            boolean newFirmware = upgraded.remove(deviceId);
            new Thread(() -> restart(deviceId, newFirmware)).start();
        }
        new Thread(() -> notifyDevice(deviceId)).start();
        return reply(1, "", null);
    }

    /** The device in upgrade mode reports its progress (!5, 0 to 100, every 300 ms). */
    private void upgrade(String deviceId) {
        for (int progress = 0; progress <= 100; progress += 25) {
            pause(300);
            if (progress == 100) {
                synchronized (this) {
                    upgrading.remove(deviceId);
                    upgraded.add(deviceId);
                }
            }
            push(deviceId, "!5#" + deviceId + "#" + progress + "$");
        }
    }

    /** The device restarts (after an upgrade with the firmware's versions) and logs in again (!6). */
    private void restart(String deviceId, boolean newFirmware) {
        pause(300);
        synchronized (this) {
            if (newFirmware) {
                JsonObject device = findDevice(deviceId);
                device.addProperty("mainboard_version", version(firmware.get("mainupdate").getAsString()));
                device.addProperty("communica_version", version(firmware.get("comm_update").getAsString()));
            }
        }
        push(deviceId, "!6#" + deviceId + "$");
    }

    /** "firmware/main_v105.bin" → "105". */
    private static String version(String file) {
        int v = file.lastIndexOf('v');
        return file.substring(v + 1, v + 4);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private List<JsonObject> members(long userId) {
        return members.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonObject addMember(long userId, String name) {
        if (name == null || name.trim().isEmpty()) {
            return reply(0, "成员名不能为空", null);
        }
        JsonObject member = new JsonObject();
        long id = nextId++;
        member.addProperty("id", id);
        member.addProperty("member_id", id);
        member.addProperty("member_name", name);
        member.addProperty("head_img_url", "");
        member.addProperty("total_report", 0);
        members(userId).add(member);
        return reply(1, "添加成功", gson.toJsonTree(String.valueOf(id)));
    }

    /** Every other account, ticked when this user shares reports with it. */
    private JsonObject accounts(JsonObject user) {
        JsonArray rows = new JsonArray();
        Set<Long> shared = shares.getOrDefault(user.get("id").getAsLong(), Collections.emptySet());
        for (JsonObject account : usersByPhone.values()) {
            JsonObject row = new JsonObject();
            row.add("account_id", account.get("id"));
            row.add("nickname", account.get("nickname"));
            row.add("phone", account.get("phone"));
            row.addProperty("ischeck", shared.contains(account.get("id").getAsLong()));
            rows.add(row);
        }
        return reply(1, "", rows);
    }

    private JsonObject share(long userId, String checked, String unchecked) {
        Set<Long> shared = shares.computeIfAbsent(userId, k -> new HashSet<>());
        for (String id : (checked == null ? "" : checked).split(",")) {
            if (!id.isEmpty()) {
                shared.add(Long.parseLong(id));
            }
        }
        for (String id : (unchecked == null ? "" : unchecked).split(",")) {
            if (!id.isEmpty()) {
                shared.remove(Long.parseLong(id));
            }
        }
        return reply(1, "分享成功", null);
    }

    /** type 1: own reports, 2: guest reports, 3: members' (hide: the member list with counts). */
    private JsonObject reports(long userId, Map<String, String> p) {
        int type = Integer.parseInt(p.get("report_type"));
        String memberId = p.get("member_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : reports) {
            boolean mine = report.get("user_id").getAsLong() == userId;
            if (mine && report.get("report_type").getAsInt() == type
                    && (type != 3 || memberId == null || memberId.isEmpty() || report.get("member_id").getAsString().equals(memberId))) {
                rows.add(report);
            }
        }
        Collections.reverse(rows);
        for (JsonObject member : members(userId)) {
            int count = 0;
            for (JsonObject report : reports) {
                if (report.get("member_id").getAsLong() == member.get("member_id").getAsLong()) {
                    count++;
                }
            }
            member.addProperty("total_report", count);
        }
        JsonObject data = new JsonObject();
        data.add("main", page(rows, p).get("data"));
        data.add("member", page(members(userId), p).get("data"));
        return reply(1, "", data);
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.get("page")));
        int size = Integer.parseInt(p.get("size"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("rows", rows);
        return reply(1, "", data);
    }

    private JsonObject latest(long userId, String deviceId) {
        JsonObject latest = null;
        for (JsonObject report : reports) {
            if (report.get("user_id").getAsLong() == userId && (deviceId == null || deviceId.equals(report.get("device_id").getAsString()))) {
                latest = report;
            }
        }
        return latest;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return params;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/")) {
            // each part: headers, a blank line, the content, then CRLF--boundary
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (start > 0 && name > 0 && name < start) {
                    params.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(start + 4, part.length() - 2));
                }
            }
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
