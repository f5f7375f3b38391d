/*
 * Setters only, none returning a value, so a request is configured one call at a time and nothing
 * can be read back through this interface.
 */
package com.iflytek.ys.core.request.chain.interfaces;

import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.Map;

/**
 * The settings of an OSSP request that SimpleRequestCreator fills in before it is started.
 */
public interface IRequestConfig<BASE, PARAM, REQUEST, RESULT> {

    void addHeader(String key, String value);

    /**
     * BASE is fixed by each implementation, so a base param built for one format cannot be passed
     * to a request of another.
     */
    void setBaseParam(BASE baseParam);

    void setCmd(String cmd);

    void setTag(String tag);

    void setDeliverResultOnMainThread(boolean deliver);

    void setHeaderContentType(String type);

    void setHeaderHandler(SignatureProvider handler);

    void setHeaders(Map<String, String> headers);

    void setNeedEncrypt(boolean needEncrypt);

    void setProtocolVersion(String version);

    void setRequestEncrypt(RequestEncrypt encrypt);

    /**
     * The listener's type is tied to RESULT, so it must accept the same result type the request is
     * declared with.
     */
    void setRequestListener(IResultListener<RESULT> listener);

    void setUrlHandler(IUrlHandler handler);
}
