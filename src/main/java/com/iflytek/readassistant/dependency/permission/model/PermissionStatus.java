/*
 * Three outcomes for one permission; non-granted results split between denied and unrationale.
 */
package com.iflytek.readassistant.dependency.permission.model;

public enum PermissionStatus {
    //允许
    granted,
    //拒绝
    denied,
    unrationale
}
