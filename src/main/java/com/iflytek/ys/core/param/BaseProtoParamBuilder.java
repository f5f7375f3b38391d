/*
 * Builds an XmlElement rooted at an element named "base" and fills it key by key through
 * XmlUtils.setChildText, for use as request parameters.
 */
package com.iflytek.ys.core.param;

import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

/**
 * 生成 XmlElement 类型的 Param参数，key值：value
 *
 */
class BaseProtoParamBuilder extends ParamBuilder<XmlElement>
{
    protected void putValue(XmlElement target, String key, String value)
    {
        XmlUtils.setChildText(target, key, value);
    }

    protected XmlElement newProtoObject()
    {
        // Called once from the base constructor, so every later put writes into this same root.
        return new XmlElement("base");
    }

    /**
     * 生成 XmlElement 类型的 Param参数
     * @return XmlElement 对象
     */
    @Override
    protected XmlElement create()
    {
        return newProtoObject();
    }
}
