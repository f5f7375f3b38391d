package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.BaseProtoRequest;
import com.iflytek.ys.core.request.config.RequestConfig;
import com.iflytek.ys.core.request.config.TaskSubmitter;
import com.iflytek.ys.core.network.protobuf.RequestData;
import com.iflytek.ys.core.protocol.request.Requester;

/**
 * Each request gets its envelope from the supplied factory; base and param types follow the
 * factory's types.
 */
final class SimpleProtoRequest<BASE, PARAM, RESULT>
        extends BaseProtoRequest<BASE, PARAM, RESULT>
        implements TaskSubmitter<PARAM>, RequestConfig<BASE, PARAM, RequestData<BASE, PARAM>, RESULT>
{
    private Requester<BASE, PARAM> builder;
    private BASE body;
    private String tag = "";
    private String name = "SimpleProtoRequest";

    /**
     * 构造函数
     */
    SimpleProtoRequest(Class<RESULT> cls, Requester<BASE, PARAM> builder)
    {
        super(cls);
        // The factory is not checked for null here; a null factory fails only when newEnvelope()
        // runs.
        this.builder = builder;
    }


    /**
     * 初始化 host
     * @param host host
     */
    @Override
    public void setHost(String host)
    {
        // A null host is ignored and the previous tag (initially "") stays.
        if (host==null)
        {
            return;
        }
        this.tag = host;
    }

    /**
     * 初始化 path
     * @param path name
     */
    @Override
    public void setPath(String path)
    {
        // A null path keeps the previous name, initially "SimpleProtoRequest".
        if(path==null)
        {
            return ;
        }

        this.name = path;
    }


    /**
     * 初始化 body
     * @param body body
     */
    @Override
    public void setBase(BASE body)
    {
        // Unlike the JSON and XML requests, the base is stored with no cast, and null is accepted.
        this.body = body;
    }


    /**
     * Override
     * @return tag
     */
    @Override
    public String getHost()
    {
        return this.tag;
    }

    /**
     * Override
     * @return name
     */
    @Override
    protected String getPath()
    {
        return this.name;
    }


    /**
     * Override
     * @return body
     */
    public BASE getBase()
    {
        return this.body;
    }


    /**
     * Override
     * @return builder.createRequestData()
     */
    @Override
    protected RequestData<BASE, PARAM> newEnvelope()
    {
        // The envelope comes from the factory on every call; nothing is cached here.
        return builder.createRequestData();
    }
}
