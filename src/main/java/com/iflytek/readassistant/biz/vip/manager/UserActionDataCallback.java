/*
 * Receives the daily user-action response and hands its listen time and listen-item count to
 * UserActionDataManager for storage. Cancel and error are ignored, so the previously stored values
 * stay in place.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserActionData;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * @ClassName: UserActionDataCallback
 * @Description: 请求成功后，保存用户当日在线时间和听单数量
 *
 */
class UserActionDataCallback implements ResultCallback<UserActionData> {
    final UserActionDataManager manager;

    UserActionDataCallback(UserActionDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(long requestId) {}

    @Override
    public void onResult(UserActionData result, long requestId) {
        // ttsListenTime is stored as the online duration and listenItem as the listen-item count
        // read by getFavDocumentSize.
        manager.saveOnlineDuration(result.ttsListenTime,result.listenItem);

    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {}
}
