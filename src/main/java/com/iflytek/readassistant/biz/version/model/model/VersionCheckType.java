/*
 * Marks a version check as automatic or manual, so presenters keep only their own results.
 */
package com.iflytek.readassistant.biz.version.model.model;

public enum VersionCheckType {
    /**
     * 自动检测
     */
    auto,

	 /**
     * 手动检测
     */
    manual

}
