/*
 * Requests a page of the user's shared articles from the business server. sendRequest first goes
 * through JudgeRequiredParamsHelper, and only when that helper calls sendActionRequest does
 * sendRealRequest build and start the protobuf request. If the helper reports onError instead, the
 * same listener receives the error and no request is made. The server response goes to the nested
 * parser, which turns it into a ResponseShareInfosResult holding the has-more flag and the share
 * card list.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserShareResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取用户分享的文章列表
 */
public class GetUserShareArticleRequestHelper {

  private static final String TAG = "GetUserShareArticleRequestHelper";

  /**
   * count and time are final so the anonymous callback can still pass them on if the
   * required-params check finishes later.
   */
  public void sendRequest(final int count, final long time,
      final IResultListener<ResponseShareInfosResult> listener) {
    Logging.d(TAG, "sendRequest()");


    JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

      @Override
      public void sendActionRequest() {
        Logging.d(TAG, "sendActionRequest() | uid success");
        sendRealRequest(count, time, listener);
      }

      @Override
      public void onError(String errorCode, String errorMsg) {
        Logging.e(TAG, "onError() | errorCode=" + errorCode + " " + "errorMsg=" + errorMsg);
        // The error reaches the listener that success would have reached, with -1L as the last
        // argument.
        ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
      }
    });
  }

  /**
   * Returns whatever start() returns for the built request; sendRequest ignores that value.
   */
  final long sendRealRequest(int count, final long time,
                             final IResultListener<ResponseShareInfosResult> listener) {
    Logging.d(TAG, "sendRealRequest() | count = " + count + " , " +
            "time = " + time);

    // count and time travel to the server only in this custom parameter object.
    RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
    param.count = count;
    param.time = time;

    // The same PBAbility instance is given both to the request creator and to the base-param
    // builder.
    PBAbility ability = new PBAbility();
    // Command "1023", protocol "1.0", encrypted, sent to the business URL plus "/article"; results
    // are delivered on the main thread.
    return SimpleRequestCreator.newProtoRequest(GetUserShareResponseProto.GetUserShareResponse
        .class, ability).cmd("1023")
        .protocolVersion("1.0").encrypt(true)
        .deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
        .listen(new QueryUserShareArticleResponseParser(listener))
        .url(CustomConfig.getBusinessUrl() + "/article")
        .customParam(param)
        .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability)).start();
  }

  /**
   * Bridges the raw GetUserShareResponse to the listener by overriding parseFrom.
   */
  private static class QueryUserShareArticleResponseParser
      extends PBRequestResultHandler<GetUserShareResponseProto.GetUserShareResponse, ResponseShareInfosResult> {

    public QueryUserShareArticleResponseParser(IResultListener<ResponseShareInfosResult> listener) {
      super(listener);
    }

    @Override
    protected ResponseShareInfosResult parseFrom(GetUserShareResponseProto.GetUserShareResponse response) {
      ResponseShareInfosResult result = new ResponseShareInfosResult();
      result.setHasMore(response.hasMore);

      // The proto share cards are converted into entity objects by ProtoEntityParser.
      result.setShareCardInfoList(ProtoEntityParser.parseShareCardInfoList(response.shareCards));
      return result;
    }
  }
}
