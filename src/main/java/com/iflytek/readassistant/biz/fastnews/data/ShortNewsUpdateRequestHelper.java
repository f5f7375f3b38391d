/*
 * Queries the server for a single number tied to a sort value. requestUpdateTime starts the user
 * id check, ShortNewsUidCallback sends the request once the check passes, and
 * ShortNewsResponseConverter turns the response into a Long handed to the callback on the main
 * thread. Unlike the page request, no argument is checked before the id check.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortNewsUpdateResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

public class ShortNewsUpdateRequestHelper {

    public static final String TAG = "GetShortNewsUpdateRequestHelper";

    public void requestUpdateTime(long sort, ResultCallback2<Long> callback) {
        SdkLog.debug(TAG, "sendRequest() sort = " + sort);
        // Deferred behind the uid check; sort is not validated locally.
        JudgeRequiredParamsHelper.judgeUid(new ShortNewsUidCallback(this,  sort , callback));
    }

    /**
     * Called from ShortNewsUidCallback after the uid check; it returns the value of execute.
     */
    long sendUpdateRequest(long sort, ResultCallback2<Long> callback) {
        ContentProtos.Request requestParam = new ContentProtos.Request();
        // Only sort is set. It goes to the same /article URL as the page request, but under
        // command 1041.
        requestParam.sort = sort;
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Encrypted, version 1.0, with common base params and the result on the main thread, the
        // same settings as the page request.
        return RequestBuilder.newProtoRequest(GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse.class, requestFactory)
                .withCommand("1041").withVersion("1.0").withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest").withResultHandler(new ShortNewsResponseConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").withParams(requestParam)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();


    }

    private static class ShortNewsResponseConverter extends PbResultHandler<GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse, Long> {

        ShortNewsResponseConverter(ResultCallback2<Long> callback) {
            super(callback);
        }

        @Override
        protected Long parseResult(GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse response) {
            // The response's count field is boxed to Long and becomes the callback's result.
            return response.count;
        }
    }

}
