/*
 * Hands out one shared request object per permission kind, created lazily on first use and kept in
 * static fields for the life of the process. The custom request is returned as its own type; the
 * other five are exposed only as PermissionRequest2.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.request.AudioPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CameraPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CustomPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.LocationPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.dependency.permission.request.PhoneStatePermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.StoragePermissionRequest;

public class PermissionHandlers {
    /**
     * Each field stays null until its getter is first called; later calls return the same
     * instance, so any state a request object keeps is shared by every caller.
     */
    private static CustomPermissionRequest customRequest;
    private static CameraPermissionRequest cameraRequest;
    private static LocationPermissionRequest locationRequest;
    private static AudioPermissionRequest audioRequest;
    private static StoragePermissionRequest storageRequest;
    private static PhoneStatePermissionRequest phoneStateRequest;

    public static CustomPermissionRequest getCustomRequest() {
        if (customRequest == null) {
            customRequest = new CustomPermissionRequest();
        }
        return customRequest;
    }

    /**
     * Returned as the interface type, so callers need a cast to reach members specific to the
     * camera request.
     */
    public static PermissionRequest2 getCameraRequest() {
        if (cameraRequest == null) {
            cameraRequest = new CameraPermissionRequest();
        }
        return cameraRequest;
    }

    public static PermissionRequest2 getLocationRequest() {
        if (locationRequest == null) {
            locationRequest = new LocationPermissionRequest();
        }
        return locationRequest;
    }

    public static PermissionRequest2 getAudioRequest() {
        if (audioRequest == null) {
            audioRequest = new AudioPermissionRequest();
        }
        return audioRequest;
    }

    public static PermissionRequest2 getStorageRequest() {
        if (storageRequest == null) {
            storageRequest = new StoragePermissionRequest();
        }
        return storageRequest;
    }

    public static PermissionRequest2 getPhoneStateRequest() {
        if (phoneStateRequest == null) {
            phoneStateRequest = new PhoneStatePermissionRequest();
        }
        return phoneStateRequest;
    }
}
