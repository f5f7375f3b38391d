/*
 * Reports the head picture editor's result back to VoiceMakeBrowserPresenter over the VOICE_MAKE
 * event bus. setVoiceHeadBitmap stores the bitmap and posts a success event. loadVoiceHead posts a
 * no-data event and stores nothing.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.voicemake.event.PictureChooseEvent;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceHeadPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainEditView;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

public class VoiceHeadModifyPresenter
		extends BasePresenter<VoiceMakeModel, UserTrainEditView>
		implements VoiceHeadPresenter {

	private static final String TAG = "VoiceHeadModifyPresenter";

	@Override
	public void setVoiceHeadBitmap(Bitmap bitmap) {
		SdkLog.debug(TAG, "modifySuccess");

		// 保存头像图片
		VoiceHeadPictureUtils.setVoiceHeadBitmap(bitmap);
		// 发送事件
		PictureChooseEvent errorEvent = new PictureChooseEvent("000000",
				"success");
		// The bitmap must be saved before this post, because the receiver's
		// notifyVoicePictureResult reads it back through getVoiceHeadBitmap and encodes it.
		EventBusManager.getEventBus(EventBusType.VOICE_MAKE).post(errorEvent);
	}

	/**
	 * 头像修改取消，通知无数据
	 */
	@Override
	public void loadVoiceHead() {
		SdkLog.debug(TAG, "modifyCancel");

		// 发送事件
		PictureChooseEvent errorEvent = new PictureChooseEvent("800002",
				"no data");
		// If isSuccess is false for this event, the browser presenter reports "user not choose" to
		// the page's picture callback.
		EventBusManager.getEventBus(EventBusType.VOICE_MAKE).post(errorEvent);

	}
}
