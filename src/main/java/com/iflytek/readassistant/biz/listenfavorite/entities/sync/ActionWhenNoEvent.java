package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 当发生同步时需要检查事件合法性，但本地无事件时的执行方式
 * 
 */
public interface ActionWhenNoEvent {
	
	/** 0. 停止服务 */
	int STOP_SERVICE = 0;
	/** 1. 请求增量更新数据 */
	int UPDATE_INCREMENTAL = 1;
}
