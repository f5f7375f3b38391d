/*
 * Fills a message object from the given Requester by calling, through reflection, a one-String
 * setter named after each key, such as setName for "name". A null value is sent as empty, and any
 * failure is logged and skipped.
 */
package com.iflytek.ys.core.param;

import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 生成 Pb 类型的 Param参数，key值：value
 *
 */
class PbParamBuilder<T>
        extends ParamBuilder<T>
{
    private static final String LOG_TAG = "PbBaseParamBuilder";
    public static final String SETTER_PREFIX = "set";

    private final Requester<T, ?> source;

    /**
     * 构造函数
     */
    PbParamBuilder(Requester<T, ?> source)
    {
        this.source = source;
        // The base constructor's init() ran before source was set and got null, so this call
        // creates the real target.
        init();
    }

    /**
     * 根据source中的类型，生成 Pb 的对象
     * @return T Pb对象
     */
    @Override
    protected T create()
    {
        return source != null ? source.createBase() : null;
    }

    /**
     * PB通过Set方法传入对应的数据与正常情况不同，此处需要对key值进行处理
     * target.getClass: 通过对象的target获取target的类class
     */
    @Override
    protected void putValue(T target, String key, String value)
    {
        if(value == null)
        {
            value = "";
        }

        try
        {
            String setterName = toSetterName(key);
            if(setterName == null)
            {
                SdkLog.debug(LOG_TAG, "putKeyValue()| name is null");
                return;
            }
            // Only setters declared on the runtime class itself that take exactly one String are
            // found.
            target.getClass().getDeclaredMethod(setterName, String.class).invoke(target, value);
        }
        catch (Exception e)
        {
            SdkLog.debugWithThrowable(LOG_TAG, "putKeyValue()| error happened", e);
        }
    }

    /**
     *  返回修正后key值的部分 (setxxxx)
     *  使用toCharArray将其全部转换为char类型
     */
    private static String toSetterName(String key)
    {
        if(StringUtils2.isEmpty(key))
        {
            return null;
        }

        char[] arrays = (SETTER_PREFIX + key).toCharArray();
        // Subtracting 32 turns an ASCII lowercase first letter into uppercase: "userId" gives
        // "setuserId", and index 3, 'u' (117), becomes 'U' (85), giving "setUserId".
        arrays[SETTER_PREFIX.length()] -= 32;
        return String.valueOf(arrays);
    }
}
