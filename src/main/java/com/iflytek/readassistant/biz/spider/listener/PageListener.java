/*
 * Declares a named callback that receives a Page through onResult.
 */
package com.iflytek.readassistant.biz.spider.listener;

import com.iflytek.readassistant.biz.spider.model.Page;

public interface PageListener {
	public String getName();
	public void onResult(Page page);
}
