/*
 * Holds the current device's state as public static fields that other classes read and write
 * directly. CommandSender gates commands on isOffline, isConnected, isRemoteMode and isSyncing,
 * and sets lastCommandCode around each request. The class also defines the model name strings and
 * their int codes. Its helpers map a DeviceBean's type string to a code, check whether a model is
 * supported, and decide whether two modes are allowed.
 */
package com.belviren.commonlib.util;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MassageBean;

import java.util.Arrays;
import java.util.List;

/**
 * 设备数据常量池
 */
public class DeviceModels {

    //标识是否勾选了调试模式
    public static boolean isDebugMode = false;

    // 是否播放声音提示的标识符
    public static boolean isSoundEnabled = true;

    // 是否播放振动提示标识符
    public static boolean isVibrationEnabled = true;

    // 是否播放消息提示通知
    public static boolean isNotifyEnabled = true;

    // 当前的设备是否处于升级状态
    public static boolean isUpgrading = false;

    // 标识Socket是否连接
    public static boolean isConnected = false;

    public static int retryCount = 0;

    // 标识是否为远程模式
    public static boolean isRemoteMode = false;

    // 当前消息
    public static MassageBean currentMessage;

    // 标识是否正在同步
    public static boolean isSyncing = false;

    //当前设备类型字符串
    public static String currentDeviceType = "";

    //最近一次发送的命令码，默认的值为-1，命令返回后恢复为-1
    public static int lastCommandCode = -1;

    //设备是否离线
    public static boolean isOffline;

    // 健康检测是否处于第一分钟(HealthTestActivity 计时器置为false)
    public static boolean inFirstMinute = true;

    // 设备类型代码
    public static final int TYPE_LMB9266V_CODE = 1;
    /**
     * Codes start at 1 because getDeviceTypeCode returns 0 for a null bean or an unmatched type.
     */
    public static final int TYPE_LMB9266_CODE = 2;
    public static final int TYPE_LMB9238T_CODE = 3;
    public static final int TYPE_LMB9236D_CODE = 4;
    public static final int TYPE_LMB8816S_CODE = 5;
    public static final int TYPE_LMB8216S_CODE = 6;

    public static final String MODEL_LMB9266V = "LMB9266V";
    public static final String MODEL_LMB9238T = "LMB9238T";
    public static final String MODEL_LMB9236D = "LMB9236D";
    public static final String MODEL_LMB9266 = "LMB9266";
    public static final String MODEL_LMB8816S = "LMB8816S";
    public static final String MODEL_LMB8216S = "LMB8216S";

    /**
     * isSupportedModel needs an exact, case-sensitive match against these six strings; a null or
     * unlisted model gives false.
     */
    private static final List<String> SUPPORTED_MODELS = Arrays.asList(MODEL_LMB9266V, MODEL_LMB9238T, MODEL_LMB9236D, MODEL_LMB9266, MODEL_LMB8816S, MODEL_LMB8216S);

    public static boolean isSupportedModel(String model) {
        return SUPPORTED_MODELS.contains(model);
    }

    //将设备类型字符串解析为常量值
    public static int getDeviceTypeCode(DeviceBean device) {
        if (device != null) {
            // A type string that matches no case, such as a model name in lower case, falls
            // through to return 0. A null type string makes the String switch throw
            // NullPointerException.
            switch (device.getDeviceType()) {
                case MODEL_LMB9266V:
                    return TYPE_LMB9266V_CODE;
                case MODEL_LMB9266:
                    return TYPE_LMB9266_CODE;
                case MODEL_LMB9238T:
                    return TYPE_LMB9238T_CODE;
                case MODEL_LMB9236D:
                    return TYPE_LMB9236D_CODE;
                case MODEL_LMB8816S:
                    return TYPE_LMB8816S_CODE;
                case MODEL_LMB8216S:
                    return TYPE_LMB8216S_CODE;
                }
        }
        return 0;
    }


    public static boolean canUseModeOne(DeviceBean mCurrentDeviceBean) {

        if (mCurrentDeviceBean == null) {
            return true;
        }
        // Only the two models in this first test give false. The second test and the fallback both
        // return true, so every other type, and a null bean, is allowed.
        if (mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9266V)||mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9238T))
        {
            return false;
        } else if (mCurrentDeviceBean.getDeviceType().equals(MODEL_LMB9266)||mCurrentDeviceBean.getDeviceType().equals(MODEL_LMB9236D))
        {
            return true;
        }

        return true;
    }

    public static boolean canUseModeTwo(DeviceBean mCurrentDeviceBean) {

        if (mCurrentDeviceBean == null)
            { return true; }
        // Same shape as canUseModeOne, but a different pair of models returns false.
        if (mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9236D)||mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9238T))
        {
            return false;
        }
        else if (mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9266V)||mCurrentDeviceBean.getDeviceType().contentEquals(MODEL_LMB9266))
        {
            return true;
        }

        return true;

    }
}
