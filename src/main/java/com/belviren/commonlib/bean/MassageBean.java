/*
 * Holds one decoded massage chair message as int fields plus a device id string, filled by setters
 * and read by getters. toString turns the coded fields into Chinese labels. It uses switches for
 * device status, angle adjustment, width, balloon position, manual mode and travel mode, and
 * inline conditionals for heating, pause and arm action. The remaining fields print as raw
 * numbers. A code outside a switch's cases prints as an empty label. shoulderHeight is stored and
 * exposed, but toString leaves it out.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

/**
 * 按摩椅消息体
 */
public final class MassageBean extends DataContainer {

    private int messageId;               //消息ID
    private String deviceId;             //设备ID
    private int deviceStatus;            //设备状态  0-3=>关机、开机、暂停、取消暂停
    private int time;                    //按摩时间
    private int manipulatorWidth;        //按摩宽度
    private int manipulatorSpeed;        //按摩力度
    private int rollerSpeed;             //滚轮速度
    private int balloonStrength;         //气囊力度
    private int balloonPosition;         //气囊位置
    private int heartStatus;             //加热打开关闭 0= 关闭 1=开启
    private int pauseStatus;            //暂停: 1 = 暂停, 其他 = 取消暂停
    private int manipulatorMode;        //手动模式 0-6 = 停止、揉捏、拍打、叩击、揉拍、搓背、指压
    private int manipulatorAction;      //机械手动作 1 = 上行, 2 = 下行, 其他 = 停止
    private int manipulatorTravelMode;  //机械手行程模式  0-6 = 无、全身行走、颈间、背部、腰部、臀部、定点
    private int legStatus;              //腿部电动杆状态
    private int backStatus;             //背部电动杆状态
    private int lightStatus;            //灯光
    private int blueToothStatus;       //蓝牙
    private int experienceStatus;      //体检状态
    private int electricStatus;       //角度调节 0 = 其他 1 = 复位 2-4=零重力1-3
    private int otherStatus; //其他运行状态
    private int autoMode;               //自动模式
    private int movementPosition;       //机芯头位置

