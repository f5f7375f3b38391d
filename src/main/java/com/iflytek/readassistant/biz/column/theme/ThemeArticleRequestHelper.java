/*
 * Fetches one page of a theme's article list. sendRequest first rejects bad arguments, then has
 * the uid checked through a ThemeArticleCallback, which calls doRequest on success. doRequest
 * copies the theme id, count, sort value, start time and one template per banner slot into a
 * protobuf Request, then sends it encrypted to the shared /article URL. The nested handler returns
 * a BookDetailInfo with the cards and the has-more flag on the main thread.
 */
package com.iflytek.readassistant.biz.column.theme;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetThemeArticleResponseProto;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专题档案列表
 */
public class ThemeArticleRequestHelper {
    private static final String TAG = "GetThemeArticleRequestHelper";

    /**
     * 获取专题档案列表
     * @param columnId 专题id
     * @param count 返回列表大小
     * @param time 起始时间
     */
    public void sendRequest(String columnId, int count, long size, long time, List<BannerSlot> bannerSlotList, ResultCallback2<BookDetailInfo> callback){
        // The size argument is logged as sort because doRequest uses it as the sort value.
        SdkLog.debug(TAG, "sendRequest()| themeId= " + columnId
                + " ,sort= " + size
                + " ,count= " + count
                + " ,time= " + time);
        // Invalid arguments fail here, before any uid check. An empty id, a count of 0 or less, a
        // negative time, or an empty slot list each report 300006. For example, count 10, time 0
        // and one slot pass, while time -1 fails. The size argument is not checked.
        if (StringUtils2.isEmpty(columnId) || count <= 0 || time < 0 || CollectionUtils.isEmpty(bannerSlotList)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        // Arguments are stored in the callback's own order: the id, count, size (stored as sort),
        // time, slots, then the callback.
        JudgeRequiredParamsHelper.judgeUid(new ThemeArticleCallback(this, columnId, count, size, time, bannerSlotList, callback));
    }

    /**
     * 查询专题档案列表请求
     */
    final long doRequest(String columnId, int count, long size, long time, List<BannerSlot> bannerSlotList, ResultCallback2<BookDetailInfo> callback) {
        // 接口参数
        ContentProtos.Request request = new ContentProtos.Request();
        request.themeId = columnId;
        request.count = count;
        // The size parameter fills the proto's sort field.
        request.sort = size;
        request.time = time;
        List<ContentProtos.Template> templateList = new ArrayList<>();
        ContentProtos.Template template = null;
        // Each slot becomes one Template holding its id, height and width, in list order. For
        // example, three slots give a three-element templates array.
        for(BannerSlot bannerSlot:bannerSlotList){
            template = new ContentProtos.Template();
            template.template = bannerSlot.getTemplateId();
            template.height = bannerSlot.getTemplateHeight();
            template.width = bannerSlot.getTemplateWidth();
            templateList.add(template);
        }
        // Sizing the array to the list lets toArray fill it directly instead of allocating a
        // second one.
        request.templates = templateList.toArray(new ContentProtos.Template[templateList.size()]);

        // 数据请求
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Uses a new factory for each call, shared by the response decoder and the base
        // parameters.
        RequestBuilder builder = RequestBuilder.newProtoRequest(
                GetThemeArticleResponseProto.GetThemeArticleResponse.class, requestFactory);

        // Command 1025 selects the theme list on the shared /article URL.
        return builder.withCommand("1025")// ra业务编号
                .withVersion("1.0")// 接口版本号
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")// 请求名称
                .withResultHandler(new ThemeArticleResponseHandler(callback))// 结果处理器
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")// 接口地址
                .withParams(request)// 业务参数
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class ThemeArticleResponseHandler
            extends PbResultHandler<GetThemeArticleResponseProto.GetThemeArticleResponse, BookDetailInfo> {
        public ThemeArticleResponseHandler(ResultCallback2<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetThemeArticleResponseProto.GetThemeArticleResponse resp) {
            BookDetailInfo detailInfo = new BookDetailInfo();
            // hasMore is copied so the caller can tell whether another page exists. The column
            // article list does not set it.
            detailInfo.setHasMore(resp.hasMore);
            detailInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(resp.cards));
            return detailInfo;
        }
    }
}
