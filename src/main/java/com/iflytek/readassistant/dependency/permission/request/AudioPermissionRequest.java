/*
 * Requests the single RECORD_AUDIO permission under the AUDIO group, labelled for the settings
 * dialog; the flow itself is inherited from PermissionRequest2.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音权限申请
 *
 */
public final class AudioPermissionRequest extends PermissionRequest2 {

    @Override
    public List<String> getPermissionNames() {
        // A new list on each call, so changing it does not affect later calls.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.RECORD_AUDIO);
        return list;
    }

    @Override
    public PermissionGroup getPermissionType() {
        return PermissionGroup.AUDIO;
    }

    @Override
    public String getPermissionLabel() {
        return "录音权限";
    }

}
