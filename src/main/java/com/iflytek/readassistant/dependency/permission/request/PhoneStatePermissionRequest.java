/*
 * Requests only READ_PHONE_STATE under the PHONE_STATE group; the shared request flow comes from
 * PermissionRequest2, and the label here names it in the settings dialog.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

public class PhoneStatePermissionRequest extends PermissionRequest2 {

    @Override
    public List<String> getPermissionNames() {
        // Built anew per call, holding one entry.
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.READ_PHONE_STATE);
        return list;
    }

    @Override
    public PermissionGroup getPermissionType() {
        return PermissionGroup.PHONE_STATE;
    }

    @Override
    public String getPermissionLabel() {
        return "手机状态权限";
    }

}
