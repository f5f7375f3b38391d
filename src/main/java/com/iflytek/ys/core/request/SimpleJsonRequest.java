package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.BaseJsonRequest;
import com.iflytek.ys.core.request.config.RequestConfig;
import com.iflytek.ys.core.request.config.TaskSubmitter;

import org.json.JSONObject;

/**
 * Implements the raw RequestConfig, so base is typed Object; setBase accepts only a JSONObject.
 */
final class SimpleJsonRequest
        extends BaseJsonRequest
        implements TaskSubmitter<JSONObject>, RequestConfig
{

    private JSONObject body;
    private String command = "";
    private String name = "SimpleJsonRequest";


    @Override
    public Object getBase()
    {
        return getBody();
    }

    @Override
    public void setBase(Object base)
    {
        // A base that is not a JSONObject throws ClassCastException; null is stored as null.
        this.setJsonBody((JSONObject) base);
    }

    /**
     * 初始化 command
     * @param command 命令
     */
    @Override
    public void setCommand(String command)
    {
        // A null command is ignored and the previous value stays (initially "").
        if (command==null)
        {
            return;
        }
        // The command is kept in command and returned by getCommand().
        this.command = command;
    }


    /**
     * 初始化 name
     * @param name 名称
     */
    @Override
    public void setName(String name)
    {
        // A null name keeps the previous name, initially "SimpleJsonRequest", which getName()
        // returns.
        if (name==null)
        {
            return;
        }
        this.name = name;
    }

    /**
     * 初始化 body
     * @param body body
     */
    public void setJsonBody(JSONObject body)
    {
        this.body = body;
    }


    @Override
    public String getCommand()
    {
        return this.command;
    }


    /**
     * 返回 name
     * @return name
     */
    @Override
    protected String getName()
    {
        return this.name;
    }

    /**
     * 返回 body
     * @return body
     */
    public JSONObject getBody()
    {
        return this.body;
    }
}
