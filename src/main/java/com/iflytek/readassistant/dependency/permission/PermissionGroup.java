/*
 * Pairs each permission category with the Android permission names it covers and a reason text.
 * STORAGE and UNKNOWN pack several names into one string separated by '|'. UNKNOWN combines phone
 * state with both storage permissions under a different reason.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;

public enum PermissionGroup {
    PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "为了保障您正常使用该功能，"),
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE+"|"+Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了保障您正常使用该功能，"),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "为了保障您正常使用该功能，"),
    CAMERA(Manifest.permission.CAMERA, "为了保障您正常使用该功能，"),
    AUDIO(Manifest.permission.RECORD_AUDIO,"为了保障您正常使用该功能，"),
    UNKNOWN(Manifest.permission.READ_PHONE_STATE+"|"+Manifest.permission.READ_EXTERNAL_STORAGE+"|"+Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了确保您的账号安全，为您提供完整的服务，");

    private String permissionNames;
    private String reason;

    PermissionGroup(String permissionNames, String reason){
        this.permissionNames = permissionNames;
        this.reason = reason;
    }

    public String getPermissionNames() {
        return permissionNames;
    }

    public String getReason(){
        return reason;
    }
}
