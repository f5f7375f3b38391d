/*
 * Base for the account requests. execute runs prepare so the subclass sets responseClass. If a uid
 * is already cached it sends at once; otherwise it asks UidCacheManager for one, and
 * RequestUidCallback calls sendRequest when the uid arrives. sendRequest has the subclass copy its
 * fields into the shared param message through fillRequest, then builds an encrypted proto
 * request. That request delivers its outcome on the main thread through the handler from
 * createHandler.
 */
package com.iflytek.drip.passport.sdk.account.request;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.drip.passport.sdk.baseparam.BaseParam;
import com.iflytek.drip.passport.sdk.pb.transport.PbRequestFactory;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public abstract class AbstractPbRequest<T> {
    /**
     * Assigned by each subclass's prepare, which execute runs before any send, so it is set by the
     * time RequestBuilder needs the response type.
     */
    Class<T> responseClass;
    /**
     * One Request message per instance, filled in place by fillRequest; since subclasses only
     * write non-null fields, reusing an instance keeps values from an earlier send.
     */
    ContentProtos.Request param = new ContentProtos.Request();

    public void execute() {
        prepare();
        requestUidThenSend();
    }

    protected abstract void prepare();

    private void requestUidThenSend() {
        // Either branch ends in sendRequest; the empty-uid branch gets there later, or reports an
        // error, from RequestUidCallback.
        if (TextUtils.isEmpty(UidCacheManager.getInstance().getUid())) {
            SdkLog.debug(getRequestName(), "performRequest() uid is empty, request it");
            UidCacheManager.getInstance().requestUid(new RequestUidCallback(this));
        } else {
            sendRequest();
        }
    }

    /**
     * 发送接口请求
     */
    final long sendRequest() {
        fillRequest();

        //请求方式
        PbRequestFactory transF = new PbRequestFactory();
        String host = AccountPlatform.getConfig().getDebugUrl();
        // The debug URL is used only when it is non-empty and debug mode is on; either condition
        // failing selects the default host.
        if (StringUtils2.isEmpty(host) || !AccountPlatform.getConfig().getDebugMode()) {
            //默认服务器地址
            host = "https://api.reading-service.example/service/do";
        }
        return RequestBuilder.newProtoRequest(responseClass, transF)
                .withCommand(getCommandId())
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(createHandler())
                .withUrl(host)
                .withParams(param)
                .withBase(BaseParam.Builder.create().execute(transF)).execute();
    }

    protected abstract ResultCallback2<T> createHandler();

    protected abstract void fillRequest();

    protected abstract String getCommandId();

    protected abstract String getRequestName();
}
