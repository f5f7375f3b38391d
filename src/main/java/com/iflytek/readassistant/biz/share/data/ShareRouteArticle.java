/*
 * Event parameter with no data of its own; both base constructor arguments are null.
 */
package com.iflytek.readassistant.biz.share.data;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ShareRouteArticle extends EventBaseParam{

	public ShareRouteArticle(){
		super(null,null);
	}

}
