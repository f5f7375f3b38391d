/*
 * Names the runtime permissions this code requests and maps each permission string to a quoted
 * display label for dialogs. Permissions of one group share a label; for example READ_CONTACTS,
 * WRITE_CONTACTS and GET_ACCOUNTS all map to LABEL_CONTACTS. The lookup methods read from that
 * map, and getLabelsText joins the labels of a list of permission states.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class PermissionUtils {

    // 权限常量，用于发送权限请求
    // 拍照权限
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    // 地理定位权限
    public static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    // 通讯录权限
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";

    // 麦克风权限
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    // 存储空间权限
    public static final String PERMISSION_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    // 电话权限
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    // 短信权限
    public static final String PERMISSION_SEND_SMS = "android.permission.SEND_SMS";

    // 传感器权限
    public static final String PERMISSION_BODY_SENSORS = "android.permission.BODY_SENSORS";


    // 权限标签，用于在Dialog中显示
    public static final String LABEL_CAMERA = "\"相机\"";
    /**
     * Labels carry their own double quotes, which appear in any text they are joined into.
     */
    public static final String LABEL_LOCATION = "\"位置信息\"";
    public static final String LABEL_CONTACTS = "\"通讯录\"";
    public static final String LABEL_MICROPHONE = "\"麦克风\"";
    public static final String LABEL_STORAGE = "\"存储空间\"";
    public static final String LABEL_PHONE = "\"电话\"";
    public static final String LABEL_SMS = "\"短信\"";
    public static final String LABEL_SENSORS = "\"传感器\"";


    // 权限到标签的映射
    private static HashMap<String, String> PERMISSION_LABELS = new HashMap<String, String>();

    static {
        // Filled once when the class loads, with each key put once, so every permission has at
        // most one label.
        PERMISSION_LABELS.put(PERMISSION_CAMERA, LABEL_CAMERA);

        PERMISSION_LABELS.put("android.permission.READ_CONTACTS", LABEL_CONTACTS);
        PERMISSION_LABELS.put("android.permission.WRITE_CONTACTS", LABEL_CONTACTS);
        PERMISSION_LABELS.put("android.permission.GET_ACCOUNTS", LABEL_CONTACTS);

        PERMISSION_LABELS.put("android.permission.ACCESS_FINE_LOCATION", LABEL_LOCATION);
        PERMISSION_LABELS.put(PERMISSION_COARSE_LOCATION, LABEL_LOCATION);

        PERMISSION_LABELS.put("android.permission.RECORD_AUDIO", LABEL_MICROPHONE);

        PERMISSION_LABELS.put("android.permission.READ_PHONE_STATE", LABEL_PHONE);
        PERMISSION_LABELS.put("android.permission.CALL_PHONE", LABEL_PHONE);
        PERMISSION_LABELS.put("android.permission.READ_CALL_LOG", LABEL_PHONE);
        PERMISSION_LABELS.put("android.permission.WRITE_CALL_LOG", LABEL_PHONE);
        PERMISSION_LABELS.put("com.android.voicemail.permission.ADD_VOICEMAIL", LABEL_PHONE);
        PERMISSION_LABELS.put("android.permission.USE_SIP", LABEL_PHONE);
        PERMISSION_LABELS.put("android.permission.PROCESS_OUTGOING_CALLS", LABEL_PHONE);

        PERMISSION_LABELS.put("android.permission.BODY_SENSORS", LABEL_SENSORS);

        PERMISSION_LABELS.put("android.permission.SEND_SMS", LABEL_SMS);
        PERMISSION_LABELS.put("android.permission.RECEIVE_SMS", LABEL_SMS);
        PERMISSION_LABELS.put("android.permission.RECEIVE_WAP_PUSH", LABEL_SMS);
        PERMISSION_LABELS.put("android.permission.RECEIVE_MMS", LABEL_SMS);

        PERMISSION_LABELS.put("android.permission.READ_EXTERNAL_STORAGE", LABEL_STORAGE);
        PERMISSION_LABELS.put("android.permission.WRITE_EXTERNAL_STORAGE", LABEL_STORAGE);
    }

    /**
     * Returns null for any permission not put in the map above.
     */
    public static String getLabelForPermission(String permission) {
        return PermissionUtils.PERMISSION_LABELS.get(permission);
    }

    /**
     * A null state gives an empty string, but a state whose action is not in the map gives null.
     */
    public static String getLabel(PermissionState permissionState) {
        if (permissionState == null) {
            return "";
        }
        return PermissionUtils.PERMISSION_LABELS.get(permissionState.getAction());
    }

    /**
     * Each label is followed by one space, and the trailing space is trimmed. Duplicates are kept,
     * so READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give LABEL_STORAGE twice. An unmapped
     * action makes StringBuffer append the text null, and an empty list gives an empty string.
     */
    public static String getLabelsText(List<PermissionState> permissionList) {
        if (CollectionUtils.isEmpty(permissionList)) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (PermissionState permission : permissionList) {
                buffer.append(getLabel(permission));
                buffer.append(" ");
            }
            return StringUtils2.trim(buffer.toString());
        }
    }
}
