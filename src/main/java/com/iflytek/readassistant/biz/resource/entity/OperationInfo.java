/*
 * Base result record of a cloud operation, holding a status code, a description and a success
 * flag, and extended by AnonLoginInfo and UpMonitorInfo. The three fields are set independently,
 * so setting a status code never changes isSuccessful and whoever fills the record must set both.
 */
package com.iflytek.readassistant.biz.resource.entity;

/**
 * 操作结果实体bean类
 */
public class OperationInfo {

    // 返回状态码
    private String mStatusCode;
    // 提示信息
    private String mDesc;
    // 是否成功
    private boolean mSuccessful;

    public String getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.mStatusCode = statusCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * False until setSuccessful(true) is called.
     */
    public boolean isSuccessful() {
        return mSuccessful;
    }

    public void setSuccessful(boolean successful) {
        this.mSuccessful = successful;
    }

    
    @Override
    public String toString() {
        return "OperationInfo{" +
                "mStatusCode='" + mStatusCode + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mSuccessful=" + mSuccessful +
                '}';
    }
}
