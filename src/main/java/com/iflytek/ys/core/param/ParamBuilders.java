package com.iflytek.ys.core.param;

import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.xml.XmlElement;

import org.json.JSONObject;

/**
 * Param参数生成类。
 *
 */
public class ParamBuilders
{
    /**
     * 生成 json 的 param
     * @return ParamBuilder<JSONObject> 对象
     */
    public static ParamBuilder<JSONObject> newJsonBuilder()
    {
        // Each call returns a new builder with its own new target, so builders never share a
        // target.
        return new JsonParamBuilder();
    }

    /**
     * 生成 Xml(proto) 的 param
     * @return ParamBuilder<XmlElement>
     */
    public static ParamBuilder<XmlElement> newXmlBuilder()
    {
        return new BaseProtoParamBuilder();
    }

    /**
     * 生成 Pb 的 param
     * @param source 数据源
     * @return ParamBuilder<T>
     */
    public static <T> ParamBuilder<T> newPbBuilder(Requester<T, ?> source)
    {
        // With a null source the target stays null, and every put is then logged and ignored.
        return new PbParamBuilder<T>(source);
    }

    /**
     * 通过source生成 NanoPb 的 param
     * @param source 数据源
     * @return ParamBuilder<T>
     */
    public static <T> ParamBuilder<T> newNanoPbBuilder(Requester<T, ?> source)
    {
        return new NanoPbParamBuilder<T>(source);
    }
}
