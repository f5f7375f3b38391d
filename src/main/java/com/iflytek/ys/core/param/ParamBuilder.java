/*
 * Base of the parameter builders: the constructor gets a target from the subclass's create(), each
 * put hands it to putValue, and get returns that same object.
 */
package com.iflytek.ys.core.param;

/**
 * Param参数生成基类。
 *
 */
public abstract class ParamBuilder
<T>
{
    private T m_target;

    /**
     * 初始化 ，定义 m_target
     */
    public ParamBuilder()
    {
        init();
    }

    /**
     * 唯一接口，key，value设置
     */
    public ParamBuilder<T> put(String key, String value)
    {
        putValue(m_target, key, value);
        return this;
    }

    /**
     * 定义m_target
     */
    protected final void init()
    {
        // Calling this again discards the earlier target.
        m_target = create();
    }

    /**
     * 返回成员变量
     * @return m_target
     */
    public T get()
    {
        return m_target;
    }

    protected abstract void putValue(T target, String key, String value);
    protected abstract T create();
}
