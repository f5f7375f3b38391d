/*
 * Permission states; anything other than granted is asked for again.
 */
package com.iflytek.readassistant.dependency.permission.entity;

/**
 * @description 权限状态类
 */
public enum PermissionStatus {
    granted, denied, unrationale
}