    public int getAutoMode() {
        return autoMode;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public int getBalloonPosition() {
        return balloonPosition;
    }

    public int getBalloonStrength() {
        return balloonStrength;
    }

    public int getBlueToothStatus() {
        return blueToothStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public int getElectricStatus() {
        return electricStatus;
    }

    public int getExperienceStatus() {
        return experienceStatus;
    }

    public int getHeartStatus() {
        return heartStatus;
    }

    public int getLegStatus() {
        return legStatus;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public int getManipulatorAction() {
        return manipulatorAction;
    }

    public int getManipulatorMode() {
        return manipulatorMode;
    }

    public int getManipulatorSpeed() {
        return manipulatorSpeed;
    }

    public int getManipulatorTravelMode() {
        return manipulatorTravelMode;
    }

    public int getManipulatorWidth() {
        return manipulatorWidth;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMovementPosition() {
        return movementPosition;
    }

    public int getOtherStatus() {
        return otherStatus;
    }

    public int getPauseStatus() {
        return pauseStatus;
    }

    public int getRollerSpeed() {
        return rollerSpeed;
    }

    /**
     * Returns a field that is declared further down; Java lets methods use an instance field
     * declared after them.
     */
    public int getShoulderHeight() {
        return shoulderHeight;
    }

    public int getTime() {
        return time;
    }

    /**
     * Declared below the getters but an ordinary instance field like the rest; it is the only
     * field toString does not print.
     */
    private int shoulderHeight;         //机芯头肩高

    public void setAutoMode(int autoMode) {
        this.autoMode = autoMode;
    }

    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public void setBalloonPosition(int balloonPosition) {
        this.balloonPosition = balloonPosition;
    }

    public void setBalloonStrength(int balloonStrength) {
        this.balloonStrength = balloonStrength;
    }

    public void setBlueToothStatus(int blueToothStatus) {
        this.blueToothStatus = blueToothStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setElectricStatus(int electricStatus) {
        this.electricStatus = electricStatus;
    }

    public void setExperienceStatus(int experienceStatus) {
        this.experienceStatus = experienceStatus;
    }

    public void setHeartStatus(int heartStatus) {
        this.heartStatus = heartStatus;
    }

    public void setLegStatus(int legStatus) {
        this.legStatus = legStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setManipulatorAction(int manipulatorAction) {
        this.manipulatorAction = manipulatorAction;
    }

    public void setManipulatorMode(int manipulatorMode) {
        this.manipulatorMode = manipulatorMode;
    }

    public void setManipulatorSpeed(int manipulatorSpeed) {
        this.manipulatorSpeed = manipulatorSpeed;
    }

    public void setManipulatorTravelMode(int manipulatorTravelMode) {
        this.manipulatorTravelMode = manipulatorTravelMode;
    }

    public void setManipulatorWidth(int manipulatorWidth) {
        this.manipulatorWidth = manipulatorWidth;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMovementPosition(int movementPosition) {
        this.movementPosition = movementPosition;
    }

    public void setOtherStatus(int otherStatus) {
        this.otherStatus = otherStatus;
    }

    public void setPauseStatus(int pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    public void setRollerSpeed(int rollerSpeed) {
        this.rollerSpeed = rollerSpeed;
    }

    public void setShoulderHeight(int shoulderHeight) {
        this.shoulderHeight = shoulderHeight;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // stUs holds the travel-mode label. strStatus starts empty, so a status outside 0–3 prints
        // an empty label; for example, deviceStatus 7 gives the status key followed directly by a
        // comma.
        String stUs = "";
        String strStatus = "";
        switch (getDeviceStatus()) {
            case 0:
                strStatus = "关机";
                break;
            case 1:
                strStatus = "开机";
                break;
            case 2:
                strStatus = "暂停";
                break;
            case 3:
                strStatus = "取消暂停";
                break;
        }
        // The default branch makes sure every path assigns strElec, which Java requires before its
        // use in the return. electricStatus 0 prints the "other" label, and 5 prints nothing.
        String strElec;
        switch (electricStatus) {
            case 1:
                strElec = "复位";
                break;
            case 2:
                strElec = "零重力1";
                break;
            case 3:
                strElec = "零重力2";
                break;
            case 4:
                strElec = "零重力3";
                break;
            case 0:
                strElec = "其他";
                break;
            default:
                strElec = "";
                break;
        }
        // Width codes 1, 2 and 3 map to narrow, medium and wide. Any other value, including 0,
        // prints an empty label.
        String strWidth;
        switch (manipulatorWidth) {
            case 1:
                strWidth = "窄";
                break;
            case 2:
                strWidth = "中";
                break;
            case 3:
                strWidth = "宽";
                break;
            default:
                strWidth = "";
                break;
        }
        // Only the five listed codes get a label; any other value, such as 3, leaves strBalloon
        // empty.
        String strBalloon = "";
        switch (balloonPosition) {
            case 1:
                strBalloon = "肩部";
                break;
            case 2:
                strBalloon = "手臂";
                break;
            case 4:
                strBalloon = "腰部";
                break;
            case 0x10:
                strBalloon = "小腿";
                break;
            case 0x17:
                strBalloon = "全身";
                break;
        }
        // Manual-mode labels follow the field's own 0–6 list; 7 prints an empty label.
        String strManuMode;
        switch (manipulatorMode) {
            case 1:
                strManuMode = "揉捏";
                break;
            case 2:
                strManuMode = "拍打";
                break;
            case 3:
                strManuMode = "叩击";
                break;
            case 4:
                strManuMode = "揉拍";
                break;
            case 5:
                strManuMode = "搓背";
                break;
            case 6:
                strManuMode = "指压";
                break;
            case 0:
                strManuMode = "停止";
                break;
            default:
                strManuMode = "";
                break;
        }
        // This switch has no default, so for codes outside 0–6 stUs keeps its initial empty
        // string. The last case has no break, which is harmless because it ends the switch.
        switch (manipulatorTravelMode) {
            case 1:
                stUs = "全身行走";
                break;
            case 2:
                stUs = "颈间";
                break;
            case 3:
                stUs = "背部";
                break;
            case 4:
                stUs = "腰部";
                break;
            case 5:
                stUs = "臀部";
                break;
            case 6:
                stUs = "定点";
                break;
            case 0:
                stUs = "无";
        }
        // Builds multi-line text, with a newline every few entries, and prints time followed by
        // the seconds unit. Heating prints "off" only for 0 and "on" for any other value; for
        // example, heartStatus 2 shows on. Pause prints "paused" only for 1, so pauseStatus 0
        // shows pause cancelled. Arm action maps 1 to up, 2 to down and anything else to stop.
        return "massageBean:消息ID=" + messageId + ",设备ID=" + deviceId + ",设备状态=" + strStatus +
                ",按摩时间=" + time + "秒,按摩宽度=" + strWidth + ",按摩力度=" + manipulatorSpeed +
                "\n滚轮速度=" + rollerSpeed + ",气囊力度=" + balloonStrength + ",气囊位置=" + strBalloon +
                ",加热状态=" + (heartStatus == 0 ? "关闭" : "开启") + ",暂停状态=" + (pauseStatus == 1 ? "暂停" : "取消暂停") +
                "\n手动模式=" + strManuMode + ",机械手动作=" +
                (manipulatorAction == 1 ? "上行" : (manipulatorAction == 2 ? "下行" : "停止")) + ",机械手行程模式=" + stUs +
                ",腿部电动杆状态=" + legStatus + "\n背部电动杆状态=" + backStatus + ",灯光=" + lightStatus + ",蓝牙=" + blueToothStatus +
                ",体检状态=" + experienceStatus + ",角度调节=" + strElec + ",其他运行状态=" + otherStatus +
                "\n自动模式=" + autoMode + ",机芯头位置=" + movementPosition;
    }
}
