/*
 * Fetches article text for a batch of play-list items and writes it into the items, as the shared
 * base for each kind of content source. prepareData queues the given readables in the request
 * helper from createRequestHelper and sends one request with a fresh ContentRequestResultListener.
 * The listener matches each returned item to a readable in the broadcast controller's live play
 * list through isReadableMatch and stores it with writeContentToReadable. mRequestingIndex is
 * shared by prepareData and every listener callback: it blocks a second request for an index that
 * is still in flight and is reset to -1 when the latest request returns, fails or is cancelled. A
 * ReadPreparedEvent goes out only when the request covered the readable that is still current.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestResultListener;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.dependency.base.event.ReadPreparedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 正文准备辅助类
 *
 */
public abstract class AbsContentPrepareHelper<RETDATA> implements IContentPrepareHelper {
    /**
     * Built once, in the constructor; it holds the queued readables between addPrepareItem and
     * sendRequest.
     */
    private IContentRequestHelper<RETDATA> mRequestHelper;

    /**
     * 当前正在请求的索引
     */
    private int mRequestingIndex = -1;

    /**
     * 当前阅读项
     */
    private AbsReadable mCurrentReadable;

    public AbsContentPrepareHelper() {
        // The abstract factory runs while the superclass constructor executes, before subclass
        // field initializers, so an implementation must not depend on its own instance fields.
        mRequestHelper = createRequestHelper();
    }

    /**
     * 为mRequestHelper创建对象
     *
     * @return
     */
    protected abstract IContentRequestHelper<RETDATA> createRequestHelper();

    /**
     * 判断readable与正文是否对应
     *
     * @param readable
     * @param content
     * @return
     */
    protected abstract boolean isReadableMatch(AbsReadable readable, RETDATA content);

    /**
     * Used as the log tag for every message in this class and in its listener.
     */
    protected abstract String getTAG();

    @Override
    public void destroy() {

    }

    @Override
    public void prepareData(int currentIndex, List<AbsReadable> readableList, AbsReadable currentReadable) {
        Logging.d(getTAG(), "prepareData()| mRequestingIndex= " + mRequestingIndex + " currentIndex= "
                + currentIndex);
        // Set before the empty check, so even a call that returns early changes the readable that
        // pending listeners compare against. Listeners read this outer field when their callback
        // runs, not the value it held when they were created.
        this.mCurrentReadable = currentReadable;
        if (ArrayUtils.isEmpty(readableList)) {
            Logging.d(getTAG(), "prepareData()| list is empty");
            return;
        }

        // Suppresses duplicate work: two calls for index 3 while the request for index 3 is
        // pending leave only the first request in flight.
        if (mRequestingIndex == currentIndex) {
            // 位置的数据正在请求，不做任何准备工作，直接返回
            Logging.d(getTAG(), "prepareData()| requesting, do nothing");
            return;
        }

        // Recorded before queuing; if nothing ends up queued it is reset below, so a later call
        // for the same index is not blocked.
        mRequestingIndex = currentIndex;
        for (AbsReadable readable : readableList) {
            mRequestHelper.addPrepareItem(readable);
        }

        // With no queued items there is nothing to send, and the index goes back to -1 because no
        // listener will ever clear it.
        if (!mRequestHelper.hasPrepareItem()) {
            mRequestingIndex = -1;
            return;
        }

        // Taken before sendRequest. Only a request that includes the current readable may later
        // post a ReadPreparedEvent.
        boolean isPreparingCurrent = mRequestHelper.isPreparing(currentReadable);
        // The listener keeps the index so that its callback can tell whether it answers the latest
        // request.
        mRequestHelper.sendRequest(new ContentRequestResultListener(isPreparingCurrent, mRequestingIndex));
    }

    /**
     * 把正文写入Readable项
     *
     * @param readable
     * @param readContent
     */
    protected abstract void writeContentToReadable(AbsReadable readable, RETDATA readContent);

    /**
     * 内容请求结果监听器
     *
     */
    private class ContentRequestResultListener implements IContentRequestResultListener<List<RETDATA>> {
        /**
         * 正文准备的请求索引
         */
        private int mRequestIndex;

        /**
         * 是否为正在准备当前阅读项
         */
        private boolean mIsPreparingCurrent;

        /**
         * 文稿播放控制器
         */
        private DocumentBroadcastControllerImpl mBroadcastController;

        /**
         * Captures the current-item flag and the request index at send time. The broadcast
         * controller singleton supplies the play list and the current item when the result
         * arrives.
         */
        public ContentRequestResultListener(boolean isPreparingCurrent, int requestIndex) {
            mIsPreparingCurrent = isPreparingCurrent;
            mRequestIndex = requestIndex;
            mBroadcastController = DocumentBroadcastControllerImpl.getInstance();
        }

