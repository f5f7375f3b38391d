/*
 * Holds the common outcome of one server operation: a status code string, a description and a
 * success flag. Each is set on its own, and nothing here ties the flag to the code, so whoever
 * parses the reply decides what counts as success.
 */
package com.iflytek.readassistant.biz.blc.entities;

public class OperationInfo {
    private String mStatusCode;
    private String mDesc;
    private boolean mSuccessful;

    public String getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(String mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public void setSuccessful(boolean successful) {
        this.mSuccessful = successful;
    }

    @Override
    public String toString() {
        return "OperationInfo{" + "mStatusCode='" + mStatusCode + '\'' + ", mDesc='" + mDesc + '\''
                + ", mSuccessful=" + mSuccessful + '}';
    }
}
