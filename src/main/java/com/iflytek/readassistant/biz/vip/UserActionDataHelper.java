/*
 * Fetches the user's action data from the business server over an encrypted protobuf request.
 * request() records the requested type and refresh flag, then hands off to requestData(), which
 * first runs JudgeRequiredParamsHelper.judgeUid with a SendActionCallback bound to this helper.
 * sendRequest() builds and executes the request, and UserActionDataResultCallback reduces the
 * response to its UserActionData field for the ResultCallback2.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserActionDataResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserActionData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

public class UserActionDataHelper {

    private static final String TAG = "UserActionDataRequestHelper";
    Context context;
    /**
     * request() sets these fields before each fetch, so a later call overwrites an earlier call's
     * values even if that fetch has not finished.
     */
    int actionType = 0;
    boolean forceRefresh = false;


    public UserActionDataHelper() {
    }

    public UserActionDataHelper(Context context) {
        this.context = context;
    }

    public void request(int requestType, boolean force, final UserActionDataCallback callback) {
        actionType = requestType;
        forceRefresh = force;
        // UserActionCallback adapts the two-method UserActionDataCallback to the
        // ResultCallback2<UserActionData> that requestData takes.
        requestData(new UserActionCallback(this,callback));
    }

    public void requestData(final ResultCallback2<UserActionData> callback) {

        JudgeRequiredParamsHelper.judgeUid(new SendActionCallback(this,callback));
    }

    /**
     * Returns the long from execute(). The encrypted request goes to the business base URL plus
     * "/do", and its result is delivered on the main thread.
     */
    final long sendRequest(ResultCallback2<UserActionData> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        Class responseCls = GetUserActionDataResponseProto.GetUserActionDataResponse.class;
        PbRequestFactory factory = new PbRequestFactory();

        // The request body is built only from BaseParams. The Request passed as params is left
        // empty.
        return RequestBuilder.newProtoRequest(responseCls, factory)
                .withCommand("2014")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UserActionDataResultCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    public static interface UserActionDataCallback {

        void onSuccess();

        void onError();

    }


    private static class UserActionDataResultCallback extends
            PbResultHandler<GetUserActionDataResponseProto.GetUserActionDataResponse, UserActionData> {

        UserActionDataResultCallback(ResultCallback2<UserActionData> callback) {
            super(callback);
        }

        @Override
        protected UserActionData parseResult(GetUserActionDataResponseProto.GetUserActionDataResponse resultType) {
            SdkLog.error(TAG, "getResult userActionData:" + resultType.userActionData);
            return resultType.userActionData;
        }

        @Override
        public void onError(String errId, String description, long requestTime) {
            // The base handler's onError runs before the failure is logged here.
            super.onError(errId, description, requestTime);
            SdkLog.error(TAG, "onError:" + errId + " errorDesc:" + description);
        }
    }


}
