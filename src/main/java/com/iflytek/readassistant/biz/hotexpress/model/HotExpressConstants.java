/*
 * Declares three hot-express item type codes, 1 to 3, and extends StoreState so implementers also
 * see its members.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.ys.common.store.value.StoreState;

/** 
 * @ClassName: HotExpressConstants 
 * @Description: 热点资讯常量接口
 *  
 */
public interface HotExpressConstants extends StoreState {

	public static final int ITEM_TYPE_FIRST = 1;
	public static final int ITEM_TYPE_SECOND = 2;
	public static final int ITEM_TYPE_THIRD = 3;
	
}
