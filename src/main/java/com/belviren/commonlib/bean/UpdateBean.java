package com.belviren.commonlib.bean;

import model.DataContainer;

/**
 * The app update offered by the server (getUpdateInfo). updateForce 1 means the update is forced;
 * size is the APK size in bytes.
 */
public class UpdateBean extends DataContainer {
    private String version;
    private String url;
    private String content;
    private int updateForce;
    private long size;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getUpdateForce() {
        return updateForce;
    }

    public long getSize() {
        return size;
    }
}
