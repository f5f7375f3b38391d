/*
 * Requests fine and coarse location together under the LOCATION group, with the label used by the
 * settings dialog.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionRequest extends PermissionRequest2 {

    @Override
    public List<String> getPermissionNames() {
        // hasPermissions is true only when both entries are granted, since checkPermissions fails
        // on the first missing one.
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return list;
    }

    @Override
    public PermissionGroup getPermissionType() {
        return PermissionGroup.LOCATION;
    }

    @Override
    public String getPermissionLabel() {
        return "定位权限";
    }

}
