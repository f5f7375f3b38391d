/*
 * A route event parameter made with the fixed code "000000" and an empty second value.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.source;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ArticleSearchRoute extends EventBaseParam {
	public ArticleSearchRoute() {
		super("000000", "");
	}
}
