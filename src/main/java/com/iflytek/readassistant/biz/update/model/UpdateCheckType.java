/*
 * Tags a version check as automatic or started by the user.
 */
package com.iflytek.readassistant.biz.update.model;

public enum UpdateCheckType {
    /**
     *自动检查
     */
    auto,
    /**
     *手动检查
     */
    manual
}
