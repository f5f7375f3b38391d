/*
 * Requests read and write external storage together under the STORAGE group, the group whose count
 * and tip flag PermissionRecorder also uses for UNKNOWN.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

public class StoragePermissionRequest extends PermissionRequest2 {

    @Override
    public List<String> getPermissionNames() {
        // Both must be granted for hasPermissions to return true.
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return list;
    }

    @Override
    public PermissionGroup getPermissionType() {
        return PermissionGroup.STORAGE;
    }

    @Override
    public String getPermissionLabel() {
        return "读取或写入SD卡权限";
    }

}
