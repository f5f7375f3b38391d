/*
 * Holds the article list that backs the hot express play queue, seeded from the card cache when
 * the helper is constructed and grown by later additions. getReadableList turns the articles into
 * CommonReadable items for broadcast. When an addition asks for it, tryRefreshHotExpressPlayList
 * re-submits the whole list to the broadcast controller, but only while that controller is on the
 * hot express queue.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 独家热点播放队列
 */
public class HotExpressReadableListHelper {

    private static final String TAG = "HotExpressReadableListHelper";

    private static HotExpressReadableListHelper mInstance;


    /**
     * Accumulates articles in order; additions append without removing duplicates, and only
     * clearArticleInfoList empties it.
     */
    private List<ArticleInfo> mArticleInfoList;

    public static final HotExpressReadableListHelper getInstance() {
        if (mInstance == null) {
            synchronized (HotExpressReadableListHelper.class) {
                if (mInstance == null) {
                    mInstance = new HotExpressReadableListHelper();
                }
            }
        }
        return mInstance;
    }

    public HotExpressReadableListHelper() {
        mArticleInfoList = new ArrayList<>();
        // Pulls any cached cards through HotExpressCacheHelper, which may trigger that helper's
        // lazy load from storage.
        loadArticleInfoList();
    }

    public void addArticleInfoList(List<ArticleInfo> articleInfoList, boolean tryRefresh) {
        Logging.d(TAG, "addArticleInfoList() | articleInfoList = " + articleInfoList);
        // A null or empty list returns before any append or refresh.
        if (ArrayUtils.isEmpty(articleInfoList)) {
            return;
        }
        mArticleInfoList.addAll(articleInfoList);

        if (tryRefresh) {
            tryRefreshHotExpressPlayList();
        }
    }

    public void clearArticleInfoList() {
        Logging.d(TAG, "clearArticleInfoList()");
        mArticleInfoList.clear();
    }

    public List<AbsReadable> getReadableList(boolean isRead) {
        List<AbsReadable> absReadableList = new ArrayList<>();
        // Null articles are skipped, so the result can be shorter than the stored list.
        for (ArticleInfo articleInfo : mArticleInfoList) {
            if (articleInfo == null) {
                continue;
            }
            // Every item is built as a server TTS document tagged with the hot_express source.
            DataModule dataModule = DataModule.SERVER_TTS;
            DocumentSource documentSource = DocumentSource.hot_express;
            PlayListItem item = DocumentUtils.createPlayListItem(MetaDataUtils
                    .generateMetaData(articleInfo, dataModule), documentSource);
            CommonReadable commonReadable = new CommonReadable(item);
            if (isRead) {
                // 标记为已经读过
                commonReadable.onReadProgressUpdate(0, 1);
            }
            absReadableList.add(commonReadable);
        }
        return absReadableList;

    }

    private void tryRefreshHotExpressPlayList() {
        Logging.d(TAG, "tryRefreshHotExpressPlayList()");
        BroadcastType broadcastType = DocumentBroadcastControllerImpl.getInstance()
                .getCurrentBroadcastType();
        // Rebuilding is limited to HOT_EXPRESS_ALL, so another active queue is never replaced with
        // hot express items.
        if (broadcastType != BroadcastType.HOT_EXPRESS_ALL) {
            // 非独家热点队列，不需要刷新
            Logging.d(TAG, "tryRefreshHotExpressPlayList() | currentBroadcastType is not hot express, do nothing");
            return;
        }
        // Built with isRead false, so none of the re-broadcast items are marked as read.
        List<AbsReadable> plays = getReadableList(false);
        if (plays == null || plays.isEmpty()) {
            Logging.d(TAG, "tryRefreshHotExpressPlayList() | readableList is null");
            return;
        }
        boolean playing = DocumentBroadcastControllerImpl.getInstance().isPlaying();
        int currentIndex = DocumentBroadcastControllerImpl.getInstance().getCurrentIndex();
        // The current index and playing state are passed back so playback continues where it was;
        // appended articles land after the existing ones and do not shift that index.
        DocumentBroadcastControllerImpl.getInstance().broadcast(plays, currentIndex, broadcastType, playing, true);
    }

    private void loadArticleInfoList() {
        CardsInfo cardsInfo = HotExpressCacheHelper.getInstance().getHotExpressCache();
        if (cardsInfo == null) {
            return;
        }
        List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
        // A cache without articles leaves the list empty.
        if (ArrayUtils.isEmpty(articleInfoList)) {
            return;
        }
        mArticleInfoList.addAll(articleInfoList);
    }
}
