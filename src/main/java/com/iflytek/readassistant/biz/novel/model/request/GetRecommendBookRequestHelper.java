/*
 * Fetches a set of recommended books from the business server as protobuf. sendRequest wraps the
 * count and listener in a GetRecommendBookRequestHelper$1 for JudgeRequiredParamsHelper.
 * sendRealRequest builds the request, and GetRecommendBookResultParser maps the response cards to
 * a ListResponseResult of CardsInfo.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRecommendBookResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * <p>
 * 推荐小说请求
 * </p>
 */

public class GetRecommendBookRequestHelper {
    private static final String TAG = "GetRecommendBookRequestHelper";

    /**
     * No argument is validated here, and count goes into the request as given.
     */
    public void sendRequest(final int count,
                            final IResultListener<ListResponseResult<CardsInfo>> listener) {
        Logging.d(TAG, "sendRequest() count = " + count);

        JudgeRequiredParamsHelper.sendRequest(new GetRecommendBookRequestHelper$1(this, count, listener));
    }

    /**
     * This method is package-private and final so GetRecommendBookRequestHelper$1 in this package
     * can call it. It returns the long produced by start().
     */
    final long sendRealRequest(int count, final IResultListener<ListResponseResult<CardsInfo>> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        // Only count is set on CustomizedParam, so no offset or book fields are filled in.
        customParam.count = count;

        PBAbility ability = new PBAbility();
        // The chain is identical to the other two book requests except for cmd 9003 and the
        // response class.
        return SimpleRequestCreator.newProtoRequest(GetRecommendBookResponseProto.GetRecommendBookResponse.class,
                ability)
                .cmd("9003")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetRecommendBookResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/book")
                .customParam(customParam)
                .baseParam(
                        BaseRequestParam.Builder.newBuilder()
                                .buildPb(ability)
                )
                .start();
    }

    /**
     * Handler passed to listen(), whose parseFrom converts the decoded response for the caller's
     * listener.
     */
    private static class GetRecommendBookResultParser
            extends PBRequestResultHandler<GetRecommendBookResponseProto.GetRecommendBookResponse,
            ListResponseResult<CardsInfo>> {
        GetRecommendBookResultParser(IResultListener<ListResponseResult<CardsInfo>> listener) {
            super(listener);
        }

        @Override
        protected ListResponseResult<CardsInfo> parseFrom(GetRecommendBookResponseProto.GetRecommendBookResponse responseProto) {
            ListResponseResult<CardsInfo> responseResult = new ListResponseResult<>();
            // Only the card list is copied; unlike the all-book parser, no hasMore value is set on
            // the result.
            responseResult.setDataList(ProtoEntityParseUtils.parseCardsInfoList(responseProto.cards));
            return responseResult;
        }
    }
}
