/*
 * Fetches a page of all books from the business server as protobuf. sendRequest wraps offset,
 * count and listener in a GetAllBookRequestHelper$1 and hands it to JudgeRequiredParamsHelper.
 * From there sendRealRequest builds the request, and GetAllBookResultParser turns the response
 * into a ListResponseResult of CardsInfo for the listener.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetAllBookResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * <p>
 * 全部小说请求
 * </p>
 */

public class GetAllBookRequestHelper {
    private static final String TAG = "GetAllBookRequestHelper";

    public void sendRequest(final int offset, final int count,
                            final IResultListener<ListResponseResult<CardsInfo>> listener) {
        Logging.d(TAG, "sendRequest() offset = " + offset + ", count = " + count);

        JudgeRequiredParamsHelper.sendRequest(new GetAllBookRequestHelper$1(this, offset, count, listener));
    }

    /**
     * This method is package-private and final so that GetAllBookRequestHelper$1 in the same
     * package can call it. It returns whatever start() returns.
     */
    final long sendRealRequest(int offset, int count, IResultListener<ListResponseResult<CardsInfo>> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.offset = offset;
        customParam.count = count;

        // The same PBAbility instance goes to both newProtoRequest and the base-parameter builder.
        PBAbility ability = new PBAbility();
        // The three book request helpers share this URL, protocol version, tag and encryption
        // setting and differ in the cmd value, here 9004.
        return SimpleRequestCreator.newProtoRequest(GetAllBookResponseProto.GetAllBookResponse.class,
                ability)
                .cmd("9004")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetAllBookResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/book")
                .customParam(customParam)
                .baseParam(
                        BaseRequestParam.Builder.newBuilder()
                                .buildPb(ability)
                )
                .start();
    }

    /**
     * Handler given to listen(), whose parseFrom maps the decoded protobuf response to the
     * listener's result type.
     */
    private static class GetAllBookResultParser
            extends PBRequestResultHandler<GetAllBookResponseProto.GetAllBookResponse, ListResponseResult<CardsInfo>> {
        GetAllBookResultParser(IResultListener<ListResponseResult<CardsInfo>> listener) {
            super(listener);
        }

        @Override
        protected ListResponseResult<CardsInfo> parseFrom(GetAllBookResponseProto.GetAllBookResponse responseProto) {
            ListResponseResult<CardsInfo> responseResult = new ListResponseResult<>();
            responseResult.setDataList(ProtoEntityParseUtils.parseCardsInfoList(responseProto.cards));
            // hasMore is copied from the response so the caller can tell whether another page
            // exists past offset plus count.
            responseResult.setHasMore(responseProto.hasMore);
            return responseResult;
        }
    }
}
