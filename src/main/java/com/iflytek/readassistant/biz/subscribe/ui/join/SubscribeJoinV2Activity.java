/*
 * Invitation page that shows the join image and saves it to the album. onCreate binds the views,
 * and loadJoinImage initialises SubscribeJoinContactHelper and loads its picture URL with Glide.
 * Tapping the download button requests storage permission with an ImageDownloadPermissionListener,
 * which starts the download. Download events reach onEventBackgroundThread, which keeps only
 * events for the current picture URL; on success it hands the source and destination paths to
 * SaveImageRunnable on BoundedExecutor. The helper's static picUrl links these steps, so init must
 * have run before the button is used.
 */
package com.iflytek.readassistant.biz.subscribe.ui.join;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.StorageHelper;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 邀请自媒体入驻页面
 */
public class SubscribeJoinV2Activity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "SubscribeJoinV2Activity";

	private PageTitleView titleView;
	private View downloadImageButton;
	private ShadowImageView joinImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_joinv2);
	  // Binds the title, button and image first, because loadJoinImage loads into joinImage and
	  // would otherwise find it null.
	  initViews();
		loadJoinImage();
	}

	private void initViews() {
		this.titleView = (PageTitleView) findViewById(R.id.page_title_view);
		this.titleView.setMiddleSize(17.0F)
		.setMiddleText("邀请自媒体入驻")
		.setLeftPadding(DisplayUtils.dpToPx(this,15.0),DisplayUtils.dpToPx(this,15.0))
			.setRightVisible(false);

		this.downloadImageButton = findViewById(R.id.btn_download_image);
		this.downloadImageButton.setOnClickListener(this);

		this.joinImage = (ShadowImageView) findViewById(R.id.join_image);

	}
	
	private void loadJoinImage() {
		SubscribeJoinContactHelper.init(this);

		String url = SubscribeJoinContactHelper.getPicUrl();
		// If loading the URL fails, the bundled drawable is shown instead.
		Glide.with(this).load(url).dontAnimate()
				.error(R.drawable.ra_ic_subscribe_join_bottom)
				.into(this.joinImage);

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_download_image: //保存图片到相册
				// The listener starts the download only after permission is granted; saving
				// happens later, in the event handler.
				PermissionHandlers.getStorageRequest().requestWithTip(this, new ImageDownloadPermissionListener(this));
				break;
			}
	}


	/**
	 * 下载状态的回调事件
	 */
	public void onEventBackgroundThread(EventDownloadStatusChanged downloadStatusEvent) {
		DownloadStatus downloadStatus = downloadStatusEvent.getStatus();
		DownloadInfo downloadInfo = downloadStatusEvent.getDownloadInfo();
		String errorCode = downloadStatusEvent.getErrorCode();


		// Events missing a status or download info are dropped, as are events for other downloads
		// sharing the DownloadController.
		if (downloadStatus == null || downloadInfo == null) {
			return;
		}

		if (!this.isCurrentPicUrl(downloadInfo.getUrl())) {
			return;
		}

		switch (downloadStatus) {
			case started:
				SdkLog.debug(TAG, "started");
				showError2("正在下载...");
				break;
			case running:
				SdkLog.debug(TAG, "running");
				break;
			case success: //下载成功
				SdkLog.debug(TAG, "success");
				// The downloaded file at getFilePath is copied to a path derived from the current
				// picture URL.
				String desPicPath = getPicCachePath(SubscribeJoinContactHelper.getPicUrl());
				this.saveImageToAlbum(downloadInfo.getFilePath(), desPicPath); //保存图片到相册
				break;
			case error: //下载失败
				SdkLog.debug(TAG, "error errorCode=" + errorCode);
				// Error code 907 is handled like success and the existing file is saved. Code 901
				// resumes the same task, which will post new status events. Any other code reports
				// a failure.
				if ("907".equals(errorCode)) {
					desPicPath = getPicCachePath(SubscribeJoinContactHelper.getPicUrl());
					this.saveImageToAlbum(downloadInfo.getFilePath(), desPicPath);
				} else if ("901".equals(errorCode)) {
					DownloadController.getInstance(ReadAssistantApp.getAppContext())
							.resumeDownloadTask(downloadInfo.getUrl());
				} else {
					showError2("下载出错了");
				}
				break;
		}
	}

	/**
	 * 判断是否为当前图片地址
	 */
	private boolean isCurrentPicUrl(String url) {
		if (StringUtils2.isEmpty(url)) {
			return false;
		}

		// Exact string match against the helper's current URL. After a later init with a different
		// URL, events for the earlier download are ignored.
		if (url.equals(SubscribeJoinContactHelper.getPicUrl())) {
			return true;
		}
		return false;
	}

	@Override
	protected EventBusType[] getEventBusTypes() {
		// Registers for download events, the only bus type this page lists.
		return new EventBusType[]{EventBusType.DOWNLOAD};
	}

	/**
	 * 获取图片保存到本地的路径
	 */
	public static String getPicCachePath(String picUrl) {
		if (StringUtils2.isEmpty(picUrl)) {
			return null;
		}

		StringBuilder apkPathBuilder = new StringBuilder();
		apkPathBuilder.append(StorageHelper.getRootDir());
		apkPathBuilder.append("/").append("iFlyXFYSDownload").append("/").append("pic");
		apkPathBuilder.append("/").append("邀请函");


		// The file name is appended directly after 邀请函 with no separator, so a name a.png gives
		// <root>/iFlyXFYSDownload/pic/邀请函a.png.
		String fileName = FileUtils.getFileNameFromUri(picUrl);
		apkPathBuilder.append(fileName);

		return apkPathBuilder.toString();
	}

	private void saveImageToAlbum(String picCachePath, String desPicPath) {
		// The copy runs on BoundedExecutor rather than on the thread that delivered the event.
		BoundedExecutor.EXECUTOR.execute(new SaveImageRunnable(this, desPicPath, picCachePath));
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
