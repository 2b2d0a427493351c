/*
 * Consumes text chunks pushed in from the device socket, rebuilds them into "$"-terminated frames
 * and hands each frame to the callback registered for its message type. addMessage enqueues under
 * the object's lock, and run polls that queue under the same lock, idling 50 ms when it is empty.
 * Each frame's payload after its last "!" is split on "#", and the first field selects login,
 * status, health, test, progress or network handling. Health frames are also gathered in a second
 * buffer until a complete hex block has arrived. shutdown stops the loop and drops the queue,
 * after which addMessage only logs.
 */
package com.belviren.lemobar.rovos.thread;

import android.text.TextUtils;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.HealthyBean;
import com.belviren.commonlib.bean.MassageBean;
import com.belviren.lemobar.rovos.business.SocketManager;

import java.util.LinkedList;
import java.util.Queue;

import p6.HealthyCallBack;
import p6.NetWorkCallBack;
import p6.ProgressCallBack;
import p6.ShowCallBack;
import p6.SocketLoginCallBack;
import p6.TestCallBack;
import app.util.Logger;

/**
 * Description:  用于处理设备服务器返回的各种数据(解析)-------接收数据
 */

public class DeviceDataThread extends Thread {
    private final DeviceBean mDeviceBean;
    /**
     * Pending chunks in arrival order; set to null by shutdown, so every access checks for null
     * inside a lock on this.
     */
    private Queue<String> mQueueList;
    /**
     * Holds text received but not yet ended by "$", so a frame split across several chunks is
     * joined here before parsing.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Volatile so that a stop requested from another thread is seen by the run loop on its next
     * outer pass.
     */
    private volatile boolean threadStop = false;
    private ShowCallBack mCallBackShow;
    private NetWorkCallBack netWorkCallBack;
    private ProgressCallBack progressCallBack;
    private SocketLoginCallBack mSocketLoginCallBack;
    private TestCallBack mTestCallBack;
    private HealthyCallBack mHealthyCallBack;
    /**
     * Collects the field at index 3 of successive type-3 frames until a full block starting with
     * "FF" can be decoded.
     */
    private StringBuilder mHealthyStringBuilder = new StringBuilder();

    public DeviceDataThread(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
        mQueueList = new LinkedList<>();
    }

    /**
     * Called from the producer side; synchronized so it never races with the poll in run or the
     * clearing in shutdown.
     */
    public synchronized void addMessage(String message) {
        Queue<String> queueList = mQueueList;
        if (queueList != null) {
            queueList.add(message);
        } else {
            // After shutdown the queue is gone, so late messages are logged and dropped rather
            // than queued.
            Logger.info("queueList为空");
        }
    }

    /**
     * Sets the flag first so the loop will not restart; the interrupt cuts short a pending 50 ms
     * sleep, which then breaks back to the flag check.
     */
    public void shutdown() {
        threadStop = true;
        interrupt();
        synchronized (this) {
            Queue<String> queueList = mQueueList;
            if (queueList != null) {
                // Clearing and nulling under the lock guarantees the run loop's next poll sees
                // null and idles instead of processing stale chunks.
                queueList.clear();
                mQueueList = null;
            }
        }
    }

    public void setShowCallBack(ShowCallBack mCallBackShow) {
        this.mCallBackShow = mCallBackShow;
    }

    public void setHealthyCallBack(HealthyCallBack mHealthyCallBack) {
        this.mHealthyCallBack = mHealthyCallBack;
    }

    public void setThreadStop(boolean b) {
        this.threadStop = b;
    }

    public void setNetWorkCallBack(NetWorkCallBack netWorkCallBack) {
        this.netWorkCallBack = netWorkCallBack;
    }

    public void setProgressCallBack(ProgressCallBack progressCallBack) {
        this.progressCallBack = progressCallBack;
    }

    public void setSocketLoginCallBack(SocketLoginCallBack mSocketLoginCallBack) {
        this.mSocketLoginCallBack = mSocketLoginCallBack;
    }

    public void setTestCallBack(TestCallBack mTestCallBack) {
        this.mTestCallBack = mTestCallBack;
    }

