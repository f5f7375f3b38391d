/*
 * Fills a protobuf base-param message by writing each name/value pair straight into the field of
 * the same name through reflection. The empty message comes from the IPBAbility passed in.
 */
package com.iflytek.ys.core.request.baseparam;

import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Field;

/**
 * PB BASE_PARAM生成
 */
class NanoPbBaseParamBuilder<T> extends AbsBaseParamBuilder<T> {
	private static final String TAG = "NanoPbBaseParamBuilder";

	private final IPBAbility<T, ?> mPbAbility;

	/**
	 * 构造函数
	 * 
	 * @param pbAbility
	 */
	NanoPbBaseParamBuilder(IPBAbility<T, ?> pbAbility) {
		mPbAbility = pbAbility;
		// The superclass constructor already ran newBaseParam while mPbAbility was still null,
		// which returned null; this second call builds the real message.
		initBaseParam();
	}

	@Override
	protected T newBaseParam() {
		// This check keeps that first, early call from throwing.
		if (null != mPbAbility)
			return mPbAbility.newPbBaseRequest();
		return null;
	}

	/**
	 * 添加键值对
	 */
	protected void putKeyValue(T base, String key, String value) {
		if (null == value)
			value = "";
		try {
			if (null == key) {
				Logging.d(TAG, "putKeyValue()| name is null");
				return;
			}
			// 通过反射直接给同名字段赋值
			Field declaredField = base.getClass().getDeclaredField(key);
			declaredField.set(base, value);
		} catch (Exception e) {
			// Any reflection failure, such as no field of that name declared on the message's own
			// class, is only logged, so setParam keeps chaining.
			Logging.d(TAG, "putKeyValue()| error happened", e);
		}
	}
}
