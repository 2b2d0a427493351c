package com.tbruyelle.rxpermissions3;

/**
 * Stand-in for RxPermissions' Permission (not served by any registry we can reach): the answer
 * for one permission, or for several combined.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
