/*
 * Sends the VIP center's server requests: goods list, rights, right configs, order creation, order
 * submission, pay-result upload, and the /train command with or without a redeem code. Each public
 * entry point first runs JudgeRequiredParamsHelper.judgeUid with a callback object; the shown ones
 * (AdRequestUidCallback, VipRightUidCallback, VipConfigUidCallback) call the matching
 * package-private send method on success and forward the error to the caller's callback on
 * failure. Each send method fills a ContentProtos.Request and builds a protobuf request with a
 * command code, encryption enabled and results asked for on the main thread. It also attaches a
 * private parser that turns the response proto into the value the caller's callback receives. The
 * helper keeps no state of its own.
 */
package com.iflytek.readassistant.biz.vip;

import com.google.gson.Gson;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.RightInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CreateOrderResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetGoodsInfosResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRightConfigsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRightInfosResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.SubmitOrderResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.TrainResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadPayResultResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.PayResult;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipCenterRequestHelper {
    private static final String TAG = "VipCenterRequestHelper";

    /**
     * Only starts the uid check; the goods request itself is sent from AdRequestUidCallback once
     * the uid is confirmed, so nothing is sent if the check fails.
     */
    public void getAds(String type, ResultCallback2<List<ProductInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest() type = " + type);
        JudgeRequiredParamsHelper.judgeUid(
                new AdRequestUidCallback(this,type,callback));
    }

    /**
     * Posts command 1303 to the business URL plus "/do" with the goods type, and returns what
     * execute() returns, though getAds drops it. It is package-private so the uid callback can
     * reach it.
     */
    final long sendAdRequest(String type, ResultCallback2<List<ProductInfo>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.type=type;
        // The same factory is handed both to the builder and to the base-params step at the end of
        // the chain.
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetGoodsInfosResponseProto.GetGoodsInfosResponse.class, requestFactory)
                .withCommand("1303").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new AdResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Turns a goods-list response into ProductInfo entries, keeping the server's order.
     */
    private static class AdResultParser extends
            PbResultHandler<GetGoodsInfosResponseProto.GetGoodsInfosResponse, List<ProductInfo>> {

        AdResultParser(ResultCallback2<List<ProductInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<ProductInfo> parseResult(GetGoodsInfosResponseProto.GetGoodsInfosResponse responseAction) {
            SdkLog.debug(TAG, "GetAdResultParser() response=" +responseAction);
            List<ProductInfo> wordList = new ArrayList<>();
            // the first item starts out selected
            for (int i = 0; i < responseAction.goodsInfos.length; i++) {
                ProductInfo data = toProductInfo(responseAction.goodsInfos[i]);
                // An empty goods array gives an empty list in which nothing is selected.
                if (i == 0) {
                    data.checked = true;
                } else {
                    // Every later item is unchecked, so a non-empty result always has exactly one
                    // selected entry, the first.
                    data.checked = false;
                }
                wordList.add(data);
            }
            return wordList;
        }

        /**
         * Copies the goods fields into a ProductInfo. The VIP goods tag, when there is one, becomes
         * the label shown on the price card.
         */
        private static ProductInfo toProductInfo(CommonResponseProto.GoodsInfo goodsInfo) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.goodsId = goodsInfo.goodsId;
            productInfo.name = goodsInfo.name;
            productInfo.status = goodsInfo.status;
            productInfo.type = goodsInfo.type;
            productInfo.price = goodsInfo.price;
            productInfo.preferPrice = goodsInfo.preferPrice;
            productInfo.preferReason = goodsInfo.preferReason;
            productInfo.validStm = goodsInfo.validStm;
            productInfo.validEtm = goodsInfo.validEtm;
            // Without a vipGoodsInfo the label is left at ProductInfo's default.
            if (goodsInfo.vipGoodsInfo != null) {
                productInfo.label = goodsInfo.vipGoodsInfo.tag;
            }
            return productInfo;
        }
    }

    /**
     * Starts the uid check for the rights request; VipRightUidCallback sends it on success or
     * reports the uid error to the callback.
     */
    public void getVipRights(ResultCallback2<List<RightInfo>> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new VipRightUidCallback(this,callback));
    }

    /**
     * Command 1313 on "/do", sending a Request with no fields set, so only the base params carry
     * data.
     */
    final long sendVipRightRequest(ResultCallback2<List<RightInfo>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetRightInfosResponseProto.GetRightInfosResponse.class, requestFactory)
                .withCommand("1313").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new VipRightResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class VipRightResultParser extends
            PbResultHandler<GetRightInfosResponseProto.GetRightInfosResponse, List<RightInfo>> {

        VipRightResultParser(ResultCallback2<List<RightInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<RightInfo> parseResult(GetRightInfosResponseProto.GetRightInfosResponse responseAction) {
            SdkLog.debug(TAG, "GetVipRightResultParser() response=" +responseAction);
            // Arrays.asList wraps the proto array in a fixed-size list backed by it, so a caller
            // must copy it before adding or removing items, as VipRightRequestCallback does.
            return Arrays.asList(responseAction.rightInfos);
        }
    }

    /**
     * Follows the same uid-first pattern as getVipRights, with the config type carried through
     * VipConfigUidCallback.
     */
    public void getVipConfigs(String type, ResultCallback2<List<CommonResponseProto.RightConfig>> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new VipConfigUidCallback(this,type,callback));
    }

    /**
     * Command 1317 on "/do", with the config type set in the request.
     */
    final long sendVipConfigRequest(String type, ResultCallback2<List<CommonResponseProto.RightConfig>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.type=type;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetRightConfigsResponseProto.GetRightConfigsResponse.class, requestFactory)
                .withCommand("1317").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new VipConfigsResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class VipConfigsResultParser extends
            PbResultHandler<GetRightConfigsResponseProto.GetRightConfigsResponse, List<CommonResponseProto.RightConfig>> {

        VipConfigsResultParser(ResultCallback2<List<CommonResponseProto.RightConfig>> callback) {
            super(callback);
        }

        @Override
        protected List<CommonResponseProto.RightConfig> parseResult(GetRightConfigsResponseProto.GetRightConfigsResponse responseAction) {
            SdkLog.debug(TAG, "GetVipConfigsResultParser() response=" +responseAction);
            // Returns the same kind of fixed-size, array-backed list as the rights parser.
            return Arrays.asList(responseAction.configs);
        }
    }

    /**
     * Hands the goods id, pay mode and callback to a CreateOrderUidCallback for the uid check;
     * nothing is sent from here directly.
     */
    public void createOrder(String goodsId, String payMode, ResultCallback2<CommonResponseProto.OrderInfo> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new CreateOrderUidCallback(this,goodsId,payMode,callback));
    }

    /**
     * Command 1306 on "/do"; the pay mode goes into the request's type field and the goods id into
     * goodsId.
     */
    final long sendCreateOrderRequest(String goodsId,String payMode,ResultCallback2<CommonResponseProto.OrderInfo> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.type= payMode;
        request.goodsId=goodsId;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(CreateOrderResponseProto.CreateOrderResponse.class, requestFactory)
                .withCommand("1306").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new CreateOrderResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class CreateOrderResultParser extends
            PbResultHandler<CreateOrderResponseProto.CreateOrderResponse, CommonResponseProto.OrderInfo> {

        CreateOrderResultParser(ResultCallback2<CommonResponseProto.OrderInfo> callback) {
            super(callback);
        }

        @Override
        protected CommonResponseProto.OrderInfo parseResult(CreateOrderResponseProto.CreateOrderResponse responseAction) {
            SdkLog.debug(TAG, "GetCreateOrderResultParser() response=" +responseAction);
            // Only the embedded OrderInfo is returned; the rest of the response is not passed on.
            return responseAction.orderInfo;
        }
    }

    /**
     * Hands the order id, pay mode and callback to a SubmitOrderUidCallback for the uid check
     * before anything is sent.
     */
    public void submitOrder(String orderId, String payMode, ResultCallback2<PayResult> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new SubmitOrderUidCallback(this,orderId,payMode,callback));
    }

    /**
     * Command 1307 on "/do"; here the pay mode goes into the mode field, whereas order creation
     * puts it in type.
     */
    final long sendSubmitOrderRequest(String orderId,String payMode,ResultCallback2<PayResult> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.orderId=orderId;
        request.mode= payMode;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(SubmitOrderResponseProto.SubmitOrderResponse.class, requestFactory)
                .withCommand("1307").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new SubmitOrderResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class SubmitOrderResultParser extends
            PbResultHandler<SubmitOrderResponseProto.SubmitOrderResponse, PayResult> {

        SubmitOrderResultParser(ResultCallback2<PayResult> callback) {
            super(callback);
        }

        @Override
        protected PayResult parseResult(SubmitOrderResponseProto.SubmitOrderResponse responseAction) {
            SdkLog.debug(TAG, "GetSubmitOrderResultParser  SubmitOrderResponse=" +responseAction);
            Gson gson=new Gson();
            // payInfo is a JSON string that Gson maps onto PayResult; malformed JSON throws
            // JsonSyntaxException, and a null or empty string gives null.
            PayResult result=gson.fromJson(responseAction.payInfo,PayResult.class);
            return result;
        }
    }

    /**
     * Hands the order id, pay mode and callback to an UploadPayResultUidCallback for the uid check
     * before anything is sent.
     */
    public void uploadPayResult(String orderId, String payMode, ResultCallback2<String> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new UploadPayResultUidCallback(this,orderId,payMode,callback));
    }

    /**
     * Command 1314 on "/do", with the order id and the pay mode in the mode field, as in order
     * submission.
     */
    final long sendUploadPayResultRequest(String orderId,String payMode,ResultCallback2<String> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.orderId=orderId;
        request.mode= payMode;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(UploadPayResultResponseProto.UploadPayResultResponse.class, requestFactory)
                .withCommand("1314").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new UploadPayResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class UploadPayResultParser extends
            PbResultHandler<UploadPayResultResponseProto.UploadPayResultResponse, String> {

        UploadPayResultParser(ResultCallback2<String> callback) {
            super(callback);
        }

        @Override
        protected String parseResult(UploadPayResultResponseProto.UploadPayResultResponse responseAction) {
            SdkLog.debug(TAG, "GetUploadPayResultResultParser() response=" +responseAction);
            // The caller receives the description text from the response's base block, not a
            // dedicated result field.
            return responseAction.base.desc;
        }
    }

    /**
     * Starts the uid check with a VipRequestCallback built around this helper and the caller's
     * callback.
     */
    public void startTrain(ResultCallback2<String> callback) {
        JudgeRequiredParamsHelper.judgeUid(
                new VipRequestCallback(this,callback));
    }

    /**
     * Sends a redeem code on the same 1319 /train path, with the code in the request. The uid
     * check runs first, as for the other requests.
     */
    public void redeemCode(final String code, final ResultCallback2<String> callback) {
        // code and callback are final so that this anonymous uid callback can capture them.
        JudgeRequiredParamsHelper.judgeUid(new JudgeRequiredParamsHelper.Callback() {
            @Override
            public void onSuccess() {
                // Unlike sendTrainRequest, this request goes out with params, and only the code is
                // set in them.
                ContentProtos.Request request = new ContentProtos.Request();
                request.code = code;
                PbRequestFactory requestFactory = new PbRequestFactory();
                // The long returned by execute() is not kept here, so redeemCode gives its caller
                // nothing back but the callback.
                RequestBuilder.newProtoRequest(TrainResponseProto.TrainResponse.class, requestFactory)
                        .withCommand("1319").withVersion("1.0").withEncryptEnabled(true)
                        .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                        .withResultHandler(new TrainResultParser(callback))
                        .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                        .withParams(request)
                        .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                        .execute();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Uid failures reach the caller's callback with -1L, as in the separate uid
                // callback classes.
                CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Command 1319 on "/train" with no withParams step, so only the base params go out; it returns
     * what execute() returns.
     */
    final long sendTrainRequest(ResultCallback2<String> callback) {
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(TrainResponseProto.TrainResponse.class, requestFactory)
                .withCommand("1319").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new TrainResultParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class TrainResultParser extends
            PbResultHandler<TrainResponseProto.TrainResponse, String> {

        TrainResultParser(ResultCallback2<String> callback) {
            super(callback);
        }

        @Override
        protected String parseResult(TrainResponseProto.TrainResponse responseAction) {
            // The response's result string is passed on as it is; this parser serves both
            // redeemCode and sendTrainRequest.
            return responseAction.result;
        }
    }
}
