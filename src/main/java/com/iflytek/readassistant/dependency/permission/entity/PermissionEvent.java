package com.iflytek.readassistant.dependency.permission.entity;

import java.util.List;

/**
 * @description 权限结果Entity
 */
public class PermissionEvent {

    /**
     * Must equal the id the requesting interceptor stored, or the event is ignored.
     */
    private long requestId;

    /**
     * May be null or empty; the interceptor then reports the statuses it already had.
     */
    private List<PermissionEntity> grantResults;

    public PermissionEvent() {
    }

    public PermissionEvent(long requestId, List<PermissionEntity> grantResults) {
        this.requestId = requestId;
        this.grantResults = grantResults;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public List<PermissionEntity> getGrantResults() {
        return grantResults;
    }

    public void setGrantResults(List<PermissionEntity> grantResults) {
        this.grantResults = grantResults;
    }
}
