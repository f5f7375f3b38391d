/*
 * Base for a preparer that fetches content for a group of playlist items and writes each result
 * back into the matching item. onSectionChanged adds the group to the ContentRequestHelper from
 * createLoader and sends one request, using requestingIndex to skip a repeat for the same index.
 * ResultCallback matches each value to a playlist item through matchResult and writes it with
 * applyResult. When the request included the current item and that item is still current, it posts
 * a ReadSourceEvent on the READ bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;
import com.iflytek.readassistant.biz.broadcast.model.prepare.callback.ValueCallback;
import com.iflytek.readassistant.dependency.base.event.ReadSourceEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public abstract class ContentPreparer<RETDATA> implements DocumentListener {

    /**
     * Index of the request in flight, or -1 when none. Callbacks clear it only if it still holds
     * their own index, so a newer request's index is kept.
     */
    private int requestingIndex = -1;

    private ContentRequestHelper<RETDATA> loader;
    private Readable currentItem;

    public ContentPreparer(){
        // createLoader runs inside this constructor, so a subclass override runs before the
        // subclass's own fields are initialized.
        loader = createLoader();
    }

    @Override
    public void onSectionChanged(int index, List<Readable> list, Readable current) {
        SdkLog.debug(getTag(), "prepareData()| mRequestingIndex= " + requestingIndex + " currentIndex= " + index);
        // Updated before the early returns, so callbacks of an earlier request compare against the
        // newest current item.
        currentItem = current;

        if (CollectionUtils.isEmpty(list)) {
            SdkLog.debug(getTag(), "prepareData()| list is empty");
            return;
        }

        // A second call for the same index is dropped while its request is pending; for example,
        // two events at index 3 send only one request.
        if (requestingIndex == index) {
            SdkLog.debug(getTag(), "prepareData()| requesting, do nothing");
            return;
        }

        requestingIndex = index;

        for (Readable item : list) {
            loader.addDocument(item);
        }

        // If the loader has nothing to fetch after the items are added, the index is released at
        // once and no request is sent.
        if (!loader.hasPendingRequests()) {
            requestingIndex = -1;
            return;
        }

        // Records whether the current item is part of this request; this later decides whether a
        // ReadSourceEvent may be posted.
        boolean preloadingIndex = loader.containsDocument(current);
        //请求content
        loader.sendRequest(new ResultCallback(preloadingIndex, requestingIndex));
    }

    @Override
    public void onComplete() {

    }

    protected abstract boolean matchResult(Readable readable, RETDATA list);

    protected abstract String getTag();

    protected abstract void applyResult(Readable item, RETDATA resultItem);

    protected abstract ContentRequestHelper<RETDATA> createLoader();

    private class ResultCallback implements ValueCallback<RETDATA> {
        private DocumentManager playlist;
        private boolean preparing;
        private int requestIndex;

        public ResultCallback(boolean isPreparingCurrent, int requestingIndex) {
            this.preparing = isPreparingCurrent;
            this.requestIndex = requestingIndex;

            playlist = DocumentManager.getInstance();
        }

        @Override
        public void onResult(List<RETDATA> list) {
            if (requestIndex == requestingIndex) {
                requestingIndex = -1;
            }

            SdkLog.debug(getTag(), "onResult()| list= " + list);

            if (CollectionUtils.isEmpty(list)) {
                // An empty result goes through onError, so it posts the same "-1" event when the
                // current item was being prepared.
                onError("801706", "列表为空");
                return;
            }

            List<Readable> items = playlist.getReadables();
            if (CollectionUtils.isEmpty(items)) {
                SdkLog.debug(getTag(), "onResult()| play list is empty, return");
                return;
            }

            Readable current = playlist.getCurrentReadable();

            //当前内容和要显示的页面是不是同时，同时才发通知
            boolean isPreparingCurrent = preparing && current == currentItem;

            boolean isFoundCurrent = false;

            //是否有正文
            boolean isArticleDetailEmpty = true;
            // Content already present on the request-time current item counts as success even if
            // no value matches it.
            if (!StringUtils.isEmpty(currentItem.getContent())) {
                isArticleDetailEmpty = false;
            }

            for (RETDATA resultItem : list) {
                if (resultItem == null) {
                    SdkLog.debug(getTag(), "onResult()| resultItem is null");
                    continue;
                }

                Readable dstItem = null;
                // Linear search: the first playlist item that matchResult accepts receives the
                // value, and values with no match are skipped.
                for (Readable readItem : items) {
                    if (matchResult(readItem, resultItem)) {
                        dstItem = readItem;
                        break;
                    }
                }
                if (dstItem != null) {
                    applyResult(dstItem, resultItem);
                }
                if (dstItem == current) {
                    isFoundCurrent = true;
                }
            }
            SdkLog.debug(getTag(), "onResult()| notifyEvent= " + isPreparingCurrent
                    + " foundItem= " + isFoundCurrent + " mIsPreparingCurrent= " + preparing);
            if (isPreparingCurrent) {
                String etype = "-1";
                // For example, if the current item received a value or already had content, the
                // event carries "000000"; if neither holds, it carries "-1".
                if (isFoundCurrent || !isArticleDetailEmpty) {
                    etype = "000000";
                }
                ReadSourceEvent event = new ReadSourceEvent(etype);
                EventBusManager.getEventBus(EventBusType.READ).post(event);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc) {
            if (requestIndex == requestingIndex) {
                requestingIndex = -1;
            }
            SdkLog.debug(getTag(), "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);

            Readable current = playlist.getCurrentReadable();

            //当前内容和要显示的页面是不是同时，同时才发通知
            boolean isPreparingCurrent = preparing && current == currentItem;

            SdkLog.debug(getTag(), "onResult()| notifyEvent= " + isPreparingCurrent + " mIsPreparingCurrent= " + preparing);

            if (isPreparingCurrent) {
                EventBusManager.getEventBus(EventBusType.READ).post(new ReadSourceEvent("-1"));
            }
        }

        @Override
        public void onCancel() {
            // A cancel only releases the index.
            SdkLog.debug(getTag(), "onCancel()");
            if (requestIndex == requestingIndex) {
                requestingIndex = -1;
            }
        }

        @Override
        public void handleCanceledResult(List<RETDATA> list) {
            SdkLog.debug(getTag(), "onCanceledResult()| list= " + list);
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            List<Readable> items = playlist.getReadables();
            if (CollectionUtils.isEmpty(items)) {
                SdkLog.debug(getTag(), "onCanceledResult()| play list is empty, return");
                return;
            }

            for (RETDATA resultItem : list) {
                if (resultItem == null) {
                    SdkLog.debug(getTag(), "onCanceledResult()| resultItem is null");
                    continue;
                }

                Readable dstItem = null;
                for (Readable readable : items) {
                    if (matchResult(readable, resultItem)) {
                        dstItem = readable;
                        break;
                    }
                }
                if (dstItem == null) {
                    continue;
                }

                applyResult(dstItem, resultItem);
            }
        }
    }
}
