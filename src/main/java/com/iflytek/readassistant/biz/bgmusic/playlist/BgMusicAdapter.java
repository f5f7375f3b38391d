/*
 * Feeds a list whose row 0 is a volume slider and whose later rows each show one MusicInfo, so
 * music row n reads musicList[n - 1]. Row taps go to BgMusicItemListener, which sets selectedId
 * and redraws, and slider moves go to VolumeControlListener. Download states arrive through
 * refreshDownloadState, which remembers one downloading id and a failure flag. getPlayState then
 * combines that with the selected id, the manager's chosen music and the document player to pick
 * each row's state.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 背景音乐列表适配器
 */
public class BgMusicAdapter extends BaseAdapter {
	private static final String TAG = "BackgroundMusicAdapter";
	List<MusicInfo> musicList;
	/**
	 * Id of the row last tapped in this adapter, or null until a tap. BgMusicItemListener writes
	 * it directly from the same package.
	 */
	String selectedId;
	/**
	 * Id of the selected music while its download runs or after it failed, else null.
	 * downloadFailed tells the two cases apart, and both reset when another id reports.
	 */
	private String downloadingId;
	private boolean downloadFailed;
	private Context context;
	private static final int TYPE_VOLUME = 1;
	private static final int TYPE_MUSIC = 0;
	private BackgroundMusicItemView.OnItemChooseListener itemListener = new BgMusicItemListener(this);
	private VolumeControlItemView.OnVolumeChangeListener volumeListener = new VolumeControlListener(this);

	public BgMusicAdapter(Context context){
		this.context = context;
	}
	
	public void setMusicList(List<MusicInfo> musicList) {
		this.musicList = musicList;
	}

	/**
	 * 刷新音乐下载状态
	 */
	public void refreshDownloadState(String bgMusicId, BgMusicDownloadState downloadState) {
		SdkLog.debug(TAG, "refreshBgMusicDownloadState()| bgMusicId = " + bgMusicId + ", downloadState = " + downloadState);

		if (StringUtils2.isEmpty(bgMusicId)) {
			return;
		}

		// Only events for the selected music are kept; an event for any other id clears both
		// marks, so an earlier download's state no longer affects any row.
		if (!bgMusicId.equals(this.selectedId)) {
			downloadingId = null;
			downloadFailed = false;
			return;
		}

		// Example: with selectedId "5", START for "5" sets downloadingId "5" without failure.
		// ERROR keeps "5" and sets the failure flag. END, or any other state, clears both.
		if (downloadState == BgMusicDownloadState.START_DOWNLOAD) {
			downloadingId = bgMusicId;
			downloadFailed = false;
		} else if (downloadState == BgMusicDownloadState.ERROR) {
			downloadingId = bgMusicId;
			downloadFailed = true;
		} else {
			downloadingId = null;
			downloadFailed =false;
		}
	}

	@Override
	public int getCount() {
		// The extra row is the volume slider; with no list set only that row exists, so getView
		// never reads the null list.
		return musicList!=null?musicList.size()+1:1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 第一项为音量控制
		if (position == 0) {
			return TYPE_VOLUME;
		}
		return TYPE_MUSIC;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SdkLog.debug(TAG, "getView()| position = " + position);

		// Views are built only when none is recycled. Because getViewTypeCount reports both types,
		// a recycled view already matches the type of its position.
		if (convertView == null) {
            if(TYPE_VOLUME == getItemViewType(position)){
                convertView = new VolumeControlItemView(context);
            }else{
                convertView = new BackgroundMusicItemView(context);
            }
		}

		if(convertView instanceof BackgroundMusicItemView) {
            MusicInfo bgMusicInfo = musicList.get(position-1);
            BackgroundMusicItemView musicItemView = (BackgroundMusicItemView) convertView;
            musicItemView.bind(bgMusicInfo);
            musicItemView.setListener(itemListener);
            musicItemView.setPlayState(getPlayState(bgMusicInfo));
        }
		if(convertView instanceof VolumeControlItemView){
		    VolumeControlItemView volumeItemView = (VolumeControlItemView) convertView;
            volumeItemView.setVolume(BgMusicManager.getInstance().getVolume());
            volumeItemView.setListener(volumeListener);
        }

		SkinManagerFactory.getSkinManager().applySkin(convertView, true);
		return convertView;
	}

	/**
	 * 获取指定音乐的播放状态（2：暂停，3：空闲）
	 */
	private int getPlayState(MusicInfo musicInfo) {
		// Starts at 2, so a null entry or an empty id falls back to the paused state.
		int playState = 2;
		if (musicInfo == null) {
			return playState;
		}

		String bgMusicId = musicInfo.getMusicId();
		if (StringUtils2.isEmpty(bgMusicId)) {
			return playState;
		}

		// The checks run in order. A running or failed download for this row wins first, then "no
		// chosen music" gives 2, then the locally selected id gives 1.
		if (bgMusicId.equals(downloadingId)) {
			if (downloadFailed) {
				SdkLog.debug(TAG, "getBgMusicItemPlayState()| download error, PlayState = STATE_PAUSE");
				playState = 2;
			} else {
				SdkLog.debug(TAG, "getBgMusicItemPlayState()| start download, PlayState = STATE_IDLE");
				playState = 3;
			}
		} else if (!BgMusicManager.getInstance().hasChosenMusic()) {
			playState = 2;
		} else if (bgMusicId.equals(selectedId)) {
			playState = 1;
		} else {
			// For any other row, 1 is set only for the manager's chosen music while the document
			// player is playing. Example: a fresh adapter (selectedId null) with chosen "3" shows
			// row "3" as 1 while playing and as 2 otherwise.
			if (DocumentManager.getInstance().isPlaying()) {
				MusicInfo chosenMusic = BgMusicManager.getInstance().getChosenMusic();
				if (chosenMusic != null && bgMusicId.equals(chosenMusic.getMusicId())) {
					playState = 1;
				}
			}
		}
		return playState;
	}
}
