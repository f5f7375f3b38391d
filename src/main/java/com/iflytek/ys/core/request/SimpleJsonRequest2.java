package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.BaseXmlRequest;
import com.iflytek.ys.core.request.config.RequestConfig;
import com.iflytek.ys.core.request.config.TaskSubmitter;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * XML variant: body and base are the same XmlElement, and setBase accepts only an XmlElement.
 */
final class SimpleJsonRequest2
        extends BaseXmlRequest
        implements TaskSubmitter<XmlElement>, RequestConfig
{

    private XmlElement body;
    private String command = "";
    /**
     * The default name is the same "SimpleJsonRequest" string as the JSON request; it is used
     * until setName gets a non-null value.
     */
    private String name = "SimpleJsonRequest";


    /**
     * 返回 Body
     * @return Body
     */
    public XmlElement getBody()
    {
        return this.body;
    }

    public void setXmlBody(XmlElement body)
    {
        this.body = body;
    }

    /**
     * 返回 getBody
     * @return getBody
     */
    @Override
    public Object getBase()
    {
        return getBody();
    }

    @Override
    public void setBase(Object base)
    {
        // A base that is not an XmlElement throws ClassCastException.
        this.setXmlBody((XmlElement) base);
    }

    /**
     * 返回 command
     * @return command
     */
    @Override
    public String getCommand()
    {
        return this.command;
    }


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


    @Override
    protected String getName()
    {
        return this.name;

    }


    @Override
    public void setName(String name)
    {
        if (name==null)
        {
            return;
        }
        this.name = name;
    }
}
