/*
 * Holds a timestamp paired with a list of permission states, filled either through the
 * two-argument constructor or the setters.
 */
package com.iflytek.readassistant.dependency.permission.model;

import java.util.List;

public class PermissionSnapshot {
    //快照时间戳
    private long timestamp;
    //权限情况
    private List<PermissionState> states;

    public PermissionSnapshot() {

    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getStates.
     */
    public PermissionSnapshot(long timestamp, List<PermissionState> states) {
        this.timestamp = timestamp;
        this.states = states;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<PermissionState> getStates() {
        return states;
    }

    public void setStates(List<PermissionState> states) {
        this.states = states;
    }

}
