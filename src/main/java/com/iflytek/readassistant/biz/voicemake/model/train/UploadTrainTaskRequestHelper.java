/*
 * Submits a training task by id to the server. sendRequest rejects an empty taskId at once;
 * otherwise it waits on the uid check through UploadTrainTaskActionCallback, which calls
 * executeRequest on success. The task id goes out under command 1108, and
 * UploadTrainTaskResponseParser gives the caller a null result.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadTrainTaskResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 训练任务提交
 */

public class UploadTrainTaskRequestHelper {
    private static final String tag = "UploadTrainTaskRequestHelper";

    /**
     * One helper instance can serve several calls, since it keeps no per-call state in fields;
     * each call's taskId lives in its own action callback.
     */
    public void sendRequest(String taskId, final ResultCallback2<Object> callback) {
        SdkLog.debug(tag, "sendRequest() taskId = " + taskId);
        // An empty taskId ends here with error "300006" and an empty message, before any uid check
        // or network call.
        if (StringUtils2.isEmpty(taskId)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new UploadTrainTaskActionCallback(this, taskId, callback));
    }

    /**
     * Package-private so the action callback can reach it; the returned long is dropped on that
     * path.
     */
    final long executeRequest(String taskId, final ResultCallback2<Object> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // Built fresh for each call, so a task id from an earlier submit never carries over.
        ContentProtos.Request params = new ContentProtos.Request();
        // taskId is set only when non-empty, since this method can be called without going through
        // sendRequest.
        if (!StringUtils2.isEmpty(taskId)) {
            params.taskId = taskId;
        }
        // Command "1108" on the shared "/train" URL, with the same builder settings as the other
        // helpers here.
        return RequestBuilder.newProtoRequest(UploadTrainTaskResponseProto.UploadTrainTaskResponse.class
                , factory)
                .withCommand("1108")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UploadTrainTaskResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * Typed with Object because the submit reply gives no value to the caller.
     */
    private static class UploadTrainTaskResponseParser extends PbResultHandler<UploadTrainTaskResponseProto.UploadTrainTaskResponse, Object> {

        public UploadTrainTaskResponseParser(ResultCallback2<Object> callback) {
            super(callback);
        }

        @Override
        protected Object parseResult(UploadTrainTaskResponseProto.UploadTrainTaskResponse response) {

            // The reply is not read, so the caller's result is null whatever it contains.
            return null;
        }
    }

}
