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
	 * 上传录音文件，制作声音
	 * @param userVoiceName 声音名称
	 * @param uid 上传录音的uid
	 * @param sampleFileAbsolutePath 录音的绝对路径
	 */
	void uploadVoiceSample(String userVoiceName, String uid, String sampleFileAbsolutePath, ResultCallback2<Object> cb);

	/**
	 * 提交声音信息
	 */
	void submitVoice(UserVoice userVoice, ResultCallback2<String> cb);

	/**
	 * 获取声音id
	 */
	void requestVoiceId(ResultCallback2<String> cb);

	/**
	 * 删除声音
	 */
	void removeVoice(String speakerId, ResultCallback2<Object> cb);

	/**
	 * 查询指定声音状态
	 */
	void queryVoiceStatus(String speakerId, ResultCallback2<Object> cb);

	/**
	 * 保存taskId
	 */
	void saveTrainTask(String taskId);

	/**
	 * 请求声音相关信息
	 */
	void requestVoiceInfo(ResultCallback2<VoiceInfo> cb);
}
