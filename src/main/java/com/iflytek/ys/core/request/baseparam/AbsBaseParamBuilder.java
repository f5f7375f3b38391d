package com.iflytek.ys.core.request.baseparam;

/**
 * base_param构造接口
 */
public abstract class AbsBaseParamBuilder<T> {

	private T mBase;

	/**
	 * 构造函数，初始化并创建BASE_PARAM，具体创建过程需要子类实现
	 */
	public AbsBaseParamBuilder() {
		// Runs before any subclass constructor body, so subclass fields are still unset when
		// newBaseParam is called here. Subclasses that need their own fields call initBaseParam
		// again.
		initBaseParam();
	}

	/**
	 * 创建BASE_PARAM
	 * 
	 * @return {@link T}
	 */
	protected abstract T newBaseParam();

	/**
	 * 设置base_param字段
	 * 
	 * @param 协议域
	 * @param 协议域值
	 */
	public AbsBaseParamBuilder<T> setParam(String name, String key) {
		putKeyValue(mBase, name, key);
		return this;
	}

	/**
	 * 生成并返回BASE_PARAM实体
	 * 
	 * @return
	 */
	public T build() {
		// Returns the same instance on every call, so a later setParam still changes a value that
		// was already built.
		return mBase;
	}

	/**
	 * 初始化BASE_PARAM实体
	 */
	protected final void initBaseParam() {
		mBase = newBaseParam();
	}

	/**
	 * 向BASE_PARAM中添加字段
	 * 
	 * @param base
	 * @param name
	 * @param value
	 */
	protected abstract void putKeyValue(T base, String name, String value);
}
