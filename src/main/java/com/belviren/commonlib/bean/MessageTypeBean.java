package com.belviren.commonlib.bean;

import model.DataContainer;

/**
 * One entry of the auto-program and manual-mode lists: its label, icon, item type and current value.
 */
public class MessageTypeBean extends DataContainer {
    private String name;
    private int iconRes;
    private int type;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
