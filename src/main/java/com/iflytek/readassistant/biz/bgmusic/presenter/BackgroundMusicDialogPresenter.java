/*
 * Presents the background-music dialog. On create it shows the model's current music list and asks
 * the model to request the server list. It then reacts to list-change events by reloading the
 * list, and to download-state events by updating one item in the view. Its event subscription
 * lasts from construction until handleDestroy.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.event.EventBackgroundMusicListChange;
import com.iflytek.readassistant.biz.bgmusic.event.EventBgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.model.IBgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.IBgMusicDialogView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;

import java.util.List;

/**
 * 背景音乐对话框presenter实现
 */
public class BackgroundMusicDialogPresenter
		extends BasePresenter<IBgMusicModel, IBgMusicDialogView>
		implements IBgMusicDialogPresenter {

	private List<BgMusicInfo> mMusicInfoList;

	public BackgroundMusicDialogPresenter() {
		// Subscription starts in the constructor, not in handleCreate, so handleDestroy must be
		// called to stop events reaching a discarded presenter.
		EventBusManager.registerSafe(this, EventBusType.READ, EventBusType.DOWNLOAD);
	}

	@Override
	public void handleCreate() {
		refreshBgMusicData();
		// Local data is shown first; the view is only refreshed again when an
		// EventBackgroundMusicListChange arrives.
		mModel.requestSeverBgMusic();
	}

	@Override
	public void handleDestroy() {
		EventBusManager.unregisterSafe(this, EventBusType.READ, EventBusType.DOWNLOAD);
	}

	/**
	 * 接收事件
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(EventBase event) {
		// 接收到背景音乐列表变化事件
		if (event instanceof EventBackgroundMusicListChange) {
			// 刷新数据
			refreshBgMusicData();
		} else if (event instanceof EventBgMusicDownloadState) {
			// 接收到背景音乐下载状态变化事件
			String musicId = ((EventBgMusicDownloadState) event).getBgMusicId();
			BgMusicDownloadState state = ((EventBgMusicDownloadState) event).getDownloadState();
			getView().refreshBgMusicDownloadState(musicId, state);
			// 报错
			if (state == BgMusicDownloadState.ERROR) {
				// An ERROR state still updates the item's state first, then also shows a toast.
				getView().showToast("背景音乐下载失败");
			}
		}
	}

	/**
	 * 重新加载背景音乐数据
	 */
	private void refreshBgMusicData() {
		mMusicInfoList = mModel.getBgMusicInfoList();
		getView().showBackgroundMusicList(mMusicInfoList);
	}
}