        @Override
        public void onResult(List<RETDATA> list) {

            // A response to an older request, for example index 2 arriving after index 3 was sent,
            // leaves the newer in-flight index in place.
            if (mRequestIndex == mRequestingIndex) {
                // 当前为最后一个请求的返回结果
                mRequestingIndex = -1;
            }

            Logging.d(getTAG(), "onResult()| list= " + list);
            if (ArrayUtils.isEmpty(list)) {
                // An empty result is routed through onError, so a waiting player still receives a
                // "-1" event. The index check inside onError finds nothing more to clear.
                onError("801706", "列表为空");
                return;
            }

            // Results are matched against the play list as it is now, not the list passed to
            // prepareData, so readables removed in the meantime get no content.
            List<AbsReadable> readableList = mBroadcastController.getPlayList();
            if (ArrayUtils.isEmpty(readableList)) {
                Logging.d(getTAG(), "onResult()| play list is empty, return");
                return;
            }

            AbsReadable currentReadable = mBroadcastController.getCurrentReadable();
            // Notification requires both that this request covered the current item and that the
            // player's current readable is the same object last passed to prepareData.
            boolean notifyEvent = mIsPreparingCurrent && currentReadable == mCurrentReadable;
            boolean foundItem = false;
            // Read before any content is written, so text the current readable already had still
            // counts as success below.
            boolean existContent = !StringUtils.isEmpty(mCurrentReadable.getReadContent());
            for (RETDATA resultItem : list) {
                if (resultItem == null) {
                    Logging.d(getTAG(), "onResult()| resultItem is null");
                    continue;
                }

                AbsReadable findItem = null;
                // Only the first matching readable receives a result item.
                for (AbsReadable readable : readableList) {
                    if (isReadableMatch(readable, resultItem)) {
                        // 根据返回结果找到相应的阅读项
                        findItem = readable;
                        break;
                    }
                }

                if (findItem != null) {
                    writeContentToReadable(findItem, resultItem);
                }

                // Compared by identity with the current readable the player reported above.
                if (findItem == currentReadable) {
                    foundItem = true;
                }
            }

            Logging.d(getTAG(), "onResult()| notifyEvent= "
                    + notifyEvent + " foundItem= " + foundItem + " mIsPreparingCurrent= "
                    + mIsPreparingCurrent);
            if (notifyEvent) {
                String resultCode;
                // Success "000000" if the current readable got content in this batch or already
                // had some; otherwise "-1".
                if (foundItem || existContent) {
                    resultCode = "000000";
                } else {
                    resultCode = "-1";
                }
                ReadPreparedEvent event = new ReadPreparedEvent(resultCode);
                EventBusManager.getEventBus(EventBusType.READ).post(event);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc) {
            // Same latest-request rule as in onResult.
            if (mRequestIndex == mRequestingIndex) {
                // 当前为最后一个请求的返回结果
                mRequestingIndex = -1;
            }

            Logging.d(getTAG(), "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
            AbsReadable currentReadable = mBroadcastController.getCurrentReadable();
            // Same condition as in onResult. An error always reports "-1" to a waiting player.
            boolean notifyEvent = mIsPreparingCurrent && currentReadable == mCurrentReadable;
            Logging.d(getTAG(), "onResult()| notifyEvent= "
                    + notifyEvent + " mIsPreparingCurrent= "
                    + mIsPreparingCurrent);
            if (notifyEvent) {
                ReadPreparedEvent event = new ReadPreparedEvent("-1");
                EventBusManager.getEventBus(EventBusType.READ).post(event);
            }
        }

        @Override
        public void onCancel() {
            Logging.d(getTAG(), "onCancel()");
            // A cancel only releases the index. No event is posted, so nothing tells the player
            // the item is ready.
            if (mRequestIndex == mRequestingIndex) {
                // 当前为最后一个请求的返回结果
                mRequestingIndex = -1;
            }
        }

        @Override
        public void onCanceledResult(List<RETDATA> list) {
            // Results that arrive for a cancelled request are still written into matching
            // readables, but the in-flight index is untouched and no event is posted.
            Logging.d(getTAG(), "onCanceledResult()| list= " + list);
            if (ArrayUtils.isEmpty(list)) {
                return;
            }

            List<AbsReadable> readableList = mBroadcastController.getPlayList();
            if (ArrayUtils.isEmpty(readableList)) {
                Logging.d(getTAG(), "onCanceledResult()| play list is empty, return");
                return;
            }

            for (RETDATA resultItem : list) {
                if (resultItem == null) {
                    Logging.d(getTAG(), "onCanceledResult()| resultItem is null");
                    continue;
                }

                AbsReadable findItem = null;
                for (AbsReadable readable : readableList) {
                    if (isReadableMatch(readable, resultItem)) {
                        // 根据返回结果找到相应的阅读项
                        findItem = readable;
                        break;
                    }
                }

                if (findItem != null) {
                    writeContentToReadable(findItem, resultItem);
                }
            }
        }
    }
}
