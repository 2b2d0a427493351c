/*
 * Keeps one TCP connection from the app to a device server. init takes host and port from
 * AppConfig and starts a DeviceDataThread. initSocket starts a background thread that connects,
 * sends a login frame and then reads frames; each frame ending in '$' is trimmed to start at its
 * last '!' and queued on the DeviceDataThread. When connecting, reading, sending or the heartbeat
 * fails, closeSocket runs and, unless manualClose is set, reconnectRunnable is posted on the
 * handler 3000 ms later; it calls initSocket again only while reConnect is true. disconnect and
 * release stop this cycle, and init must run before initSocket.
 */
package com.belviren.lemobar.rovos.business;

import android.os.Handler;

import com.belviren.commonlib.bean.ComBean;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.lemobar.rovos.thread.DeviceDataThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;

import p6.HealthyCallBack;
import p6.NetWorkCallBack;
import p6.ProgressCallBack;
import p6.ShowCallBack;
import p6.SocketCloseCallBack;
import p6.SocketLoginCallBack;
import p6.TestCallBack;

import app.util.AppConfig;
import app.util.Logger;

public class SocketManager {

    /**
     * Created lazily by getInstance; the public constructor still allows other instances, each
     * with its own socket and state.
     */
    private static SocketManager instance;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    private DeviceDataThread displayQueue;
    /**
     * Holds decoded text that has not yet reached a '$', so a frame split across two reads is
     * joined before it is parsed.
     */
    private StringBuilder receiveBuffer = new StringBuilder();
    private String ip;
    private int port;
    /**
     * Only when true does reconnectRunnable reopen the socket; it stays false until
     * setReConnect(true), and disconnect clears it.
     */
    private boolean reConnect = false;
    /**
     * Set by disconnect or setManualClose. While true, every failure path returns after closing
     * instead of posting a reconnect, and the read loop stops.
     */
    private boolean manualClose = false;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the instance and
     * reconnectRunnable runs there; the first getInstance call must come from a thread with a
     * Looper.
     */
    private final Handler handler = new Handler();
    /**
     * The repeating task built by startHeartbeat; closeSocket cancels and clears it, so the next
     * startHeartbeat builds a new one.
     */
    private TimerTask reconnectTask;
    private Thread connectThread;
    private Timer timer;
    private SocketCloseCallBack socketCloseCallBack;
    private SocketLoginCallBack socketLoginCallBack;
    private final Runnable reconnectRunnable = ()->{
      reconnectIfNeeded();
    };

    /**
     * Last device passed to init or initSocket; reconnectIfNeeded reconnects with it.
     */
    private DeviceBean deviceBean;



    public SocketManager() {
    }


    /**
     * Tears down the current connection in a fixed order: the heartbeat task and timer first so no
     * new sends start, then the connect thread is interrupted, then the socket is closed.
     * socketCloseCallBack fires in both branches, even when no socket existed. Clearing
     * connectThread and socket lets a later initSocket start fresh. Synchronized because the
     * reader thread, send threads, the heartbeat timer, the handler and callers of disconnect all
     * reach it.
     */
    private synchronized void closeSocket() throws IOException {
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }

