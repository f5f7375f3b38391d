/*
 * Gives CommonRequestEx an XmlDoc form. Requests are packed to XML text and encoded as UTF-8,
 * replies are decoded as UTF-8 and parsed into an XmlDoc, and addSubNode helps subclasses build
 * the request tree.
 */
package com.iflytek.readassistant.biz.common.model.request.model.abs;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlPacker;
import com.iflytek.ys.core.util.xml.XmlParser;

/**
 * 通用xml请求抽象类
 */
public abstract class CommonXmlRequest
        extends CommonRequestEx<XmlDoc, XmlDoc> {

    @Override
    protected byte[] getReadyBytes(XmlDoc param) throws Exception {
        // Both stay null when param is null, so a null param gives a null body and the log shows
        // null.
        byte[] ret = null;
        String temp = null;
        if (param != null) {
            temp = XmlPacker.pack(param);
            ret = StringUtils.getBytes(temp, REQUEST_CHARSET);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "final param = " + temp);
        }
        return ret;
    }

    @Override
    protected XmlDoc getFinalResult(byte[] result) throws Exception {
        String temp = new String(result, REQUEST_CHARSET);
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "result = " + temp);
        }
        return XmlParser.parse(temp);
    }

    protected void addSubNode(XmlElement parentElement, String nodeName,
                              String nodeValue) {
        // Adds a child named nodeName under parentElement and sets its text to nodeValue in a
        // single step.
        parentElement.addSubElement(nodeName).setValue(nodeValue);
    }

}
