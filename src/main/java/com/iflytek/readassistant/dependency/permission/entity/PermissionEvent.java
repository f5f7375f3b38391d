/*
 * Carries the answer to one permission request. requestId is the id stamped by the requesting
 * interceptor, so each receiver can tell whether the answer is its own. grantResults holds one
 * PermissionState per permission asked about.
 */
package com.iflytek.readassistant.dependency.permission.entity;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;

import java.util.List;

/**
 * @description 权限结果Entity
 */
public class PermissionEvent {

    private long requestId;

    private List<PermissionState> grantResults;

    /**
     * Leaves requestId at 0 and grantResults null until the setters run.
     */
    public PermissionEvent() {
    }

    public PermissionEvent(long requestId, List<PermissionState> grantResults) {
        this.requestId = requestId;
        this.grantResults = grantResults;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public List<PermissionState> getGrantResults() {
        return grantResults;
    }

    public void setGrantResults(List<PermissionState> grantResults) {
        this.grantResults = grantResults;
    }
}
