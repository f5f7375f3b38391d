/*
 * Fills a message object from the given Requester by writing each value, through reflection, into
 * the field whose name equals the key; failures are logged, not thrown.
 */
package com.iflytek.ys.core.param;

import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 生成 NanoPb 类型的 Param参数，key值：value
 *
 * @param <T>
 */
class NanoPbParamBuilder<T> extends ParamBuilder<T>
{
    private static final String LOG_TAG = "NanoPbBaseParamBuilder";
    private final Requester<T, ?> source;

    /**
     * 构造函数
     */
    NanoPbParamBuilder(Requester<T, ?> source)
    {
        this.source = source;
        // The base constructor already ran init() while source was null and got null, so this call
        // replaces the target with source.createBase().
        init();
    }

    /**
     * 根据传来的source，生成 NanoPb 对象
     * @return T 对象 或 null
     */
    @Override
    protected T create()
    {
        return source != null ? source.createBase() : null;
    }

    /**
     * 获取NanoPb对应的字段值，设置到target的属性上
     * 方法：getClass().getDeclaredField(key); 获取私有变量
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
            if(key == null)
            {
                SdkLog.debug(LOG_TAG, "putKeyValue()| name is null");
                return;
            }
            // getDeclaredField sees only fields of the runtime class itself; a missing field, a
            // non-String field or a null target throws and is caught below.
            target.getClass().getDeclaredField(key).set(target, value);
        }
        catch (Exception e)
        {
            SdkLog.debugWithThrowable(LOG_TAG, "putKeyValue()| error happened", e);
        }
    }
}
