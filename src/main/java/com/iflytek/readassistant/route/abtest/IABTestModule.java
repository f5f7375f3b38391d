/*
 * Declares a module contract: initialize with a Context, query A/B tests, then read the resulting
 * info.
 */
package com.iflytek.readassistant.route.abtest;

import android.content.Context;
import android.support.annotation.Keep;

import com.iflytek.readassistant.route.abtest.model.ABTestInfo;

@Keep
public interface IABTestModule {

	static final String MODULE_NAME = "IABTestModule";

	void init(Context context);

	void queryABTest();

	ABTestInfo getAbTestInfo();
}
