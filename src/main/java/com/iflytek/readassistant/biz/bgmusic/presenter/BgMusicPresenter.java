/*
 * Keeps the background music screen in step with the model and with bus events. The constructor
 * registers on the READ and DOWNLOAD buses, and the registration lasts until unregisterEvents is
 * called. refresh shows the list the model already holds, then asks the model to reload it from
 * the network. A MusicListUpdateEvent makes the presenter read the list again and show it. A
 * DownloadEvent updates one music's state in the view and adds an error message when that state is
 * ERROR.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.event.DownloadEvent;
import com.iflytek.readassistant.biz.bgmusic.event.MusicListUpdateEvent;
import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.MusicInfo;

import java.util.List;

public class BgMusicPresenter extends BasePresenter<BgMusicModel, BackgroundMusicView> implements BgMusicPresenterContract {
	
	private List<MusicInfo> bgMusicList;
	
	public BgMusicPresenter(){
		EventBusManager.registerIfNotRegistered(this, EventBusType.READ, EventBusType.DOWNLOAD);
	}
	
	@Override
	public void refresh(){
		// 刷新界面
		updateList();
		// 刷新数据
		model.loadMusicListFromNetwork();
	}
	
	@Override
	public void unregisterEvents() {
		EventBusManager.unregisterIfRegistered(this, EventBusType.READ, EventBusType.DOWNLOAD);
	}
	
	/**
	 * 当后台音乐列表更新时，刷新界面数据
	 */
	public void onEventMainThread(EventBaseParam event){
		if(event instanceof MusicListUpdateEvent){
			updateList();
		} else if(event instanceof DownloadEvent){
			DownloadEvent de = (DownloadEvent) event;
			String musicId = de.getBgMusicId();
			BgMusicDownloadState state = de.getDownloadState();
			
			obtainView().showMusicState(musicId, state);
			if(state == BgMusicDownloadState.ERROR){
				obtainView().showError2("背景音乐下载失败");
			}
		}
	}

	
	/**
	 * 更新背景音乐列表
	 */
	private void updateList(){
		// The model's list is kept in a field and passed to the view as returned.
		bgMusicList = model.getBgMusicList();
		obtainView().showMusicList(bgMusicList);
	}
}
