package com.iflytek.ys.core.request;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.body.RequestBodyBuilder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.config.ExtendedRequestConfig;
import com.iflytek.ys.core.request.config.RequestConfig;
import com.iflytek.ys.core.request.config.TaskSubmitter;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Map;

/**
 * Keeps requestType, url, param, isGet and drip here and forwards every other setting to
 * the delegate at once; the kept values are read only in submit().
 */
class ChainRequestWrapper<BASE, PARAM, REQUEST, RESULT>
implements ExtendedRequestConfig<BASE, PARAM, REQUEST, RESULT>
{
    private static final String LOG_TAG = "ChainSimpleRequestWrapper";
    private final RequestConfig<BASE, PARAM, REQUEST, RESULT> delegate;
    private int requestType;
    private String url;
    private boolean isGet = false;
    private boolean drip = false;
    private PARAM param;

    ChainRequestWrapper(RequestConfig<BASE, PARAM, REQUEST, RESULT> delegate)
    {
        this.delegate = delegate;
    }

    /**
     * The value is kept in requestType and passed as the first argument to submitDrip or
     * submitVolley.
     */
    @Override
    public void setRequestType(int requestType)
    {
        this.requestType = requestType;
    }

    /**
     * 初始化 url
     * @param url 参数
     */
    @Override
    public void setUrl(String url)
    {
        // Kept here and passed to the submitter; it is not forwarded to the delegate.
        this.url = url;
    }

    /**
     * 初始化GET为 true
     */
    @Override
    public void enableGet()
    {
        // Only sets isGet; nothing runs until submit().
        this.isGet = true;
    }


    /**
     * 初始化GET为 false
     */
    @Override
    public void disableGet()
    {
        this.isGet = false;
    }

    /**
     * 初始化Drip为 true
     */
    @Override
    public void enableDrip()
    {
        // drip = true selects submitDrip in submit(); false, the default, selects
        // submitVolley.
        this.drip = true;
    }


    /**
     * 初始化Drip为 false
     */
    @Override
    public void disableDrip()
    {
        this.drip = false;
    }


    /**
     * 初始化 param
     * @param param 参数
     */
    @Override
    public void setParams(PARAM param)
    {
        // Held here, not given to the delegate; it reaches the request only as the submit
        // argument.
        this.param = param;
    }


    /**
     * 初始化 command
     * @param command 命令
     */
    @Override
    public void setCommand(String command)
    {
        delegate.setCommand(command);
    }


    /**
     * 初始化 body
     * @param body body
     */
    @Override
    public void setBody(RequestBodyBuilder<REQUEST> body)
    {
        delegate.setBody(body);
    }


    /**
     * 初始化 signatureProvider
     * @param signatureProvider 签名提供者
     */
    @Override
    public void setSignatureProvider(SignatureProvider signatureProvider)
    {
        delegate.setSignatureProvider(signatureProvider);
    }


    /**
     * 初始化 name
     * @param name 名称
     */
    @Override
    public void setName(String name)
    {
        delegate.setName(name);
    }


    /**
     * 初始化 Callback
     * @param callback Callback
     */
    @Override
    public void setCallback(ResultCallback2<RESULT> callback)
    {
        delegate.setCallback(callback);
    }


    /**
     * 初始化 是否加密
     * @param encrypt 是否加密
     */
    @Override
    public void setEncrypted(boolean encrypt)
    {
        delegate.setEncrypted(encrypt);
    }


    /**
     * 初始化 setEncrypt
     * @param encrypt 加密方式
     */
    @Override
    public void setEncrypt(RequestEncrypt encrypt)
    {
        delegate.setEncrypt(encrypt);
    }


    /**
     * 初始化 setResultOnMainThread
     * @param onMainThread 是否在主线程回调
     */
    @Override
    public void setResultOnMainThread(boolean onMainThread)
    {
        delegate.setResultOnMainThread(onMainThread);
    }


    /**
     * 初始化 setBase
     * @param base base 对象
     */
    @Override
    public void setBase(BASE base)
    {
        delegate.setBase(base);
    }


    /**
     * 初始化 Header
     * @param headers Header
     */
    @Override
    public void setHeaders(Map<String, String> headers)
    {
        delegate.setHeaders(headers);
    }


  /**
   * 初始化 Header
   * @param key 键
   * @param value 值
   */
    @Override
    public void addHeader(String key, String value)
    {
        delegate.addHeader(key, value);
    }


    /**
     * 初始化 Version
     * @param version Version
     */
    @Override
    public void setVersion(String version)
    {
        delegate.setVersion(version);
    }


    /**
     * 初始化 Method
     * @param method Method
     */
    @Override
    public void setMethod(String method)
    {
        delegate.setMethod(method);
    }


    /**
     * SubmitAsync/SubmitCached
     */
    @Override
    public long submit()
    {
        // The request is actually submitted here, with the last values set; the return value is
        // the submitter's result.
        if (delegate instanceof TaskSubmitter)
        {
            // The cast is unchecked; the PARAM type is not verified at runtime.
            return drip
                    ? ((TaskSubmitter<PARAM>) delegate).submitDrip(requestType, url, param, isGet)
                    : ((TaskSubmitter<PARAM>) delegate).submitVolley(requestType, url, param, isGet);
        }

        // A delegate that is not a TaskSubmitter gives -1 and no request is sent.
        SdkLog.debug(LOG_TAG, "startRequest()| request is not an instance of IRequestAction");
        return -1;
    }
}
