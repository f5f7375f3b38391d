package com.iflytek.readassistant.biz.voicemake.model.interfaces;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.dependency.base.model.IModel;

/**
 * 声纹锁，数据层接口定义
 * 
 */
public interface IVoiceLockModel extends IModel {
	
	/**
	* 通过userId获取声纹锁信息
	* @param userId 用户id
	* @return VoiceLockInfo
	*/
	public VoiceLockInfo getLockInfoByUserId(String userId);
	
	
	/**
	* 暂存VoiceLockInfo信息
	* @param lockInfo
	* @return void
	*/
	public void saveLockInfo(VoiceLockInfo lockInfo);
	
	/**
	* 更新声纹锁提示次数
	* @param userId 用户id
	* @return void
	*/
	public  void updateHintTime(String userId);
	
	/**
	* 更改声纹锁使能状态
	* @param userId 用户id
	* @param enable 是否使能
	* @return void
	*/
	public  void updateEableState(String userId,boolean enable);
	
	/**
	* 清除VoiceLockInfo信息
	* @param userId 用户id
	* @return void
	*/
	public void clearLockInfo(String userId);

}
