/*
 * Runnable that asks the ShareRoute module to share one user voice, using the owning JS
 * interface's context and a speaker ID fixed at construction.
 */
package com.iflytek.readassistant.biz.voicemake.model;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;

/**
 * 分享用户声音处理
 * 
 */
class ShareUserVoiceRunnable implements Runnable {
	/**
	 * Read only for its context when the task runs.
	 */
	final UserVoiceShareJsInterface mOwner;
	final String mSpeakerId;
	
	ShareUserVoiceRunnable(UserVoiceShareJsInterface owner, String speakerId) {
		mOwner = owner;
		mSpeakerId = speakerId;
	}

	@Override
	public void run() {
		((ShareRoute) ModuleFactory.getModule(ShareRoute.class))
		.shareUserVoice(mOwner.mContext, mSpeakerId, null, null);
	}

}
