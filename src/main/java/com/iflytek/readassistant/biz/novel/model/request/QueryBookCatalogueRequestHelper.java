/*
 * Fetches a book's chapter catalogue from the business server as a protobuf request. sendRequest
 * checks bookId and source, then has JudgeRequiredParamsHelper confirm the required parameters
 * before sendRealRequest builds and starts the request. QueryBookCatalogueResultParser turns the
 * response's chapter file info into a ChapterFileInfo for the caller's listener. Failures from the
 * input check and from the parameter check are both reported to that same listener through
 * ResultEventSender.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.QueryBookCatalogueResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 查询书籍目录帮助类
 */
@Deprecated
public class QueryBookCatalogueRequestHelper {
    private static final String TAG = "QueryBookCatalogueRequestHelper";

    /**
     * 发送请求
     *
     * @param listener 请求回调结果监听器
     */
    public void sendRequest(final String bookId, final String source,
                            final IResultListener<ChapterFileInfo> listener) {
        Logging.d(TAG, "sendRequest()| bookId= " + bookId + " source= " + source);
        // Both values are required. If either is empty (as StringUtils.isEmpty judges it), the
        // listener gets error code "300006" with an empty message and no request is sent.
        if (StringUtils.isEmpty(bookId) || StringUtils.isEmpty(source)) {
            ResultEventSender.notifyError(listener, "300006", "", -1L);
            return;
        }

        // The network call waits until the helper calls back sendActionRequest. If the helper
        // calls onError instead, its code and message are passed on to the listener unchanged.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(bookId, source, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }

        });
    }


    /**
     * Sends command "9001", protocol "1.0", to the "/book" path under the configured business URL.
     * The request is encrypted and its result is delivered on the main thread. Returns the long
     * value that start() gives back.
     */
    final long sendRealRequest(String bookId, String source, IResultListener<ChapterFileInfo> listener) {
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        customizedParam.bookId = bookId;
        customizedParam.source = source;

        // 请求与基础参数共用同一个 PBAbility
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator.newProtoRequest(QueryBookCatalogueResponseProto.QueryBookCatalogueResponse.class,
                        ability)
                .cmd("9001").protocolVersion("1.0")
                .encrypt(true).deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new QueryBookCatalogueResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/book")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability)).start();
    }

    private static class QueryBookCatalogueResultParser
            extends PBRequestResultHandler<QueryBookCatalogueResponseProto.QueryBookCatalogueResponse,
            ChapterFileInfo> {
        QueryBookCatalogueResultParser(IResultListener<ChapterFileInfo> listener) {
            super(listener);
        }

        @Override
        protected ChapterFileInfo parseFrom(
                QueryBookCatalogueResponseProto.QueryBookCatalogueResponse responseProto) {
            // Only the response's chapterFileInfo field is read; the conversion itself is left to
            // ProtoEntityParser.
            return ProtoEntityParser.parseChapterFileInfo(responseProto.chapterFileInfo);
        }
    }

}
