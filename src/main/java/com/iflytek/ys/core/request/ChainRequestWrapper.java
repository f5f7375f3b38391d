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
 * Keeps priority, tag, param, forceRefresh and background here and forwards every other setting to
 * the delegate at once; the kept values are read only in getTimeout().
 */
class ChainRequestWrapper<BASE, PARAM, REQUEST, RESULT>
implements ExtendedRequestConfig<BASE, PARAM, REQUEST, RESULT>
{
    private static final String LOG_TAG = "ChainSimpleRequestWrapper";
    private final RequestConfig<BASE, PARAM, REQUEST, RESULT> delegate;
    private int priority;
    private String tag;
    private boolean forceRefresh = false;
    private boolean background = false;
    private PARAM param;

    ChainRequestWrapper(RequestConfig<BASE, PARAM, REQUEST, RESULT> delegate)
    {
        this.delegate = delegate;
    }

    /**
     * The value is kept in priority and passed as the first argument to submitAsync or
     * submitCached.
     */
    @Override
    public void setRetryCount(int priority)
    {
        this.priority = priority;
    }

    /**
     * 初始化 tag
     * @param tag 参数
     */
    @Override
    public void setTag(String tag)
    {
        // Kept here and passed to the submitter; it is not forwarded to the delegate.
        this.tag = tag;
    }

    /**
     * 初始化强刷为 true
     */
    @Override
    public void execute()
    {
        // Only sets forceRefresh; nothing runs until getTimeout().
        this.forceRefresh = true;
    }


    /**
     * 初始化强刷为 false
     */
    @Override
    public void cancel()
    {
        this.forceRefresh = false;
    }

    /**
     * 初始化后台为 true
     */
    @Override
    public void release()
    {
        // background = true selects submitAsync in getTimeout(); false, the default, selects
        // submitCached.
        this.background = true;
    }


    /**
     * 初始化后台为 false
     */
    @Override
    public void retry()
    {
        this.background = false;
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
     * 初始化 Host
     * @param host 名称
     */
    @Override
    public void setHost(String host)
    {
        delegate.setHost(host);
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
     * 初始化 interceptor
     * @param interceptor 签名提供者
     */
    @Override
    public void setSignatureProvider(SignatureProvider interceptor)
    {
        delegate.setSignatureProvider(interceptor);
    }


    /**
     * 初始化 path
     * @param path 路径
     */
    @Override
    public void setPath(String path)
    {
        delegate.setPath(path);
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
     * 初始化 Reusing
     * @param reusing Reusing
     */
    @Override
    public void setCacheEnabled(boolean reusing)
    {
        delegate.setCacheEnabled(reusing);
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
     * 初始化 setRetryable
     * @param retryable 是否重试
     */
    @Override
    public void setRetryable(boolean retryable)
    {
        delegate.setRetryable(retryable);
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
     * 初始化 Url
     * @param url Url
     */
    @Override
    public void setUrl(String url)
    {
        delegate.setUrl(url);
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
    public long getTimeout()
    {
        // The request is actually submitted here, with the last values set; the return value is
        // the submitter's result.
        if (delegate instanceof TaskSubmitter)
        {
            // The cast is unchecked; the PARAM type is not verified at runtime.
            return background
                    ? ((TaskSubmitter<PARAM>) delegate).submitAsync(priority, tag, param, forceRefresh)
                    : ((TaskSubmitter<PARAM>) delegate).submitCached(priority, tag, param, forceRefresh);
        }

        // A delegate that is not a TaskSubmitter gives -1 and no request is sent.
        SdkLog.debug(LOG_TAG, "startRequest()| request is not an instance of IRequestAction");
        return -1;
    }
}
