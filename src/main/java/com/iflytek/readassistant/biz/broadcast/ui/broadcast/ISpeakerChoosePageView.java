/*
 * Contract for a speaker-choice list page. A host sets a listener that receives the chosen
 * SpeakerInfo, initialises the page with the currently selected speaker, and can refresh it, reset
 * its selection, or destroy it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人选择列表页面
 * 
 */
public interface ISpeakerChoosePageView {

	/**
	 * 发音人选择变更回调接口
	 */
	interface IOnSpeakerChosenListener {
		void onSpeakerChosen(SpeakerInfo speakerInfo);
	}

	/**
	 * 设置发音人选择变更监听器
	 * @param listener
	 */
	void setSpeakerChosenListener(IOnSpeakerChosenListener listener);
	
	void init(SpeakerInfo selectedSpeaker);
	
	void refresh();
	
	/**
	 * 将当前选中项重置，一般用于还原状态
	 */
	void clearSelectedState();
	
	void destroy();

}
