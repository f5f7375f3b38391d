package com.iflytek.readassistant.biz.data.db.upgrade;

import org.greenrobot.greendao.database.Database;

/**
 * Called in this order: prepare, canUpgrade, then execUpgrade and deleteOldData, the last two
 * only when canUpgrade returns true.
 */
public interface UpgradeStep {
	
	/**
	 * 在升级前，进行准备工作
	 */
	public void prepare();
	
	/**
	 * 判断是否可以继续升级
	 */
	public boolean canUpgrade(Database db, int oldVersion, int newVersion);
	
	/**
	 * 执行升级任务
	 */
	public void execUpgrade(Database db, int oldVersion, int newVersion);
	
	/**
	 * 删除旧数据
	 */
	public void deleteOldData(Database db, int oldVersion, int newVersion);
	
}
