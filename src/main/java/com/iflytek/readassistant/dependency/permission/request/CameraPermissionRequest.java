/*
 * Requests only CAMERA under the CAMERA group; PermissionRequest2 drives the tip, settings dialog
 * and result handling, using the label returned here when access is blocked.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

public class CameraPermissionRequest extends PermissionRequest2 {

    @Override
    public List<String> getPermissionNames() {
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.CAMERA);
        return list;
    }

    @Override
    public PermissionGroup getPermissionType() {
        return PermissionGroup.CAMERA;
    }

    @Override
    public String getPermissionLabel() {
        return "相机权限";
    }

}
