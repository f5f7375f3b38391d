/*
 * Wraps the caller's XmlElement in a document rooted at "request" and packs it to text in
 * REQUEST_CHARSET for sending. It parses the UTF-8 response text back into an XmlDoc through
 * XmlParser.
 */
package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlPacker;
import com.iflytek.ys.core.util.xml.XmlParser;
import com.iflytek.ys.core.util.xml.XmlUtils;

/**
 * 用于XML请求的抽象实现类</br>
 * 请求数据实体类型为XmlElement，返回数据结果实体类型为XmlDoc
 * 
 */
public abstract class AbsXmlRequest extends AbsWrapHeaderRequest<XmlElement, XmlDoc, XmlDoc>
{

    @Override
    protected XmlDoc preHandleParam(XmlElement param) throws Exception
    {
        XmlDoc result = new XmlDoc();
        XmlElement params = result.addRoot("request");
        // A null parameter still produces a request root with an empty "param" child, so a
        // document is sent rather than no body.
        if (param == null)
        {
            params.addSubElement("param");
        }
        else
        {
            params.addSubElement(param);
        }
        return result;
    }

    /**
     * Helper for subclasses building the parameter element; it delegates to XmlUtils.addSubNode.
     */
    protected void addSubNode(XmlElement element, String nodeName, String nodeValue)
    {
        XmlUtils.addSubNode(element, nodeName, nodeValue);
    }

    /**
     * 解析返回数据成对象实体
     */
    protected XmlDoc getFinalResult(byte[] reversedData) throws Exception
    {
        // Decodes as UTF-8 whatever charset the response declares.
        String dataXml = new String(reversedData, "utf-8");
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "result = " + dataXml);
        }

        return XmlParser.parse(dataXml);
    }

    /**
     * 将参数转换成一维字节数组
     */
    protected byte[] getReadyBytes(XmlDoc customParam) throws Exception
    {
        // Both stay null for a null document. param is logged even then, so the debug line shows
        // "null".
        byte[] result = null;
        String param = null;
        if (customParam != null)
        {
            param = XmlPacker.pack(customParam);

            result = StringUtils.getBytes(param, REQUEST_CHARSET);
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "final customParam = " + param);
        }
        return result;
    }
}
