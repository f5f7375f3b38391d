package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步错误码
 * 
 */
public interface SyncErrorCode {
	
	/** 1. 需要进行增量更新 */
	String FORCE_INCREMENTAL_UPDATE = "800030";
	
	/** 2. 需要进行全量更新 */
	String FORCE_FULL_UPDATE = "800031";
	
	/** 3. 非法的请求版本号 */
	String ILLEGAL_REQ_VERSION = "800032";
	
}