    @Override
    public void run() {
        super.run();
        // The outer loop re-checks the stop flag each time the inner loop finds the queue empty
        // and breaks out after sleeping.
        while (!threadStop) {
            try {
                if (mQueueList == null) {
                    Logger.info("queueList为空");
                }
                while (true) {
                    String poll;
                    // Only the poll is locked, so producers are blocked for just that moment.
                    synchronized (this) {
                        Queue<String> queueList = mQueueList;
                        poll = queueList != null ? queueList.poll() : null;
                    }
                    String str;
                    // An empty or null chunk counts as an empty queue, so the thread sleeps 50 ms
                    // before polling again.
                    if (!TextUtils.isEmpty(poll)) {
                        str = poll;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    synchronized (this) {
                        mStringBuilder.append(str);
                        // At most one frame is cut out per appended chunk; if the buffer holds two
                        // "$", the second frame waits until another chunk arrives. Example: chunks
                        // "!4#A1#7" then "$!5#" give the frame "!4#A1#7$" and leave "!5#"
                        // buffered.
                        if (mStringBuilder.toString().contains("$")) {
                            String endStr = mStringBuilder.substring(0, mStringBuilder.toString().indexOf("$") + 1);
                            Logger.info("endStr=" + endStr);
                            // The frame is removed before it is parsed, so a frame that fails to
                            // parse is discarded and cannot block later ones.
                            mStringBuilder = mStringBuilder.delete(0, endStr.length());
                            if (endStr.contains("!")) {
                                // Taking the text from the last "!" skips anything before it. For
                                // "!4#A1#7$" the slice drops the leading "!" and trailing "$",
                                // leaving "4#A1#7", which splits into ["4","A1","7"].
                                String subStr = endStr.substring(endStr.lastIndexOf("!"));
                                String[] s = subStr.substring(1, subStr.length() - 1).split("#");
                                if (s.length > 1) {
                                    // A non-numeric type throws NumberFormatException, which the
                                    // catch below the loop prints before the outer loop resumes.
                                    switch (Integer.parseInt(s[0])) {
                                        case 1:
                                            if (mSocketLoginCallBack != null) {
                                                // The second field is the login status; every known
                                                // status passes the third field on together with the
                                                // status code.
                                                switch (Integer.parseInt(s[1])) {
                                                    case 1:
                                                        mSocketLoginCallBack.onLoginResult(s[2], 1);
                                                        Logger.info("登录成功");
                                                        break;
                                                    case 2:
                                                        Logger.info("设备被踢下线");
                                                        // When the device reports it was kicked offline, the
                                                        // socket manager is released before the login
                                                        // callback hears about it.
                                                        SocketManager.getInstance().release();
                                                        mSocketLoginCallBack.onLoginResult(s[2], 2);
                                                        break;
                                                    case 3:
                                                        Logger.info("设备未在线");
                                                        mSocketLoginCallBack.onLoginResult(s[2], 3);
                                                        break;
                                                    case 4:
                                                        Logger.info("手机wifi与设备不在同一个网络");
                                                        mSocketLoginCallBack.onLoginResult(s[2], 4);
                                                        break;
                                                    default:
                                                        mSocketLoginCallBack.onLoginFailed();
                                                        Logger.info("登录失败");
                                                        break;
                                                }
                                            }
                                            break;
                                        case 2:
                                            Logger.info("subStr=" + subStr + ",length=" + s.length);
                                            // A status frame needs at least 24 fields; indexes 0
                                            // through 23 map one-to-one onto the bean's setters,
                                            // and shorter frames are ignored.
                                            if (s.length > 23) {
                                                MassageBean massageBean = new MassageBean();
                                                massageBean.setMessageId(Integer.parseInt(s[0]));
                                                massageBean.setDeviceId(s[1]);
                                                massageBean.setDeviceStatus(Integer.parseInt(s[2]));
                                                massageBean.setTime(Integer.parseInt(s[3]));
                                                massageBean.setManipulatorWidth(Integer.parseInt(s[4]));
                                                massageBean.setManipulatorSpeed(Integer.parseInt(s[5]));
                                                massageBean.setRollerSpeed(Integer.parseInt(s[6]));
                                                massageBean.setBalloonStrength(Integer.parseInt(s[7]));
                                                massageBean.setBalloonPosition(Integer.parseInt(s[8]));
                                                massageBean.setHeartStatus(Integer.parseInt(s[9]));
                                                massageBean.setPauseStatus(Integer.parseInt(s[10]));
                                                massageBean.setManipulatorMode(Integer.parseInt(s[11]));
                                                massageBean.setManipulatorAction(Integer.parseInt(s[12]));
                                                massageBean.setManipulatorTravelMode(Integer.parseInt(s[13]));
                                                massageBean.setAutoMode(Integer.parseInt(s[14]));
                                                massageBean.setOtherStatus(Integer.parseInt(s[15]));
                                                massageBean.setLegStatus(Integer.parseInt(s[16]));
                                                massageBean.setBackStatus(Integer.parseInt(s[17]));
                                                massageBean.setElectricStatus(Integer.parseInt(s[18]));
                                                massageBean.setShoulderHeight(Integer.parseInt(s[19]));
                                                massageBean.setLightStatus(Integer.parseInt(s[20]));
                                                massageBean.setBlueToothStatus(Integer.parseInt(s[21]));
                                                massageBean.setExperienceStatus(Integer.parseInt(s[22]));
                                                massageBean.setMovementPosition(Integer.parseInt(s[23]));
                                                ShowCallBack callBackShow = mCallBackShow;
                                                if (callBackShow != null) {
                                                    callBackShow.onShow(massageBean);
                                                }
                                            }
                                            break;
                                        case 4:
                                            Logger.info("s=" + s.length + ",mTestCallBack=" + mTestCallBack);
                                            // Test and progress frames carry their value in the
                                            // third field and are skipped when it is absent.
                                            if (s.length > 2) {
                                                if (mTestCallBack != null) {
                                                    mTestCallBack.onTest(Integer.parseInt(s[2]));
                                                }
                                            }
                                            break;
                                        case 5:
                                            Logger.info("s=" + s.length);
                                            if (s.length > 2) {
                                                if (progressCallBack != null) {
                                                    progressCallBack.onProgress(Integer.parseInt(s[2]));
                                                }
                                            }
                                            break;
                                        case 3:
                                            // Health data can span several frames, so the field at
                                            // index 3 is appended and decoding waits until the
                                            // buffer holds enough text.
                                            mHealthyStringBuilder.append(s[3]);
                                            if (mHealthyStringBuilder.toString().contains("FF")) {
                                                // Everything before the first "FF" is discarded so
                                                // the block always starts at its header.
                                                mHealthyStringBuilder = mHealthyStringBuilder.delete(0, mHealthyStringBuilder.indexOf("FF"));
                                                // A block is 195 characters with spaces; after the
                                                // spaces are stripped, the loop reads characters 2
                                                // to 129, which is 64 hex pairs following "FF".
                                                if (mHealthyStringBuilder.toString().length() >= 195) {
                                                    String rawStr = mHealthyStringBuilder.substring(0, 195);
                                                    String healthyStr = rawStr.replaceAll(" ", "");
                                                    mHealthyStringBuilder = mHealthyStringBuilder.delete(0, rawStr.length());
                                                    int[] healthyBean = new int[64];
                                                    int j = 0;
                                                    // decode 64 hex byte pairs after the "FF" header into signed values
                                                    for (int i = 2; i < 130; i = i + 2) {
                                                        int parseInt = Integer.parseInt(healthyStr.substring(i, i + 2), 16);
                                                        // Each pair is read as a signed byte: "7F" stays
                                                        // 127, while "FE" is 254 and becomes 254 - 256 = -2.
                                                        healthyBean[j] = parseInt < 256 / 2 ? parseInt : parseInt - 256;
                                                        j++;
                                                    }
                                                    if (mHealthyCallBack != null) {
                                                        HealthyBean bean = new HealthyBean();
                                                        // The health status comes from the third field of
                                                        // the frame that completed the block, not the frame
                                                        // that started it.
                                                        bean.setStatus(Integer.parseInt(s[2]));
                                                        bean.sethInt(healthyBean);
                                                        mHealthyCallBack.onHealthy(bean);
                                                    }
                                                }
                                            }
                                            break;
                                        case 6:
                                            Logger.info("接收到模块登录 netWorkCallBack=" + netWorkCallBack);
                                            if (netWorkCallBack != null) {
                                                netWorkCallBack.onNetWork();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or index failure inside a frame ends up here; the frame is already
                // gone from the buffer and the outer loop keeps running.
                e.printStackTrace();
            }
        }
    }
}
