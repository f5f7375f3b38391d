/*
 * Adds a duplicate flag to OperationInfo; UpMonitorAdapter sets it when the response status is
 * 150001.
 */
package com.iflytek.readassistant.biz.resource.entity;

public class UpMonitorInfo extends OperationInfo {

    private boolean duplicate;

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }
}
