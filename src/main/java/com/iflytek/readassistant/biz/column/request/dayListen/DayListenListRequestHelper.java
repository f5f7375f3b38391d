/*
 * Fetches the list of day-listen entries. sendRequest starts a uid check whose success path,
 * through DayListenListListener, calls requestDayListenList; errors from the check go straight to
 * the caller's callback. The request is an encrypted protobuf for command 1019 to the business URL
 * plus /article. DayListenListResponseCallback hands the parsed DayListenInfo list to the callback
 * on the main thread.
 */
package com.iflytek.readassistant.biz.column.request.dayListen;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetDayListenListResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 每日听列表获取请求辅助类
 */
public class DayListenListRequestHelper {

    private static final String TAG = "GetDayListenListRequestHelper";

    /**
     * 获取每日听列表
     */
    public void sendRequest(ResultCallback2<List<DayListenInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new DayListenListListener(this, callback));
    }

    /**
     * Package-private so DayListenListListener can call it. One factory instance builds both the
     * request and its base params, and the method returns what execute returns.
     */
    final long requestDayListenList(ResultCallback2<List<DayListenInfo>> callback) {

        PbRequestFactory requestFactory = new PbRequestFactory();
        // Command 1019 sets no request params; the body holds only the base params.
        return RequestBuilder.newProtoRequest(GetDayListenListResponseProto.GetDayListenListResponse.class, requestFactory)
                .withCommand("1019")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new DayListenListResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class DayListenListResponseCallback extends PbResultHandler<GetDayListenListResponseProto.GetDayListenListResponse, List<DayListenInfo>> {

        public DayListenListResponseCallback(ResultCallback2<List<DayListenInfo>> realCallback) {
            super(realCallback);
        }

        @Override
        protected List<DayListenInfo> parseResult(GetDayListenListResponseProto.GetDayListenListResponse body) {
            // ProtoEntityParser maps the entries to DayListenInfo; an empty array gives null.
            return ProtoEntityParser.parseDayListenInfoList(body.dayListenList);
        }
    }

}
