/*
 * Static checks on speaker info: whether a speaker uses the "ptts" engine, whether
 * SpeakerManager's recent speaker does, and whether a user voice's speaker status equals 1.
 */
package com.iflytek.readassistant.biz.voicemake.util;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class VoiceMakeHelper {
	
	/**
	 * 检查所传入的发音人引擎类型是否为 ptts
	 * 
	 * @param speakerInfo 发音人信息
	 * @return 发音人不为空且引擎类型为 ptts 时返回 true
	 */
	public static boolean isPttSpeaker(SpeakerInfo speakerInfo) {
		// Null input yields false instead of throwing, and comparing from the literal also makes a
		// null engine type false.
		if (speakerInfo == null) {
			return false;
		} else {
			return "ptts".equals(speakerInfo.getEngineType());
		}
	}
	

	/**
	 * 当前设置的发音人引擎类型是否为 ptts
	 */
	public static boolean isCurrentVoicePtt() {
		SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
		return isPttSpeaker(speakerInfo);
	}


	/**
	 * 是否已设置为训练音（发音人状态为 1）
	 *
	 * @param voice 用户音色
	 */
	public static boolean isVoiceTrained(UserVoice voice) {
		if (null == voice){
			return false;
		}
		SpeakerInfo speakerInfo  = voice.getSpeakerInfo();
		if (null == speakerInfo){
			return false;
		}
		return (1 == speakerInfo.getStatus() );
	}
}
