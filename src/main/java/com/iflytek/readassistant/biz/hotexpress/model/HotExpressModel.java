/*
 * Contract for the hot-express model: read the cached cards, request fresh cards through a
 * callback, and read the stored daily update count; it also extends ReadyObserver.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/** 
 * @ClassName:  HotExpressModel 
 * @Description: 热点资讯接口类
 *  
 */
public interface HotExpressModel extends ReadyObserver {
    
	public abstract CardsInfo getHotExpress();
	
	public abstract void requestHotExpress(ResultCallback< CardsInfo> callback);
	
	public abstract int getUpdateCount();
	
}
