package com.iflytek.readassistant.biz.voicemake.model.api;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceInfo;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 声音制作功能数据接口层
 *
 */

public interface VoiceMakeModel extends ReadyObserver {

	/**
	 * 获取当前用户已成功训练过的声音列表
	 */
	List<UserVoice> getTrainedVoices();
	
	/**
	 * 获取所有声音的完整信息，包括对应的任务状态
	 * @return 不会返回null
	 */
	List<UserVoice> getAllVoices();
	
	/**
	 * 训练发音人列表是否已同步
	 * @return true为已同步，false为未同步
	 */
	boolean isVoiceListSynced();
	
	/**
	 * 请求训练过的声音列表
	 */
	void requestTrainVoices(ResultCallback2<List<UserVoice>> cb);
	
	/**
	 * 修改声音信息
	 * @param speakerId 声音id
	 * @param nickName 声音名称
	 * @param image 声音头像
	 */
	void modifyVoice(String speakerId, String nickName, String image, ResultCallback2<Object> cb);

	/**
	 * 删除声音
	 */
	void deleteVoice(UserVoice userVoice, ResultCallback2<String> cb);

	/**
	 * 获取训练token
	 */
	void requestTrainToken(ResultCallback2<String> cb);

	/**
	 * 绑定手机号
	 */
	void requestUserBind(String phone, ResultCallback2<Object> cb);

	/**
	 * 检查声音名称是否含敏感词
	 */
	void checkSensitiveWord(String text, ResultCallback2<Object> cb);

	/**
	 * 保存taskId
	 */
	void saveTrainTask(String taskId);

	/**
	 * 请求合成token
	 */
	void requestTtsToken(ResultCallback2<VoiceInfo> cb);
}
