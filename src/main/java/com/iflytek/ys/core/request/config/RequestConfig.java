/*
 * Describes the setters through which a request is configured before it is sent: the BASE object,
 * command, headers, method, version, body builder, optional signature provider and encryption
 * rule, and the RESULT callback with its thread choice. The four type parameters tie together the
 * base object, the request params, the body type fed to RequestBodyBuilder and the callback's
 * result type, so an implementation fixes all four at once.
 */
package com.iflytek.ys.core.request.config;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.body.RequestBodyBuilder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;

import java.util.Map;

public interface RequestConfig<BASE, PARAM, REQUEST, RESULT> {

    /**
     * 设置Base对象
     */
    void setBase(BASE base);

    /**
     * 设置名称（日志标签）
     */
    void setName(String name);
    /**
     * 设置OSSP命令
     */
    void setCommand(String command);

    /**
     * 单个增加请求头
     */
    void addHeader(String key, String value);


    /**
     * 设置是否在主线程回调
     */
    void setResultOnMainThread(boolean onMainThread);


    /**
     * 设置请求方法：post/get
     */
    void setMethod(String method);


    /**
     * 设置是否加密
     */
    void setEncrypted(boolean encrypt);


    /**
     * 设置header
     */
    void setHeaders(Map<String, String> headers);

    /**
     * 设置协议版本
     */
    void setVersion(String version);


    /**
     * 设置请求回调
     */
    void setCallback(ResultCallback2<RESULT> callback);


    /**
     * 设置请求体（对于xml与json格式需分别构建）
     *
     * @param body 请求体构造器对象
     */
    void setBody(RequestBodyBuilder<REQUEST> body);


    /**
     * 设置签名
     */
    void setSignatureProvider(SignatureProvider signatureProvider);


    /**
     * 设置加密规则
     */
    void setEncrypt(RequestEncrypt requestEncrypt);


}
