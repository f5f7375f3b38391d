/*
 * Fetches the column list from the server in two steps. sendRequest asks JudgeRequiredParamsHelper
 * to check the uid, and only that check's success path, through ColumnsRequestListener, calls
 * sendColumnsRequest. That call sends an encrypted protobuf request for command 1018 to the
 * business URL plus /article. ColumnsResponseCallback then turns the response's columns into
 * ColumnInfo objects for the caller's callback on the main thread.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnsResponseProto;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 栏目列表请求辅助类
 */
public class GetColumnsRequestHelper {

    private static final String TAG = "GetColumnsRequestHelper";


    public void sendRequest(ResultCallback2<List<ColumnInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new ColumnsRequestListener(this, callback));
    }

    /**
     * Package-private so ColumnsRequestListener can call it. It carries no request params, only
     * the base params, and one factory instance builds both the request and those base params. It
     * returns whatever execute returns.
     */
    final long sendColumnsRequest(ResultCallback2<List<ColumnInfo>> callback) {

        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetColumnsResponseProto.GetColumnsResponse.class, requestFactory)
                .withCommand("1018")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ColumnsResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class ColumnsResponseCallback extends PbResultHandler<GetColumnsResponseProto.GetColumnsResponse, List<ColumnInfo>> {

        public ColumnsResponseCallback(ResultCallback2<List<ColumnInfo>> realCallback) {
            super(realCallback);
        }

        @Override
        protected List<ColumnInfo> parseResult(GetColumnsResponseProto.GetColumnsResponse body) {
            return ProtoEntityParseUtils.parseColumnInfoList(body.columns);
        }
    }

}
