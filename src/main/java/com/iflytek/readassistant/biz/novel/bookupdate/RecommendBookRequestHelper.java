/*
 * Requests recommended books from the business server as a card list. sendRequest takes only a
 * count, runs the uid check and leaves the request to RecommendBookRetryCallback. That callback
 * calls doRequest after a successful check, or reports the error. doRequest sends the count,
 * encrypted, as protobuf command 9003 to the /book path. RecommendBookConverter builds the
 * ListResponseResult handed to the callback on the main thread.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.voice.ListResponseResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRecommendBookResponseProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

public class RecommendBookRequestHelper {

    private static final String TAG = "GetRecommendBookRequestHelper";

    public void sendRequest(int count,
                            ResultCallback<ListResponseResult<CardsInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest() count = " + count);

        // No argument checks here; any count, including zero or a negative one, is passed on.
        JudgeRequiredParamsHelper.judgeUid(new RecommendBookRetryCallback(this, count, callback));
    }

    /**
     * 获取推荐书籍
     */
    final long doRequest(int count, ResultCallback<ListResponseResult<CardsInfo>> callback) {
        // Only count is set on the request; offset and the book fields are left unset.
        ContentProtos.Request request = new ContentProtos.Request();
        request.count = count;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetRecommendBookResponseProto.GetRecommendBookResponse.class,
                requestFactory)
                .withCommand("9003")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new RecommendBookConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/book")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * 将得到的推荐数据转换成业务方需要的结果
     */
    private static class RecommendBookConverter
            extends PbResultHandler<GetRecommendBookResponseProto.GetRecommendBookResponse,
            ListResponseResult<CardsInfo>> {

        RecommendBookConverter(ResultCallback<ListResponseResult<CardsInfo>> callback) {
            super(callback);
        }

        /**
         * Unlike AllBookConverter, only the card list is filled in; hasMore is never set, so it
         * keeps whatever value ListResponseResult starts with.
         */
        @Override
        protected ListResponseResult<CardsInfo> parseResult(GetRecommendBookResponseProto.GetRecommendBookResponse source) {
            ListResponseResult<CardsInfo> result = new ListResponseResult<>();
            result.setDataList(ProtoEntityParseUtils.parseCardsInfoList(source.cards));
            return result;
        }
    }
}
