/*
 * Fetches subscription categories with protobuf command 7003 and returns them as a list of
 * SubCategoryInfo. requestSubscribes first runs the uid check through UserSubscribeUidCallback,
 * which then calls buildRequest. The response handler converts each proto entry before the
 * caller's callback sees the list. Results are delivered on the main thread, and the request body
 * carries no fields of its own.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubCategoryListResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class UserSubscribeRequestHelper2 {
    private static final String TAG = "GetUserSubscribeRequestHelper";

    /**
     * Returns nothing, because the request starts only after the uid check succeeds. A uid failure
     * reaches the callback as an error with request id -1.
     */
    public void requestSubscribes(ResultCallback2<List<SubCategoryInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new UserSubscribeUidCallback(this, callback));
    }

    /**
     * Package-private so UserSubscribeUidCallback can call it. It returns the request id from
     * execute.
     */
    final long buildRequest(ResultCallback2<List<SubCategoryInfo>> callback) {
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        // The body is left empty, so only the command and base parameters shape the query.
        ContentProtos.Request requestContent = new ContentProtos.Request();
        return RequestBuilder.newProtoRequest(GetSubCategoryListResponseProto.GetSubCategoryListResponse.class, pbRequestFactory)
                .withCommand("7003")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UserSubscribeResponseHandler(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(requestContent)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    private static class UserSubscribeResponseHandler extends PbResultHandler<GetSubCategoryListResponseProto.GetSubCategoryListResponse, List<SubCategoryInfo>> {

        public UserSubscribeResponseHandler(ResultCallback2<List<SubCategoryInfo>> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected List<SubCategoryInfo> parseResult(GetSubCategoryListResponseProto.GetSubCategoryListResponse bizResponse) {
            // A null category array yields an empty list, so the callback always gets a list on
            // success.
            List<SubCategoryInfo> categoryInfoList = new ArrayList<SubCategoryInfo>();
            CommonResponseProto.SubCategoryInfo[] subCategoryProtos = bizResponse.subCategoryList;
            if(subCategoryProtos != null) {
                for(CommonResponseProto.SubCategoryInfo categoryProto : subCategoryProtos){
                    // fromProto returns null only for a null entry, so the list holds nulls only
                    // where the array does.
                    categoryInfoList.add(SubCategoryInfo.fromProto(categoryProto));
                }
            }

            SdkLog.debug(TAG, "onResponse() subscribeInfoList = " + categoryInfoList);
            return categoryInfoList;
        }
    }
}
