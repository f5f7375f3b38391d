/*
 * Asks the server's training service to take an uploaded training task, identified by its task id,
 * and reports the outcome to an IResultListener. sendRequest fails fast on an empty id and
 * otherwise defers to JudgeRequiredParamsHelper. sendRealRequest builds and starts the protobuf
 * request only when that helper calls sendActionRequest. Errors from both stages go to the
 * listener through ResultEventSender.notifyError, while the response is handled by a private
 * parser.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadTrainTaskResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Description: 发送上传训练任务请求
 */
public class UploadTrainTaskRequestHelper {

    public UploadTrainTaskRequestHelper() {

    }

    /**
     * 根据taskId 发送上传训练任务请求
     *
     * @param taskId  训练任务的id
     * @param listener 结果回调接口
     */
    public void sendRequest(final String taskId, final IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest() taskId = " + taskId);
        // An empty or null taskId is reported at once as error 300006 with an empty description,
        // and no request is made.
        if(StringUtils.isEmpty(taskId)){
            ResultEventSender.notifyError(listener, "300006", "", -1L);
            return;
        }
        // The request itself waits for the helper's sendActionRequest; taskId and listener are
        // captured as finals for that call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(taskId, listener);
            }

            @Override
            public void onError(String error, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + error + " errorMsg=" + errorDesc);
                ResultEventSender.notifyError(listener, error, errorDesc, -1L);
            }
        });
    }

    /**
     * The long returned by start() is passed back, though the callback in sendRequest discards it.
     * A direct call with an empty taskId leaves the taskId field unset.
     */
    final long sendRealRequest(String taskId, IResultListener<Object> listener) {
        PBAbility pbAbility = new PBAbility();
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        if (!StringUtils.isEmpty(taskId)) {
            param.taskId = taskId;
        }

        // One PBAbility object is used for both the request creator and the base-param builder;
        // command 1108 is sent encrypted to the business URL plus /train.
        return SimpleRequestCreator.newProtoRequest(
                UploadTrainTaskResponseProto.UploadTrainTaskResponse.class,
                pbAbility)
                .cmd("1108")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new UploadTrainResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/train")
                .customParam(param)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class UploadTrainResultParser
            extends PBRequestResultHandler<UploadTrainTaskResponseProto.UploadTrainTaskResponse, Object> {

        public UploadTrainResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(UploadTrainTaskResponseProto.UploadTrainTaskResponse response) {
            // Returns null, so no field of the response is turned into a result object here.
            return null;
        }
    }

    private static final String TAG = "UploadTrainTaskRequestHelper";

}
