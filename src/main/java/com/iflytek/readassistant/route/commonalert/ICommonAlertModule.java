/*
 * Declares one no-argument hook, handleHomeCreate, that returns nothing.
 */
package com.iflytek.readassistant.route.commonalert;

public interface ICommonAlertModule {
	void handleHomeCreate();
}
