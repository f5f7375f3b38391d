/*
 * Drives voice training inside the training web view and supplies that page with a head picture.
 * onShareResult sets the train listener and picture chooser, starts training, stops any playing
 * broadcast and registers on the VOICE_MAKE bus; onDestroy stops training and unregisters. Picture
 * selection runs from the dialog through a permission listener to the camera or system picker,
 * then onActivityResult and the head editor activity. A PictureChooseEvent then comes back into
 * onEventMainThread, which hands a Base64 image, an error or a cancel to pictureCallback. The
 * package-private context and helper methods are shared with the listener classes in this package.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.voicemake.event.PictureChooseEvent;
import com.iflytek.readassistant.biz.voicemake.event.VoiceMakeEvent;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeResultPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.VoiceHeadModifyActivity;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainWebView;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.voiceplatform.train.PictureChooser;
import com.iflytek.voiceplatform.train.TrainSession;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义声音合成Presenter，定义声音合成时操作逻辑
 */
public class VoiceMakeBrowserPresenter
		extends BasePresenter<VoiceMakeModel, UserTrainWebView>
		implements VoiceMakeResultPresenter {

	private static final String TAG = "VoiceMakeBrowserPresenter";

	/**
	 * Request codes for onActivityResult. The value 100 must match the code
	 * AlbumPermissionListener2 passes to startActivityForResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_PICK_IMAGE = 100;

	//训练监听
	private TrainSession trainStateListener = new RecordTrainListener(this);


	// 开启训练需要传入的相册
	private PictureChooser trainCallback = new TrainInitListener(this);

	// 上下文
	Context context;

	// 设置头像回调
	IActionResultListener<String> pictureCallback;


	/**
	 * The listener classes read this context directly. AlbumPermissionListener2 and
	 * TrainCallbackAdapter cast it to Activity, so it must be one.
	 */
	public VoiceMakeBrowserPresenter(Context context){
		this.context = context;
	}


	/**
	 * Training always uses PERSON_VOICE_V2. The listener and picture chooser are set on the train
	 * provider before startTrain. The event bus registration is undone in onDestroy.
	 */
	@Override
	public void onShareResult(String appid, String callback){
		VoiceType voiceType = VoiceType.PERSON_VOICE_V2;
		SdkLog.debug(TAG, "onCreate()| userId = " + appid);

		// 设置训练监听
		VoicePlatform.getTrainProvider().setTrainListener(trainStateListener);

		//开启训练需要传入的相册
		VoicePlatform.getTrainProvider().setPictureChooser(trainCallback);

		// 开启训练
		startTrain(appid, callback, voiceType);

		// This runs even when startTrain returned early for a missing web view, and so does the
		// bus registration below.
		stopBroadcastIfPlaying();

		//注册eventbus
		EventBusManager.registerIfNotRegistered(this, EventBusType.VOICE_MAKE);
	}

	/**
	 * 开启训练，训练自己的声音
	 */
	private void startTrain(String appId, String callback, VoiceType voiceType) {
		// Without a view or web view, nothing is started and only a log entry records it. The
		// listener and chooser set by onShareResult stay in place.
		if (obtainView() == null || obtainView().getWebView() == null) {
			SdkLog.debug(TAG, "startTrain()| webView is null");
			return;
		}
		// JavaScript is switched on before startTrain, since the training flow runs as an H5 page
		// in this web view.
		obtainView().getWebView().getSettings().setJavaScriptEnabled(true);
		// The URL template holds {0}, {1} and {2} placeholders, named appId, platform and callback
		// in its query. A new TrainCallbackAdapter receives the finish, error and page-finish
		// callbacks.
		VoicePlatform.getTrainProvider().startTrain(obtainView().getWebView(), appId, callback,
				"http://voice.example/train-h5-v2/#/?appId={0}&platform={1}&callback={2}", voiceType,
				new TrainCallbackAdapter(this));
	}

	/**
	 * 停止训练
	 */
	private void stopTrain() {
		SdkLog.debug(TAG, "stopTrain()");
		// Called only from onDestroy in this class.
		VoicePlatform.getTrainProvider().stopTrain();
	}


	/**
	 * 通知训练成功的回调
	 */
	final void notifyTrainSuccess() {
		// Called by TrainCallbackAdapter after the task ids are saved. The event goes on the same
		// VOICE_MAKE bus this presenter registers on.
		VoiceMakeEvent event = new VoiceMakeEvent("000000",
				"success");
		EventBusManager.getEventBus(EventBusType.VOICE_MAKE).post(event);
	}

	/**
	 * 展示拍照、相册选择框
	 */
	final void showPictureSourceDialog() {
		// Item order matters: PictureSourceClickListener treats position 0 as the camera entry and
		// any other position as the album.
		List<CommonDialogItem> dialogItemList = new ArrayList<CommonDialogItem>();
		CommonDialogItem dialogItem1 = new CommonDialogItem("拍照",
				R.drawable.ra_ic_state_mainpage_list_camera);
		CommonDialogItem dialogItem2 = new CommonDialogItem("从手机相册中选择",
				R.drawable.ra_ic_state_mainpage_list_album);
		dialogItemList.add(dialogItem1);
		dialogItemList.add(dialogItem2);
		List dialogItemViews = DialogItemViewFactory
				.createItemViews(context, dialogItemList);
		CommonMoreDialog dialog = new CommonMoreDialog<>(
				context, dialogItemViews);
		dialog.setListener(new PictureSourceClickListener(this));
		dialog.show();
	}

	/**
	 * 打开头像编辑界面
	 */
	private void startVoiceHeadModifyActivity(Context context, String filePath) {
		// The editor activity gets the image path under the extras key filePath and must read it
		// with the same key.
		SdkLog.debug(TAG, "startVoiceHeadModifyActivity()| imagePath = " + filePath);
		Bundle extras = new Bundle();
		extras.putString("filePath", filePath);
		AndroidUtil.gotoActivity(context, VoiceHeadModifyActivity.class,
				extras);
	}

	// 申请录音权限
	private void requestRecordPermission(Context context) {
		PermissionHandlers
				.getAudioRequest()
				.requestWithTip(context,
						new RecordPermissionListener2(this));
	}

	/**
	 * 申请摄像头权限
	 */
	final void requestCameraPermission(Context context) {
		// A grant leads on to a storage request inside CameraPermissionListener2, so the two
		// prompts can appear one after the other.
		PermissionHandlers
				.getCameraRequest()
				.requestWithTip(context,
						new CameraPermissionListener2(this, context));
	}

	/**
	 * 申请相册权限
	 */
	void requestAlbumPermission(Context context) {
		PermissionHandlers
				.getStorageRequest()
				.requestWithTip(context,
						new AlbumPermissionListener2(this, context));
	}

	/**
	 * 处理头像选择结果事件
	 */
	public void onEventMainThread(EventBaseParam event) {
		SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
		// Other event types are ignored here. A PictureChooseEvent that is not a success becomes
		// an error for the page, not a cancel.
		if (event instanceof PictureChooseEvent) {
			if (event.isSuccess()) {
				notifyVoicePictureResult();
			} else {
				notifyVoicePictureError("", "user not choose");
			}
		}

	}

	/**
	 * 根据头像编辑结果，通知h5图片获取成功
	 */
	private void notifyVoicePictureResult() {
		SdkLog.debug(TAG, "notifyVoicePictureResult()");
		// Reads back the bitmap that VoiceHeadModifyPresenter stored before posting its event, and
		// encodes it as Base64 text for the page.
		String pictureData = VoiceHeadPictureUtils.encodeBitmapToBase64(VoiceHeadPictureUtils.getVoiceHeadBitmap());
		// An empty or null encoding is sent to the page as an error, not as a result.
		if (StringUtils2.isEmpty(pictureData)) {
			SdkLog.debug(TAG, "notifyVoicePictureResult() | picture data is null");
			notifyVoicePictureError("", "picture data is null");
			return;
		}
		// Nothing is delivered while pictureCallback is null; the same check guards the error and
		// cancel paths.
		if (pictureCallback != null) {
			pictureCallback.onResult(pictureData);
		}
	}

	/**
	 * 根据头像编辑结果，通知h5图片获取失败
	 */
	final void notifyVoicePictureError(String errorCode, String errorDes) {
		SdkLog.debug(TAG, "notifyVoicePictureError()| errorCode = " + errorCode + ", errorDes = "
				+ errorDes);
		if (pictureCallback != null) {
			pictureCallback.onError(errorCode, errorDes);
		}
	}

	/**
	 * 根据头像编辑结果，通知h5图片取消
	 */
	private void notifyVoicePictureCancel() {
		SdkLog.debug(TAG, "notifyVoicePictureCancel()");
		if (pictureCallback != null) {
			pictureCallback.onCancel();
		}
	}

	/**
	 * 如果正在播放，则停止播放
	 */
	private void stopBroadcastIfPlaying() {
		if (DocumentManager.getInstance().isPlaying()) {
			DocumentManager.getInstance().stop();
		}
	}

	/**
	 * 拍照、相册选择回调处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A photo result that is not RESULT_OK matches neither branch, so pictureCallback hears
		// nothing in that case. On success, the editor opens the fixed head path from
		// VoiceHeadPictureUtils rather than any path in the intent.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
			startVoiceHeadModifyActivity(context, VoiceHeadPictureUtils.getVoiceHeadPath());
		} else if (requestCode == REQUEST_PICK_IMAGE) {
			// A non-OK result or a null intent counts as the user cancelling the album pick.
			if (resultCode == Activity.RESULT_OK && intent != null) {
				String imagePath = null;
				try {
					Uri uri = intent.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					// Looks up the file path in the DATA column of the picked image's row. Any
					// exception from this lookup is caught below, shown to the user and reported
					// to the page as an error.
					Cursor cursor = context.getContentResolver().query(uri,
							proj, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int column_index = cursor.getColumnIndex(proj[0]);
						imagePath = cursor.getString(column_index);
						cursor.close();
					}
					// When the resolver returns no cursor or a null DATA value, the URI's own path
					// is used instead.
					if (imagePath == null) {
						imagePath = uri.getPath();
					}
				} catch (Exception e) {
					SdkLog.debugWithThrowable(TAG, "onActivityResult()| error happened", e);
					showError("图片选择失败");
					notifyVoicePictureError("", "error happened");
					return;
				}
				// An empty path from either source stops here with an error instead of opening the
				// editor.
				if (StringUtils2.isEmpty(imagePath)) {
					SdkLog.debug(TAG, "onActivityResult()| imagePath is null");
					showError("图片选择失败");
					notifyVoicePictureError("", "imagePath is null");
					return;
				}
				startVoiceHeadModifyActivity(context, imagePath);
			} else {
				notifyVoicePictureCancel();
			}
		}
	}

	/**
	 * 销毁时停止训练
	 */
	@Override
	public void onDestroy() {
		SdkLog.debug(TAG, "destroy()");
		// Base teardown runs first. Then training stops and the VOICE_MAKE registration from
		// onShareResult is removed, so later PictureChooseEvents no longer reach this presenter.
		super.onDestroy();
		stopTrain();
		// 取消eventbus注册
		EventBusManager.unregisterIfRegistered(this, EventBusType.VOICE_MAKE);
	}

}