        Logger.info("关闭socket="+socket);
        if (socket != null) {
            socket.close();
            if (socketCloseCallBack!=null){
                socketCloseCallBack.onSocketClose();
            }
            Logger.info("socket 关闭");
            socket = null;
        } else {
            if (socketCloseCallBack != null) {
                socketCloseCallBack.onSocketClose();
            }
        }
    }



    /**
     * Double-checked creation under the class lock, so first calls that arrive together build one
     * instance.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }


    /**
     * Runs on connectThread until the connection ends. After connecting with a 5000 ms timeout, it
     * makes sure a DeviceDataThread exists, sends the login frame, then reads in a loop. End of
     * stream and any exception both close the socket and schedule a reconnect unless manualClose
     * is set.
     */
    private void connectAndReceive(DeviceBean deviceBean) {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 5000);
            if (socket.isConnected()) {
                Logger.info("socket已连接---ip="+ip+",port="+port);
                inputStream = socket.getInputStream();
                if (displayQueue == null) {
                    displayQueue = new DeviceDataThread(this.deviceBean);
                    displayQueue.start();
                }
                // Re-arms the thread after an earlier stop and hands it the login callback set
                // before this connection.
                displayQueue.setThreadStop(false);
                displayQueue.setSocketLoginCallBack(socketLoginCallBack);

                //登录
                String checkPowerCode = buildMessage(1, deviceBean.getDeviceId(),
                        String.valueOf(UserManager.getInstance().getUserInfo().getUserId()));
                // Goes out on a new thread from sendMessage, so reading below begins without
                // waiting for the write; for device D7 and user 42 the frame is !1#D7#42$.
                sendMessage(checkPowerCode);

                // Ends when closeSocket clears or closes the socket or disconnect sets
                // manualClose; inputStream.read blocks until data arrives or the stream ends.
                while (socket != null && socket.isConnected() && !(socket.isClosed()) && !manualClose) {
                    if (inputStream == null) {
                        return;
                    }
                    byte[] buffer = new byte[512];
                    int bytesRead = inputStream.read(buffer);//没数据线程都会在这里等,所以不能退出

                    if (bytesRead>0){
                        ComBean ComRecData = new ComBean(buffer, bytesRead);
                        receiveBuffer.append(new String(ComRecData.bRec));// 追加到缓冲区
                        // Splits off one frame per pass, up to and including the first '$'. For
                        // example, the buffer "!2#ab$!3#c" yields "!2#ab$" and leaves "!3#c" for
                        // the next read; a frame without '!' is dropped.
                        while(receiveBuffer.toString().contains("$")){
                            String message = receiveBuffer.substring(0,receiveBuffer.toString().indexOf("$")+1);
                            receiveBuffer = receiveBuffer.delete(0, message.length());// "@4662$".length()
                            if (message.contains("!")){
                                // Keeps the text from the last '!', so "x!1#a!2#b$" is queued as
                                // "!2#b$".
                                String commandBack = message.substring(message.lastIndexOf("!")); // 第一个#没有用 所以这样截取更方便
                                if (displayQueue != null){
                                    displayQueue.addMessage(commandBack); // 开始消息解析
                                }else{
                                    Logger.info("mDisplayQueue为空");
                                }
                            }
                        }

                    }else{
                        // A read of -1 means the peer ended the stream; closeSocket clears socket,
                        // so the while condition fails on the next check.
                        try {
                            Logger.info("while close");
                            closeSocket();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (manualClose){
                            return;
                        }
                        Logger.error("连接socket错误--正在重连");
                        handler.postDelayed(reconnectRunnable, 3000);
                    }

                    // Pauses 50 ms between reads; an interrupt from closeSocket ends the sleep
                    // early and is only logged.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Logger.error("Exception close");
                closeSocket();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (manualClose){
                return;
            }

            // Every exception type posts the same 3000 ms reconnect; the branches differ only in
            // the log text.
            if (e instanceof SocketTimeoutException) {
                Logger.error("连接超时，正在重连---ip="+ip+",port="+port);
                handler.postDelayed(reconnectRunnable, 3000);
            } else if (e instanceof NoRouteToHostException) {
                Logger.error("该地址不存在请检查,正在重连---");
                handler.postDelayed(reconnectRunnable, 3000);
            } else if (e instanceof ConnectException) {
                Logger.error("连接异常或被拒绝请检查,正在重连---" + e);
                handler.postDelayed(reconnectRunnable, 3000);
            } else {
                Logger.error("网络异常或者服务器异常,正在重连---" + e);
                handler.postDelayed(reconnectRunnable, 3000);
            }
        }
    }



    /**
     * Runs on a short-lived thread started by sendMessage. It writes the string's bytes in the
     * platform default charset and flushes. A missing stream or an IOException closes the
     * connection and posts a reconnect unless manualClose is set.
     */
    private void sendData(String code){
        try {
            if (socket != null) {
                outputStream = socket.getOutputStream();
            }
            if (outputStream != null) {
                Logger.info("发送data=" + code);
                outputStream.write(code.getBytes());
                outputStream.flush();
            } else {
                try {
                    Logger.info("send data close");
                    closeSocket();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (manualClose){
                    return;
                }

                Logger.info("outputStream 为空");
                handler.postDelayed(reconnectRunnable, 3000);
            }
        } catch (IOException e) {
            try {
                Logger.info("send data exception close");
                closeSocket();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (manualClose){
                return;
            }
            Logger.info("send e=" + e);
            handler.postDelayed(reconnectRunnable, 3000);
            e.printStackTrace();
        }
    }

    // 组装消息：!类型#设备ID#用户ID$
    private String buildMessage(int type, String deviceId, String userId) {
        return "!" + type + "#" + deviceId + "#" + userId + "$";
    }


    // 当需要重连时调用此方法
    private void reconnectIfNeeded() {
        // Runs on the handler thread 3000 ms after a failure. Several failure paths may each have
        // posted it, so the connectThread and socket checks stop a second connection; closeSocket
        // clears both fields, so after a plain close the check passes.
        if (reConnect) {
            if (deviceBean != null) {
                Logger.info("重新连接");
                if (connectThread == null && (socket == null || !socket.isConnected())) {
                    initSocket(deviceBean); // 重新调用初始化方法
                }
            }
        }
    }

    public void setSocketCloseCallBack(SocketCloseCallBack socketCloseCallBack) {
        this.socketCloseCallBack = socketCloseCallBack;
    }


    /**
     * Forwarded to the DeviceDataThread, so calling this before init only logs; the other callback
     * setters below behave the same way.
     */
    public void setTestCallBack(TestCallBack testCallBack) {
        if (displayQueue!=null){
            displayQueue.setTestCallBack(testCallBack);
        }else{
            Logger.info("setTestCallBack mDisplayQueue 为空");
        }
    }

    /**
     * Marks the close as intended before closing, so failure paths that closeSocket triggers on
     * other threads return instead of reconnecting, and pending reconnect posts are removed.
     * manualClose stays true until setManualClose(false).
     */
    public void disconnect() {

        try {
            reConnect = false;
            manualClose = true;
            handler.removeCallbacks(reconnectRunnable);
            Logger.info("dis close");
            closeSocket();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Also stops and drops the DeviceDataThread, so the next init builds a new one and callback
     * setters do nothing until then.
     */
    public void release() {
        disconnect();
        if (displayQueue != null) {
            displayQueue.shutdown();
            displayQueue.interrupt();
            displayQueue =null;
        }

    }

    //socket和连接线程都为空时才新建连接，否则关闭后延时重连
    public void initSocket(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        Logger.info("initSocket() socket="+socket+",connectThread="+connectThread);
        // Starts a connection only when nothing is open or connecting. Otherwise the current one
        // is closed and this method is reached again through reconnectRunnable 3000 ms later,
        // which needs reConnect to be true.
        if (socket == null &&connectThread==null) {
            connectThread =  new Thread(() -> connectAndReceive(deviceBean));
            connectThread.start();
        } else {
            try {
                Logger.info("socket is null close");
                closeSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (manualClose) {
                return;
            }

            handler.postDelayed(reconnectRunnable, 3000);
        }
    }


    /**
     * ip and port are read here only, so init must run before initSocket.
     */
    public void init(DeviceBean deviceBean) {
        this.ip = AppConfig.host;
        this.port = AppConfig.port;
        this.deviceBean = deviceBean;
        // Built here so the callback setters have a target before initSocket runs.
        if (displayQueue == null) {
            displayQueue = new DeviceDataThread(this.deviceBean);
            displayQueue.setThreadStop(false);
            displayQueue.start();
        }
    }

    // 发送心跳
    public void startHeartbeat(String code) {
        // Sends code at once and then every 10000 ms on the Timer thread. closeSocket cancels and
        // clears both timer and task, so this must be called again after each reconnect to resume
        // heartbeats. Calling it again while the same task is scheduled makes Timer.schedule throw
        // IllegalStateException, which is caught and printed.
        if (timer == null) {
            timer = new Timer();
        }
        if (reconnectTask == null) {
            reconnectTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        sendMessage(code);
                    } catch (Exception e) {
                        Logger.info("连接断开，正在重连");
                        try {
                            closeSocket();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        if (manualClose) {
                            return;
                        }
                        handler.postDelayed(reconnectRunnable, 3000);
                        e.printStackTrace();
                    }

                }
            };
        }

        try {
            timer.schedule(reconnectTask, 0, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    // 发送消息
    public void sendMessage(String message) {

        // 检查socket是否已连接
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
                // Each message gets its own thread, so the network write never runs on the
                // caller's thread; the order of messages sent in quick succession is not fixed.
                new Thread(() -> sendData(message)).start();
        } else {
            // 尝试重新建立连接
            try {
                // Even when nothing is connected, closeSocket runs and socketCloseCallBack fires
                // before the reconnect is posted.
                Logger.info("send data socket 未连接 close");
                closeSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (manualClose) {
                return;
            }
            Logger.info("socket未连接 重新连接");
            handler.postDelayed(reconnectRunnable, 3000);
        }
    }

    public void setHealthCallBack(HealthyCallBack healthyCallBack){
        if (displayQueue!=null){
            displayQueue.setHealthyCallBack(healthyCallBack);
        }else{
            Logger.error("setHealthCallBack mDisplayQueue 为空");
        }
    }

    /**
     * Stored here and handed to the DeviceDataThread at each connect, so it can be set before
     * initSocket.
     */
    public void setLoginCallBack(SocketLoginCallBack socketLoginCallBack){
        this.socketLoginCallBack = socketLoginCallBack;
    }

    /**
     * Passing false lets failures post reconnects again after disconnect; it does not change
     * reConnect.
     */
    public void setManualClose(boolean manualClose){
        this.manualClose = manualClose;
    }

    public void setMassageCallBack(ShowCallBack showCallBack){
        if (displayQueue!=null){
            displayQueue.setShowCallBack(showCallBack);
        }else{
            Logger.info("setMassageCallBack mDisplayQueue 为空");
        }
    }

    public void setNetWorkCallBack(NetWorkCallBack netWorkCallBack){
        if (displayQueue!=null){
            displayQueue.setNetWorkCallBack(netWorkCallBack);
        }else{
            Logger.error("setNetWorkCallBack mDisplayQueue 为空");
        }
    }

    public void setProgressCallBack(ProgressCallBack progressCallBack){
        if (displayQueue!=null){
            displayQueue.setProgressCallBack(progressCallBack);
        }else{
            Logger.error("setProgressCallBack mDisplayQueue 为空");
        }
    }

    /**
     * Must be true for any delayed reconnect to reopen the socket.
     */
    public void setReConnect(boolean reConnect){
        this.reConnect = reConnect;
    }


}
