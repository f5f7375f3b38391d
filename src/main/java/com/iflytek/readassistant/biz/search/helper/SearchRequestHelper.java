/*
 * Builds and sends one content-search request and routes its answer back to the caller.
 * sendRequest validates input and the user id and keeps a session id that is renewed whenever a
 * search starts from offset zero. It packs keyword, type, paging, entry page, a per-request trace
 * id and image templates into a request message and executes it. The answer is parsed by
 * SearchResultConverter into a BookDetailInfo and handed to a SearchReportCallback that wraps the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.SearchArticleResponseProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SearchRequestHelper {
    private static final String TAG = "SearchRequestHelper";

    /**
     * Session state shared across calls. All three fields are reset together by each zero-offset
     * search.
     */
    String mIsid;
    int mSearchOffset;
    int mSearchCount;


    /**
     * 获取搜索数据
     *
     * @param type     搜索内容类型
     * @param keyWord  搜索关键字
     * @param pastCount 本次搜索前，已经搜索得到的条目数
     * @param count    搜索条目数
     * @param imageSizeList 图片模板尺寸列表
     * @param callback 获取结果和错误时的监听
     * @return 请求id，失败时为-1
     */
    public long sendRequest(String type, String keyWord, int pastCount, int count, List<BannerSlot> imageSizeList, ResultCallback2<BookDetailInfo> callback) {
        SdkLog.d(TAG, "sendRequest()|type= " + type + " keyWord= " + keyWord + " offset= " + pastCount+ " count= " + count);
        // Any invalid argument, including an empty image size list, reports an error to the
        // callback with id -1 and returns -1 without sending.
        if (StringUtils2.isEmpty(type) || StringUtils2.isEmpty(keyWord)
                || pastCount < 0 || count <= 0 || CollectionUtils.isEmpty(imageSizeList)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return -1L;
        }

        // Without a user id, requestUid is called and this search fails at once with -1, so the
        // caller has to search again later.
        if (StringUtils2.isEmpty(UidManager.getInstance().getUid())) {
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            CallbackHelper.notifyError(callback, "300004", "", -1L);
            return -1L;
        }

        // Only a zero offset starts a new session id, so load-more pages reuse the id of the
        // search that began them. A load-more sent before any zero-offset search carries a null
        // session id.
        if (0 == pastCount) {
            mIsid = UUID.randomUUID().toString();
            mSearchOffset = 0;
            mSearchCount = 0;
        }
        String traceId = UUID.randomUUID().toString();

        SdkLog.d(TAG, "sendRequest() mIsid = " + mIsid + ", traceId = " + traceId);

        // The entry page comes from the static SearchTypeStore, so it reflects whatever entry type
        // was last stored there, not this call's arguments.
        String entryPage = SearchTypeStore.getSearchType().getValue();
        // 0：文章 1：订阅 2：小说
        String sType = SearchContentType.subscribe.getCode().equals(type) ? "1" : SearchContentType.novel.getCode().equals(type) ? "2" : "0";
        ContentProtos.Request request = new ContentProtos.Request();
        request.keyword = keyWord;
        request.type = type;
        request.offset = pastCount;
        request.count = count;
        request.isid = mIsid;
        request.entryPage = entryPage;
        request.traceId = traceId;
        List<ContentProtos.Template> templateList = new ArrayList<>();
        for (BannerSlot imageSize : imageSizeList) {
            ContentProtos.Template template = new ContentProtos.Template();
            template.template = imageSize.getTemplateId();
            template.height = imageSize.getTemplateHeight();
            template.width = imageSize.getTemplateWidth();
            templateList.add(template);
        }
        // One template is sent per banner slot, in list order.
        request.templates = templateList.toArray(new ContentProtos.Template[templateList.size()]);

        // The converter wraps the report callback, which wraps the caller's callback, so parsed
        // results reach the report callback first.
        ResultCallback2<BookDetailInfo> reportCallback = new SearchReportCallback(this, traceId, sType, callback, keyWord, entryPage);
        SearchResultConverter packCallback = new SearchResultConverter(reportCallback);
        PbRequestFactory requestFactory = new PbRequestFactory();

        // Returns the id assigned to the executed request. ContentSearchHelper matches each answer
        // against this id.
        return RequestBuilder
                .newProtoRequest(SearchArticleResponseProto.SearchArticleResponse.class, requestFactory)
                .withCommand("1009")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(packCallback)
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class SearchResultConverter extends PbResultHandler<SearchArticleResponseProto.SearchArticleResponse, BookDetailInfo> {

        public SearchResultConverter(ResultCallback2<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(SearchArticleResponseProto.SearchArticleResponse pbResult) {
            BookDetailInfo result = new BookDetailInfo();
            result.setHasMore(pbResult.hasMore);
            result.setCached(pbResult.hasResult);
            result.setItems(ProtoEntityParseUtils.parseCardsInfoList(pbResult.cards));
            return result;
        }
    }

}
