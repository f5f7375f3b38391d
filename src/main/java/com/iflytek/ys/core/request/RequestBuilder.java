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
    public static RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument> newXmlRequest() {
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
     * 注入请求方法
     * @param method input
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withHttpMethod(String method)
    {
        wrapper.setMethod(method);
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
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withHeader(String key, String value)
    {
        // The key/value pair is added as a header, one pair per call.
        wrapper.addHeader(key, value);
        return this;
    }


    /**
     * 注入签名
     * @param signatureProvider 签名提供者
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withSignatureProvider(SignatureProvider signatureProvider)
    {
        wrapper.setSignatureProvider(signatureProvider);
        return this;
    }

    /**
     * 注入名称
     * @param name 名称
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withName(String name)
    {
        // Becomes the request's name, its log tag.
        wrapper.setName(name);
        return this;
    }


    /**
     * 注入协议版本
     * @param version 协议版本
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withVersion(String version)
    {
        wrapper.setVersion(version);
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
     * 注入是否加密
     * @param encrypt 是否加密
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withEncryptEnabled(boolean encrypt)
    {
        wrapper.setEncrypted(encrypt);
        return this;
    }


  /**
   * 注入加密
   * @param encrypt 加密方式
   * @return this
   */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withEncryptor(RequestEncrypt encrypt)
    {
        wrapper.setEncrypt(encrypt);
        return this;
    }


    /**
     * 注入OSSP命令
     * @param command 命令
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withCommand(String command)
    {
        // The simple requests ignore null.
        wrapper.setCommand(command);
        return this;
    }


    /**
     * 注入请求类型
     * @param type 请求类型
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withRequestType(int type)
    {
        // Stored as the type argument of submitDrip or submitVolley.
        wrapper.setRequestType(type);
        return this;
    }


    /**
     * 注入Url
     * @param url 服务器地址
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withUrl(String url)
    {
        // This is the url that is passed at submission.
        wrapper.setUrl(url);
        return this;
    }





    /**
     * 使用GET请求
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> enableGet()
    {
        // These flags take effect only at execute(); the last enable or disable call before it
        // wins.
        wrapper.enableGet();
        return this;
    }


    /**
     * 使用POST请求
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> disableGet()
    {
        wrapper.disableGet();
        return this;
    }


    /**
     * 使用Drip请求
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> enableDrip()
    {
        // With drip on, execute() uses submitDrip; otherwise it uses submitVolley.
        wrapper.enableDrip();
        return this;
    }


    /**
     * 使用Volley请求
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> disableDrip()
    {
        wrapper.disableDrip();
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
     * 注入是否在主线程回调
     * @param onMainThread 是否在主线程回调
     * @return this
     */
    public RequestBuilder<BASE, PARAM, REQUEST, RESULT> withResultOnMainThread(boolean onMainThread)
    {
        wrapper.setResultOnMainThread(onMainThread);
        return this;
    }


    /**
     * 执行
     * @return wrapper.submit()
     */
    public long execute()
    {
        // Submits now and returns -1 if the request cannot submit tasks, otherwise the submitter's
        // result; each further call submits again with the same settings.
        return wrapper.submit();
    }
}
