/*
 * Feeds a list view with a volume-control row at position 0, followed by one selectable row per
 * background-music entry, so a music row's data index is its position minus one. Each music row's
 * play state (1 play, 2 pause, 3 idle) comes from this adapter's chosen id and download fields,
 * combined with BackgroundMusicManager and the document broadcast controller. Tapping a row marks
 * it chosen in the list and records its id. It then starts a download when the entry has no path
 * and is not the close entry, stores the choice in the manager and redraws the list. Download
 * events reach the adapter through refreshBgMusicDownloadState, which keeps state only for the id
 * last chosen here.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 背景音乐列表的Adapter.
 */
public class BackgroundMusicAdapter extends BaseAdapter {

    private static final String TAG = "BackgroundMusicAdapter";

    /**
     * getViewTypeCount returns 2, so these view-type values must stay within 0..1.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_VOLUME_CONTROL = 1;

    //音频数据列表
    List<BgMusicInfo> mMusicInfoList;

    private Context mContext;

    //当前的选中的背景音乐id
    String mCurrentBgMusicInfoId;

//    当前的下载的背景音乐信息
    private String mDownloadBgMusicInfoId;

//    用于记录当前音频是否下载失败
    private boolean mIsDownloadBgMusicError;

    public BackgroundMusicAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, and onChoose flips its isChoose flags in place. This method
     * does not call notifyDataSetChanged itself.
     */
    public void setMusicItem(List<BgMusicInfo> musicInfoList) {
        mMusicInfoList = musicInfoList;
    }

    /**
     * 获取Item对应的背景音播放状态
     * 返回值: 1 播放, 2 暂停, 3 空闲
     */
    private int getBgMusicItemPlayState(BgMusicInfo bgMusicInfo) {
        // A null entry or an empty id falls back to 2 (pause).
        if (bgMusicInfo == null) {
            return 2;
        }

        String bgMusicInfoId = bgMusicInfo.getMusicId();
        if (StringUtils.isEmpty(bgMusicInfoId)) {
            return 2;
        }

//        如果当前音频正在下载
        if (bgMusicInfoId.equals(mDownloadBgMusicInfoId)) {

//            如果该音频先前下载失败，设为暂停状态
            if (mIsDownloadBgMusicError) {
                // A download in progress for this item overrides every later check: a failed
                // download shows 2 (pause), and one that is still running shows 3 (idle).
                Logging.d(TAG, "getBgMusicItemPlayState()| download error, PlayState = " +
                        "STATE_PAUSE");
                return 2;
            } else {
                Logging.d(TAG, "getBgMusicItemPlayState()| start download, PlayState = " +
                        "STATE_IDLE");
                return 3;
            }
        }

//        如果未开启背景音乐，设为暂停状态
        if (!BackgroundMusicManager.getInstance().isOpenBackgroundMusic()) {
            return 2;
        }

//        如果是当前播放的背景音乐，显示为播放状态
        if (bgMusicInfoId.equals(mCurrentBgMusicInfoId)) {
            return 1;
        }

//        如果背景音乐当前没有在播放，设为暂停状态
        if (!DocumentBroadcastControllerImpl.getInstance().isBackgroundMusicPlaying()) {
            return 2;
        }

        // This is reached when music is playing but the item is not this adapter's chosen id,
        // which is still null before any tap. The manager's stored choice then decides: for
        // example, with choice "3", item "3" gives 1 and any other item gives 2.
        BgMusicInfo mCurrentChooseBgMusicInfo = BackgroundMusicManager
                .getInstance().getCurrentChooseBgMusicInfo();
        if (mCurrentChooseBgMusicInfo != null &&
                bgMusicInfoId.equals(mCurrentChooseBgMusicInfo.getMusicId())) {

            return 1;
        }

        return 2;
    }

