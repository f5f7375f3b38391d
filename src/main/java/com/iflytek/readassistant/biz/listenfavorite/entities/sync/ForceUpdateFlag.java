package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 强制更新标志
 * 
 */
public interface ForceUpdateFlag {

	/** 1. 不需要强制更新 */
	int NO_FORCE_UPDATE = 0;

	/** 2. 需要强制增量更新 */
	int FORCE_UPDATE_INCREMENTAL = 1;
	
	/** 3. 需要强制全量更新 */
	int FORCE_UPDATE_FULL = 2;
}
