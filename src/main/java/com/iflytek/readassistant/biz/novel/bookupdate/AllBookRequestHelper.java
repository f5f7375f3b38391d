/*
 * Requests one page of all books from the business server and turns the reply into a card list.
 * sendRequest only starts a uid check through JudgeRequiredParamsHelper. The AllBookRetryCallback
 * it passes calls doRequest when the check succeeds, or reports the check's error to the caller's
 * callback. doRequest sends offset and count as protobuf command 9004 to the /book path.
 * AllBookConverter then maps the response into a ListResponseResult, which is delivered to that
 * same callback.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.voice.ListResponseResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetAllBookResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

public class AllBookRequestHelper {

    private static final String TAG = "GetAllBookRequestHelper";

    public void sendRequest(int offset, int count,
                            ResultCallback<ListResponseResult<CardsInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest() offset = " + offset + ", count = " + count);

        // No network request happens in this method; if the uid check fails, the caller gets that
        // error and doRequest is never called.
        JudgeRequiredParamsHelper.judgeUid(new AllBookRetryCallback(this, offset, count, callback));
    }

    /**
     * 获取所有书籍
     */
    final long doRequest(int offset, int count,
                         ResultCallback<ListResponseResult<CardsInfo>> callback) {
        // Only offset and count are filled in. All four book helpers post to the same /book URL
        // and differ by command code, response class and the request fields they set.
        ContentProtos.Request request = new ContentProtos.Request();
        request.offset = offset;
        request.count = count;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetAllBookResponseProto.GetAllBookResponse.class,
                requestFactory)
                .withCommand("9004")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new AllBookConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/book")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * 将得到的书籍数据转换成业务方需要的结果
     */
    private static class AllBookConverter
            extends PbResultHandler<GetAllBookResponseProto.GetAllBookResponse, ListResponseResult<CardsInfo>> {

        AllBookConverter(ResultCallback<ListResponseResult<CardsInfo>> callback) {
            super(callback);
        }

        /**
         * hasMore is copied so the caller can tell whether to ask for another page; the cards go
         * through ProtoEntityParseUtils.parseCardsInfoList.
         */
        @Override
        protected ListResponseResult<CardsInfo> parseResult(GetAllBookResponseProto.GetAllBookResponse source) {
            ListResponseResult<CardsInfo> result = new ListResponseResult<>();
            result.setDataList(ProtoEntityParseUtils.parseCardsInfoList(source.cards));
            result.setHasMore(source.hasMore);
            return result;
        }
    }
}
