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
    private String tag = "";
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
     * 初始化 tag
     * @param host 名称
     */
    @Override
    public void setHost(String host)
    {
        // A null host is ignored and the previous value stays (initially "").
        if (host==null)
        {
            return;
        }
        // The host is kept in tag and returned by getHost().
        this.tag = host;
    }


    /**
     * 初始化 name
     * @param path 名称
     */
    @Override
    public void setPath(String path)
    {
        // A null path keeps the previous name, initially "SimpleJsonRequest", which getPath()
        // returns.
        if (path==null)
        {
            return;
        }
        this.name = path;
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
    public String getHost()
    {
        return this.tag;
    }


    /**
     * 返回 name
     * @return name
     */
    @Override
    protected String getPath()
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
