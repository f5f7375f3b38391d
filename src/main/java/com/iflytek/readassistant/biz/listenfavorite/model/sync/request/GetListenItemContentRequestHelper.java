/*
 * Fetches article content for the given favourite item sids. sendRequest checks the uid, and
 * GetListenItemContentUidCallback then calls buildRequest. buildRequest checks the sids, puts them
 * into the proto request and sends it. ListenItemContentResponseParser builds one ListenArticle
 * per response item and passes the list to the callback on the main thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetListenFolderItemResponseProto;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取附加收藏文章内容接口
 */
public class GetListenItemContentRequestHelper {

    private static final String TAG = "GetListenItemContentRequestHelper";

    /**
     * With no sid arguments, sidList is an empty array; it is null only when null is passed
     * explicitly.
     */
    public void sendRequest(ResultCallback2<List<ListenArticle>> callback2, String... sidList) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new GetListenItemContentUidCallback(this, callback2, sidList));
    }

    /**
     * Package-visible for GetListenItemContentUidCallback, which ignores the returned id.
     */
    final long buildRequest(ResultCallback2<List<ListenArticle>> callback2, String... sidList) {
        Class classes = GetListenFolderItemResponseProto.GetListenFolderItemResponse.class;
        PbRequestFactory factory = new PbRequestFactory();
        ContentProtos.Request protoParams = new ContentProtos.Request();
        List<String> itemSids = new ArrayList<>();
        // A null array is treated as no sids, so the request is still sent with an empty sid
        // array.
        if (sidList != null) {
            Collections.addAll(itemSids, sidList);
        }
        // One empty or null sid stops the whole request. For example, {"a", "", "b"} reports error
        // "-3" and nothing is sent.
        for (String itemSid : itemSids) {
            if (TextUtils.isEmpty(itemSid)) {
                if (callback2 != null) {
                    callback2.onError("-3", "exist item no sid", -1L);
                }
                // Returns -1 in place of a request id when nothing was sent.
                return -1L;
            }
        }
        // The sids are sent in the order the caller gave them.
        protoParams.folderItemSids = itemSids.toArray(new String[0]);
        return RequestBuilder.newProtoRequest(classes, factory)
                .withCommand("8005")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ListenItemContentResponseParser(callback2))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/listenfolder")
                .withParams(protoParams)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory)).execute();
    }

    /**
     * Each ListenArticle is filled only from sid, cid, source and articleInfo; its other fields
     * keep their defaults. Null items give an empty list.
     */
    private class ListenItemContentResponseParser
            extends PbResultHandler<GetListenFolderItemResponseProto.GetListenFolderItemResponse, List<ListenArticle>> {

        public ListenItemContentResponseParser(ResultCallback2<List<ListenArticle>> callback) {
            super(callback);
        }

        @Override
        protected List<ListenArticle> parseResult(GetListenFolderItemResponseProto.GetListenFolderItemResponse proto) {
            List<ListenArticle> listenItemList = new ArrayList<>();
            if (proto.items != null) {
                for (final CommonResponseProto.ListenFolderItem protoItem : proto.items) {
                    // Each response item becomes a new article, and the response order is kept.
                    ListenArticle listenItem = new ListenArticle();
                    listenItem.setItemSid(protoItem.itemSid);
                    listenItem.setItemCid(protoItem.itemCid);
                    listenItem.setSource(protoItem.source);
                    listenItem.setArticleInfo(
                            ProtoEntityParseUtils.parseArticleInfo(protoItem.article));
                    listenItemList.add(listenItem);
                }
            }

            // Logs the whole list through its toString.
            SdkLog.debug(TAG, "onResponse() listenItemList = " + listenItemList);
            return listenItemList;

        }
    }
}