    public void refreshBgMusicDownloadState(String bgMusicId,
                                            BgMusicDownloadState downloadState) {

        Logging.d(TAG, "refreshBgMusicDownloadState()| bgMusicId = " + bgMusicId + ", " +
                "downloadState = " + downloadState);

        // An empty id is ignored and leaves the current download state as it is.
        if (StringUtils.isEmpty(bgMusicId)) {
            return;
        }

//        因有切换过音乐，本次下载事件已过时
        if (!bgMusicId.equals(mCurrentBgMusicInfoId)) {
            // An event for any id other than the one last chosen here clears the download state,
            // so a START or ERROR left over from an earlier choice never marks a row.
            mDownloadBgMusicInfoId = null;
            mIsDownloadBgMusicError = false;
            return;
        }

        // START_DOWNLOAD makes the row show 3 and ERROR makes it show 2. Any other state, such as
        // END_DOWNLOAD, clears the state so the normal play rules apply again.
        if (downloadState == BgMusicDownloadState.START_DOWNLOAD) {
            mDownloadBgMusicInfoId = bgMusicId;
            mIsDownloadBgMusicError = false;
        } else if (downloadState == BgMusicDownloadState.ERROR) {
            mDownloadBgMusicInfoId = bgMusicId;
            mIsDownloadBgMusicError = true;
        } else {
            mDownloadBgMusicInfoId = null;
            mIsDownloadBgMusicError = false;
        }
    }
    /**
     * One extra row for volume control; a null list still yields 1, so the volume row is always
     * present.
     */
    @Override
    public int getCount() {
//        需要多出 "音量调节项" 这一项
        return mMusicInfoList != null ? mMusicInfoList.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the music entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the volume row; positions 1..n map to list indexes 0..n-1.
        if (position == 0) {
            return TYPE_VOLUME_CONTROL;
        }
        return TYPE_CONTENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Logging.d(TAG, "getView()| position = " + position);
        // Recycled views arrive sorted by view type, so the instanceof checks below pick the
        // matching binding.
        if (convertView == null) {

            if (TYPE_VOLUME_CONTROL == getItemViewType(position)) {
//                音量数值项
                convertView = new VolumeControlItemView(mContext);
            } else {
//                背景音乐选择项
                convertView = new BackgroundMusicItemView(mContext);
            }

        }

        if (convertView instanceof BackgroundMusicItemView) {
//           对于背景音乐选择项，需更新数据

            BackgroundMusicItemView itemView = (BackgroundMusicItemView) convertView;
            // Subtracting 1 skips the volume row; for example, position 3 reads list index 2. The
            // count comes from this same list, so a music row only exists when the list is
            // non-null.
            BgMusicInfo bgMusicInfo = mMusicInfoList.get(position - 1);
            itemView.refreshData(bgMusicInfo);

            // The listener and the play state are rebound every time because a recycled view may
            // have been showing another entry.
            itemView.setMusicItemListener(mMusicItemListener);
            itemView.showPlayState(getBgMusicItemPlayState(bgMusicInfo));
        }

        if (convertView instanceof VolumeControlItemView) {
//            对于音量调节项，需更新当前音量数值
            VolumeControlItemView volumeControlItemView =
                    (VolumeControlItemView) convertView;
            // Reads the manager's stored volume, which defaults to 0.75.
            float volume =  BackgroundMusicManager.getInstance().getBgMusicVolume();
            volumeControlItemView.setCurrentVolume(volume);
            volumeControlItemView.setVolumeChangeListener(mVolumeChangeListener);
        }

        //皮肤
        SkinManager.getInstance().applySkin(convertView, true);

        return convertView;
    }


    /**
     * 点击更换背景音乐的回调
     */
    private BackgroundMusicItemView.IMusicItemListener mMusicItemListener = new
            BackgroundMusicItemView.IMusicItemListener() {
        @Override
        public void onChoose(BgMusicInfo bgMusicInfo) {

            Logging.d(TAG, "onChoose()| bgMusicInfo = " + bgMusicInfo);
            if (bgMusicInfo == null) {
                return;
            }

            String currentBgMusicId = bgMusicInfo.getMusicId();
            if (StringUtils.isEmpty(currentBgMusicId)) {
                return;
            }

            // Only the tapped id ends up flagged as chosen and every other entry is cleared. Null
            // entries are skipped.
            for (BgMusicInfo info : mMusicInfoList) {
                if (info == null) {
                    continue;
                }

                if (currentBgMusicId.equals(info.getMusicId())) {
                    info.setIsChoose(true);
                } else {
                    info.setIsChoose(false);
                }
            }

            // The id is recorded before the download starts, so its START event passes the id
            // check in refreshBgMusicDownloadState.
            mCurrentBgMusicInfoId = currentBgMusicId;

//            如果是服务端背景音乐,并且没有音频数据，则下载到本地
            if (StringUtils.isEmpty(bgMusicInfo.getMusicPath()) &&
                    !BackgroundMusicManager.getInstance().isCloseBgMusicId(
                            currentBgMusicId)) {
                Logging.d(TAG, "onChoose()| music path is null, need download");
                // The close entry has no path, but the isCloseBgMusicId check keeps it from being
                // downloaded.
                BackgroundMusicManager.getInstance().downloadSeverBgMusicInfo(
                        bgMusicInfo);
            }

            // Storing the choice in the manager also makes it re-flag its own list and post
            // EventBackgroundMusicChange.
            BackgroundMusicManager.getInstance().setCurrentChooseBgMusicId(
                    currentBgMusicId);

//            刷新列表
            notifyDataSetChanged();

//          使用埋点
            if (!currentBgMusicId.equals(BackgroundMusicManager.CLOSE_MUSIC_ID)) {
                // A statistics event is recorded only for a real track, never for the close entry.
                DataStatisticsHelper.recordOpEvent("FT06033",
                        EventExtraBuilder.newBuilder().setExtra("d_bgm_id",
                                currentBgMusicId));
            }
        }
    };

    /**
     * 背景音量变化监听
     */
    private VolumeControlItemView.OnVolumeChangeListener mVolumeChangeListener = new VolumeControlItemView.OnVolumeChangeListener() {
        @Override
        public void onVolumeChange(float volume) {
            // The manager stores the volume and posts EventBackgroundMusicVolumeChange; this
            // adapter does not redraw itself on a volume change.
            BackgroundMusicManager.getInstance().setBgMusicVolume(volume);
        }
    };
}
