package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步服务的Action
 * 
 */
public interface SyncServiceAction {
	
	/** 1. 处理事件Action */
	String HANDLE_EVENT = "com.iflytek.readassistant.sync.HANDLE_EVENT";

	/** 2. 处理上传成功 */
	String HANDLE_UPLOAD_SUCCESS = "com.iflytek.readassistant.HANDLE_UPLOAD_SUCCESS";
	
	/** 3. 处理上传可以容忍的错误 */
	String HANDLE_UPLOAD_ERROR = "com.iflytek.readassistant.HANDLE_UPLOAD_ERROR";

	/** 4. 处理上传需要处理的严重错误：强制增量更新、全量更新 */
	String HANDLE_UPLOAD_VITAL_ERROR = "com.iflytek.readassistant.HANDLE_UPLOAD_VITAL_ERROR";
	
	/** 5. 处理增量更新成功 */
	String HANDLE_INCREMENTAL_UPDATE_SUCCESS = "com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_SUCCESS";
	
	/** 6. 处理增量更新错误 */
	String HANDLE_INCREMENTAL_UPDATE_ERROR = "com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_ERROR";
	
	/** 7. 处理全量更新成功 */
	String HANDLE_FULL_UPDATE_SUCCESS = "com.iflytek.readassistant.HANDLE_FULL_UPDATE_SUCCESS";

	/** 8. 处理全量更新错误 */
	String HANDLE_FULL_UPDATE_ERROR = "com.iflytek.readassistant.HANDLE_FULL_UPDATE_ERROR";
	
	/** 9. 处理登录 */
	String HANDLE_LOGIN = "com.iflytek.readassistant.sync.HANDLE_LOGIN";
	
	/** 10. 处理登出 */
	String HANDLE_LOGOUT = "com.iflytek.readassistant.sync.HANDLE_LOGOUT";

	/** 11. 启动 */
	String HANDLE_LAUNCH = "com.iflytek.readassistant.sync.HANDLE_LAUNCH";

	/** 12. 清理数据库 */
	String HANDLE_CLEAR_SYNC_DB = "com.iflytek.readassistant.HANDLE_CLEAR_SYNC_DB";
	
	/** Extra传递事件 */
	String EXTRA_EVENTS = "EXTRA_EVENTS";
	
	/** Extra传递请求事件列表 */
	String EXTRA_REQ_EVENTS_LIST = "EXTRA_REQ_EVENTS_LIST";
	
	/** Extra传递增量更新版本号 */
	String EXTRA_VERSION = "EXTRA_VERSION";
	
	/** Extra传递错误码 */
	String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";
	
	/** Extra传递错误信息 */
	String EXTRA_ERROR_ERROR_DETAIL = "EXTRA_ERROR_ERROR_DETAIL";
}
