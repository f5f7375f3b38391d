/*
 * Result of a monitor upload. It uses the OperationInfo from the resource entity package, not the
 * one in blc.entities, and adds a flag that UpMonitorAdapter sets when the status is 150001.
 */
package com.iflytek.readassistant.biz.blc.entities;

import com.iflytek.readassistant.biz.resource.entity.OperationInfo;

/**
 * 监测上传信息
 *
 */
public class UpMdInfo extends OperationInfo {
    private boolean stopUploadToday;

    /**
     * 获取是否今天不再上传
     *
     * @return 是否今天不再上传
     */
    public boolean isStopUploadToday() {
        return stopUploadToday;
    }

    /**
     * 设置今天不再上传
     *
     * @param stopUploadToday 是否今天不再上传
     */
    public void setStopUploadToday(boolean stopUploadToday) {
        this.stopUploadToday = stopUploadToday;
    }
}
