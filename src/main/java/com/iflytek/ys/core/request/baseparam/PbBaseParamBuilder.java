/*
 * Fills a protobuf base-param message by turning each name into a setter name and invoking that
 * one-String-argument setter through reflection. The empty message comes from the IPBAbility
 * passed in.
 */
package com.iflytek.ys.core.request.baseparam;

import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Method;

/**
 * PB BASE_PARAM生成
 */
class PbBaseParamBuilder<T> extends AbsBaseParamBuilder<T> {
	private static final String TAG = "PbBaseParamBuilder";

	private final IPBAbility<T, ?> mPbAbility;

	/**
	 * 构造函数
	 * 
	 * @param pbAbility
	 */
	PbBaseParamBuilder(IPBAbility<T, ?> pbAbility) {
		mPbAbility = pbAbility;
		// Repeated here because the superclass constructor ran newBaseParam while mPbAbility was
		// still null.
		initBaseParam();
	}

	@Override
	protected T newBaseParam() {
		if (null != mPbAbility)
			return mPbAbility.newPbBaseRequest();
		return null;
	}

	public static final String SET_PREFIX = "set";

	private static String getSetterName(String name) {
		if (StringUtils.isEmpty(name))
			return null;
		name = SET_PREFIX + name;
		char[] cs = name.toCharArray();
		// 字段名首字母转大写
		cs[SET_PREFIX.length()] -= 32;
		return String.valueOf(cs);
	}

	/**
	 * 添加键值对
	 */
	protected void putKeyValue(T base, String key, String value) {
		if (null == value)
			value = "";
		try {
			String name = getSetterName(key);
			if (null == name) {
				Logging.d(TAG, "putKeyValue()| name is null");
				return;
			}
			// 通过反射调用对应的setter
			Method m = base.getClass().getDeclaredMethod(name, String.class);
			m.invoke(base, value);
		} catch (Exception e) {
			Logging.d(TAG, "putKeyValue()| error happened", e);
		}
	}

}
