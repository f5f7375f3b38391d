package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.request.AudioPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CameraPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CustomPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.LocationPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.dependency.permission.request.PhoneStatePermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.StoragePermissionRequest;

/**
 * Each getter creates its handler on the first call and returns the same instance afterwards. No
 * locking is done.
 */
public class PermissionHandlers {
    private static CustomPermissionRequest firstHandler;
    private static CameraPermissionRequest secondHandler;
    private static LocationPermissionRequest thirdHandler;
    private static AudioPermissionRequest fourthHandler;
    private static StoragePermissionRequest fifthHandler;
    private static PhoneStatePermissionRequest sixthHandler;

    /**
     * Unlike the other getters, this one returns the concrete type rather than PermissionRequest2.
     */
    public static CustomPermissionRequest getFirstHandler() {
        if (firstHandler == null) {
            firstHandler = new CustomPermissionRequest();
        }
        return firstHandler;
    }

    public static PermissionRequest2 getSecondHandler() {
        if (secondHandler == null) {
            secondHandler = new CameraPermissionRequest();
        }
        return secondHandler;
    }

    public static PermissionRequest2 getThirdHandler() {
        if (thirdHandler == null) {
            thirdHandler = new LocationPermissionRequest();
        }
        return thirdHandler;
    }

    public static PermissionRequest2 getFourthHandler() {
        if (fourthHandler == null) {
            fourthHandler = new AudioPermissionRequest();
        }
        return fourthHandler;
    }

    public static PermissionRequest2 getFifthHandler() {
        if (fifthHandler == null) {
            fifthHandler = new StoragePermissionRequest();
        }
        return fifthHandler;
    }

    public static PermissionRequest2 getSixthHandler() {
        if (sixthHandler == null) {
            sixthHandler = new PhoneStatePermissionRequest();
        }
        return sixthHandler;
    }
}
