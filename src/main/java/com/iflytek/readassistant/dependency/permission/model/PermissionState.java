/*
 * Pairs a permission name with its status; the int constructor turns a platform grant result into
 * granted or denied, and toString gives a compact form for logs.
 */
package com.iflytek.readassistant.dependency.permission.model;

import android.content.pm.PackageManager;

/**
 * 权限状态
 *
 */
public class PermissionState {

    /*权限种类*/
    private String action;
    /*状态*/
    private PermissionStatus status;

    public PermissionState() {

    }

    /**
     * Takes the status directly, the only constructor here that can set unrationale.
     */
    public PermissionState(String permissionName, PermissionStatus status) {
        this.action = permissionName;
        this.status = status;
    }

    /**
     * Any grantResult other than PackageManager.PERMISSION_GRANTED, such as PERMISSION_DENIED
     * (-1), maps to denied; this constructor never yields unrationale.
     */
    public PermissionState(String permissionName, int grantResult) {
        this.action = permissionName;
        status = PermissionStatus.granted;
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            status = PermissionStatus.granted;
        } else {
            status = PermissionStatus.denied;
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public PermissionStatus getStatus() {
        return status;
    }

    public void setStatus(PermissionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "{" +
                "action='" + action +
                ", status=" + status +
                '}';
    }
}
