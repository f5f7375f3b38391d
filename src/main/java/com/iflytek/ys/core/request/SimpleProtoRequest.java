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
    private BASE base;
    private String command = "";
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
     * 初始化 command
     * @param command command
     */
    @Override
    public void setCommand(String command)
    {
        // A null command is ignored and the previous command (initially "") stays.
        if (command==null)
        {
            return;
        }
        this.command = command;
    }

    /**
     * 初始化 name
     * @param name name
     */
    @Override
    public void setName(String name)
    {
        // A null name keeps the previous name, initially "SimpleProtoRequest".
        if(name==null)
        {
            return ;
        }

        this.name = name;
    }


    /**
     * 初始化 base
     * @param base base
     */
    @Override
    public void setBase(BASE base)
    {
        // Unlike the JSON and XML requests, the base is stored with no cast, and null is accepted.
        this.base = base;
    }


    /**
     * Override
     * @return command
     */
    @Override
    public String getCommand()
    {
        return this.command;
    }

    /**
     * Override
     * @return name
     */
    @Override
    protected String getName()
    {
        return this.name;
    }


    /**
     * Override
     * @return base
     */
    public BASE getBase()
    {
        return this.base;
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
