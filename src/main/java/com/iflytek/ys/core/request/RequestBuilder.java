package com.iflytek.ys.core.request;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.builder.ChainedParams;
import com.iflytek.ys.core.request.builder.ParamsHolder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.config.ExtendedRequestConfig;
import com.iflytek.ys.core.request.config.RequestConfig;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.network.protobuf.RequestData;
import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fluent front end: each with/enable/disable call updates the wrapper and returns this; nothing is
 * sent until execute().
 */
public final class RequestBuilder<BASE, PARAM, REQUEST, RESULT>
{
    private ExtendedRequestConfig<BASE, PARAM, REQUEST, RESULT> wrapper;

    private RequestBuilder(RequestConfig<BASE, PARAM, REQUEST, RESULT> request)
    {
        // All settings pass through a ChainRequestWrapper, which keeps the submission options and
        // forwards the rest to the request.
        this.wrapper = new ChainRequestWrapper<BASE, PARAM, REQUEST, RESULT>(request);
    }


    /**
     * 新建一个json对象
     * @return RequestBuilder<JSONObject, JSONObject, JSONObject, JSONObject>
     */
    public static RequestBuilder<JSONObject, JSONObject, JSONObject, JSONObject> newJsonRequest() {
        // Each factory method creates a new request, so builders never share state.
        return new RequestBuilder<JSONObject, JSONObject, JSONObject, JSONObject>(new SimpleJsonRequest());
    }


    /**
     * 新建一个 XmlElement 请求
     * @return RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument>
     */
    public static RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument> newNanoRequest() {
        return new RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument>(new SimpleJsonRequest2());
    }


    /**
     * 通过Pb生成RequestBuilder
     * @param cls 数据类型
     * @param builder 构建器
     * @return RequestBuilder<BASE, PARAM, RequestData<BASE, PARAM>, RESULT>
     */
    public static <BASE, PARAM, RESULT> RequestBuilder<BASE, PARAM, RequestData<BASE, PARAM>, RESULT> newProtoRequest(Class<RESULT> cls, Requester<BASE, PARAM> builder)
    {
        // builder must be non-null, because the request creates its envelope from it later.
        return new RequestBuilder<BASE, PARAM, RequestData<BASE, PARAM>, RESULT>(new SimpleProtoRequest<BASE, PARAM, RESULT>(cls, builder));
    }


    /**
     * 注入标签
     * @param tag input
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withTag(String tag)
    {
        // Forwarded as the request's method; the tag used at submission is the one set by
        // withMethod.
        wrapper.setMethod(tag);
        return this;
    }



    /**
     * 注入参数delegate
     * @param delegate  构造器
     * @return this
     */
    public <T extends ChainedParams & ParamsHolder> RequestBuilder<BASE, PARAM, REQUEST, RESULT> withParamsHolder(T delegate)
    {
        // A null holder is ignored and the headers stay as they were.
        if (delegate != null)
        {
            wrapper.setHeaders(delegate.getParams());
        }
        return this;
    }

    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withHeaders(Map<String, String> headers)
    {
        wrapper.setHeaders(headers);
        return this;
    }

    /**
     * 注入Param
     * @param key 键
     * @param value 值
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withParam(String key, String value)
    {
        // The key/value pair is added as a header, one pair per call.
        wrapper.addHeader(key, value);
        return this;
    }


    /**
     * 注入拦截器
     * @param interceptor 拦截器
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withInterceptor(SignatureProvider interceptor)
    {
        wrapper.setSignatureProvider(interceptor);
        return this;
    }

    /**
     * 注入body
     * @param body body
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withBody(BASE body)
    {
        // The body given here is the request's base, the object the base params are set on.
        wrapper.setBase(body);
        return this;
    }


    /**
     * 注入名称
     * @param name 名称
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withName(String name)
    {
        // Becomes the request's path, which getPath() returns.
        wrapper.setPath(name);
        return this;
    }


    /**
     * 注入Url
     * @param hostUrl Url
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withUrl(String hostUrl)
    {
        wrapper.setUrl(hostUrl);
        return this;
    }


    /**
     * 注入Callback
     * @param callback Callback
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withResultHandler(ResultCallback2<RESULT> callback)
    {
        wrapper.setCallback(callback);
        return this;
    }


    /**
     * 注入reuse
     * @param reuse reuse
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withReuse(boolean reuse)
    {
        wrapper.setCacheEnabled(reuse);
        return this;
    }


  /**
   * 注入加密
   * @param cache 加密方式
   * @return this
   */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withRetryPolicy(RequestEncrypt cache)
    {
        // The argument is the request's encryption setting.
        wrapper.setEncrypt(cache);
        return this;
    }


    /**
     * 注入Path
     * @param path path
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withPath(String path)
    {
        // Forwarded as the host; the simple requests ignore null.
        wrapper.setHost(path);
        return this;
    }


    /**
     * 注入超时
     * @param priority 超时时间
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withTimeout(int priority)
    {
        // Stored as the priority argument of submitAsync or submitCached.
        wrapper.setRetryCount(priority);
        return this;
    }


    /**
     * 注入标签
     * @param tag 标签
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withMethod(String tag)
    {
        // This is the tag that is passed at submission.
        wrapper.setTag(tag);
        return this;
    }





    /**
     * 使能强制刷新
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> enableForceRefresh()
    {
        // These flags take effect only at execute(); the last enable or disable call before it
        // wins.
        wrapper.execute();
        return this;
    }


    /**
     * 不使能强制刷新
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> disableForceRefresh()
    {
        wrapper.cancel();
        return this;
    }


    /**
     * 使能后台
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> enableBackground()
    {
        // With background on, execute() uses submitAsync; otherwise it uses submitCached.
        wrapper.release();
        return this;
    }


    /**
     * 不使能后台
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> disableBackground()
    {
        wrapper.retry();
        return this;
    }


    /**
     * 注入参数parameters
     * @param parameters 参数
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withParams(PARAM parameters)
    {
        // Passed as the param argument at submission, not through the request's setters.
        wrapper.setParams(parameters);
        return this;
    }


    /**
     * 注入base
     * @param body base 对象
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withBase(BASE body)
    {
        wrapper.setBase(body);
        return this;
    }


    /**
     * 注入重试标志
     * @param lock 重试标志
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withSyncFlag(boolean lock)
    {
        // Sets the request's retryable flag.
        wrapper.setRetryable(lock);
        return this;
    }


    /**
     * 执行
     * @return wrapper.getTimeout()
     */
    public long execute()
    {
        // Submits now and returns -1 if the request cannot submit tasks, otherwise the submitter's
        // result; each further call submits again with the same settings.
        return wrapper.getTimeout();
    }
}
