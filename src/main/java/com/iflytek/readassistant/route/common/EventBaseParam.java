/*
 * Carries the code and tip fields that a protocol response returns, plus a request id. isSuccess
 * derives success by comparing code with the success constant in ReturnCodes.
 */
package com.iflytek.readassistant.route.common;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * 协议返回的code、tip等基本字段
 *
 */

public class EventBaseParam {
    private String code;
    private String tip;
    /**
     * The constructor does not set this field, so it stays 0 until setRequestId is called.
     */
    private long   requestId;

    public EventBaseParam(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * This is true only when code equals ReturnCodes.CODE_000000 ("000000"), so "-1" or "0" both
     * give false.
     */
    public boolean isSuccess() {
        return StringUtils2.isEqual(code, ReturnCodes.CODE_000000);
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                " (EventBaseParam){" +
                "code='" + code + '\'' +
                ", tip='" + tip + '\'' +
                ", requestId=" + requestId +
                '}';
    }
}
