package com.iflytek.statssdk.upmd;

/**
 * Result of one upload: success, the server's code and description, and what the answer carried
 * (a new uid, extra data).
 */
public class ErrorInfo {
    private final boolean uploadSuccess;
    private final String code;
    private final String desc;
    private Object extra;
    private String newUid;

    public ErrorInfo(boolean uploadSuccess, String code, String desc) {
        this.uploadSuccess = uploadSuccess;
        this.code = code;
        this.desc = desc;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getNewUid() {
        return newUid;
    }

    public void setNewUid(String newUid) {
        this.newUid = newUid;
    }
}
