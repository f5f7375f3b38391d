package com.iflytek.drippaysdk.listener;

public interface IContractListener {
    /**
     * @param success  whether the contract step went through
     * @param response the server's answer, or null
     * @param message  "success" or the reason of the failure
     */
    void getContratInfoResult(boolean success, String response, String message);
}
