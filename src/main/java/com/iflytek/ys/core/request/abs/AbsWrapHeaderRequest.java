/*
 * Inserts a pluggable SignatureProvider into the send path. When one is set, its sign result
 * becomes headers that BaseRequest merges before sending; it is computed over the URL, the
 * instance timestamp and the unencrypted body.
 */
package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.http.HttpRequest;

import java.util.Map;

/**
 * 实现HttpRequest前包装Header的类
 */
public abstract class AbsWrapHeaderRequest<Param, WrappedParam, Result> extends AbsEncryptRequest<Param, WrappedParam, Result>
{
    // Header处理类
    private SignatureProvider mHeaderHandler;

    /**
     * 获取HTTP请求时Header里的设置的参数
     */
    protected Map<String, String> generateHeader(String url, byte[] data, HttpRequest httpRequest)
    {
        Map<String, String> header = null;
        if (mHeaderHandler != null)
        {
            // mRequestTimeStamp is the same value the encryptor receives in preHandleStartRequest.
            header = mHeaderHandler.sign(url, mRequestTimeStamp, data, httpRequest);
        }
        return header;
    }

    /**
     * 设置Header设置类
     * @param headerHandler
     */
    public void setHeaderHandler(SignatureProvider headerHandler)
    {
        this.mHeaderHandler = headerHandler;
    }
}
