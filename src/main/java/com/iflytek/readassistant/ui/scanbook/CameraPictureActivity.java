/*
 * Hosts a camera fragment, turns each captured picture into a scan request and hands it to a
 * presenter for recognition. The activity is also the presenter's view: the presenter can show or
 * hide a loading dialog, show a toast or close the screen through it. onCreate builds the fragment
 * only when the launching intent carries the expected action, and finishes otherwise. Attaching
 * the fragment is deferred by a runnable posted to the main handler.
 */
package com.iflytek.readassistant.ui.scanbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.cameralib.CameraCallback;
import com.iflytek.cameralib.CameraFragment;
import com.iflytek.cameralib.CameraParameters;
import com.iflytek.common.util.log.Logging;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.HandlerUtils;
import com.iflytek.readassistant.business.scanbook.entity.ScanRequest;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;

public class CameraPictureActivity extends BaseActivity implements CameraView,
CameraCallback {
	CameraPresenter presenter;
	private CameraFragment cameraFragment;
	private FragmentManager fragmentManager;

	private PageTitleView titleView;

	LoadingDialog loadingDialog;

	@Override
	protected boolean isSupportSlideFinish() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		presenter = new CameraPresenter(this);
		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		// Only an intent whose action is exactly "start_camera_action" is accepted; a null intent
		// or a null or empty action leaves the flag false.
		boolean isIntentLegal = false;
		if (intent != null) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action) && action.equals("start_camera_action")) {
				isIntentLegal = true;
			}
		}
		if (isIntentLegal) {
			if (null == cameraFragment) {
				cameraFragment = new CameraFragment();
				// Registering this activity as the callback routes captured pictures to
				// onCameraData.
				cameraFragment.setCameraCallback(this);
			}
			titleView = (PageTitleView) findViewById(R.id.title_layout);
			titleView.setLeftButtonVisible(true).setLeftButtonImage(R.drawable.universal_title_back_indicator).setTitle("拍书朗读").setTitleSize(17f).setTitleColor(getResources().getColor(R.color.app_white_color)).setTitleBackgroundColor(getResources().getColor(R.color.app_blue_ff90)).apply();
		} else {
			Logging.d("CameraPictureActivity", "onCreate but intent parse not legal");
			// finish() does not end onCreate, so the delayed runnable below is still posted;
			// showScanView adds nothing in that case because cameraFragment stays null.
			finish();
		}

		// show the scan view after a short delay
		HandlerUtils.getMainHandler().postDelayed(new ShowScanRunnable(this), 200L);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != presenter) {
			presenter.destroy();
		}
	}

	/******************事件回调处理********/
	@Override
	public final void onCameraData(byte[] data, int dataType, CameraParameters cameraParameters) {
		// A null frame is ignored; otherwise one request is built per frame, carrying the raw
		// bytes, their type and the camera parameters.
		if (null != data) {
			Logging.d("CameraPictureActivity", "onCamera data length = " + data.length);
			ScanRequest scanRequest = new ScanRequest("000000", "");
			scanRequest.setCameraParameters(cameraParameters);
			scanRequest.setData(data);
			scanRequest.setDataType(dataType);
			if (null != presenter) {
				presenter.startRecognize(scanRequest);
			}
		}
	}

	/*****************界面相关方法****************/
	@Override
	public final void showScanView() {
		// The tag lookup keeps a repeat call, or a fragment the fragment manager restored after
		// recreation, from adding a second camera fragment.
		if (null != fragmentManager.findFragmentByTag(CameraFragment.TAG)) {
			Logging.d("CameraPictureActivity", "showScanView but fragment already exist");
			return;
		}
		if (null != cameraFragment) {
            fragmentManager.beginTransaction().replace(R.id.fragment_body_layout, cameraFragment, CameraFragment.TAG).commit();
		}
	}
	@Override
	public final void showLoadingDialog() {
		// The dialog is built once and reused, so later calls only show it again with the same
		// message and listener.
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("正在识别");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
		}
		loadingDialog.show();
	}
	@Override
	public final void hideLoadingDialog() {
		if (null != loadingDialog) {
			// Does nothing if the dialog was never shown.
			loadingDialog.dismiss();
		}
	}
	@Override
	public final void finishView() {
		finish();
	}
	@Override
	public void showToast(String msg) {
		// Null or empty messages are dropped, so no blank toast appears.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
	}
}
