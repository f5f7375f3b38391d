/*
 * Fetches the recommended guide sites from the server as an encrypted protobuf request.
 * sendRequest first hands control to JudgeRequiredParamsHelper. Only its success callback leads to
 * sendRealRequest; its error callback reports straight to the caller's listener. The response goes
 * through GetSiteInfoResultParser, which converts the proto sites into GuideSiteInfo objects and
 * keeps only those with a name, url and image url. Results are delivered to the listener on the
 * main thread.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.entry;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSiteGuidesResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取指引页-推荐站点信息Request Helper
 *
 */
public class GetGuideSiteInfoRequestHelper {
    private static final String TAG = "GetGuideSiteInfoRequestHelper";

    /**
     * 请求推荐订阅站点
     *
     * @param listener 返回类型为List<GuideSiteInfo> 的结果监听器
     */
    public void sendRequest(final IResultListener<List<GuideSiteInfo>> listener) {
        Logging.d(TAG, "sendRequest()");
        // The network request is started only from sendActionRequest. On the onError path no
        // request is sent and the listener gets the helper's error id and description.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorId, String description) {
                // No request was started on this path, so the error is sent with -1 in place of a
                // request id.
                Logging.e(TAG, "onError() | errorCode=" + errorId + " errorMsg=" + description);
                // 错误事件回调
                ResultEventSender.notifyError(listener, errorId,
                        description, -1L);
            }
        });
    }

    /**
     * Returns the id produced by start(). The builder sends command "1022" with protocol version
     * "1.0" to the business url plus "/article". It sets an empty customized parameter block and
     * points the result at GetSiteInfoResultParser, which wraps the caller's listener.
     */
    final long sendRealRequest(final IResultListener<List<GuideSiteInfo>> listener) {
        // 获取指引站点的请求不需要自定义参数，也不需要设置分页信息
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        // The same ability object is given to both the request creator and the base parameter
        // builder, so both are built from one instance.
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator.newProtoRequest(GetSiteGuidesResponseProto.GetGuideSitesResponse.class,
                ability).cmd("1022").
                protocolVersion("1.0").
                encrypt(true).deliverResultOnMainThread(true).
                tag("Business_ProtobufRequest").listen(new GetSiteInfoResultParser(listener)).
                url(CustomConfig.getBusinessUrl() + "/article").
                customParam(customizedParam).
                baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability)).
                start();
    }

    /**
     * A site passes only if it is non-null and its name, url and image url are all non-empty.
     * Otherwise it returns false.
     */
    private static boolean isLegal(GuideSiteInfo guideSiteInfo) {
        // 指引站点信息需要站点名称、链接和图片链接均不为空
        if (guideSiteInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(guideSiteInfo.getName()) ||
                TextUtils.isEmpty(guideSiteInfo.getUrl()) ||
                TextUtils.isEmpty(guideSiteInfo.getImgUrl())) {
            Logging.d(TAG, "isLegal()| title and content is empty");
            return false;
        }
        return true;
    }

    /**
     * Converts the server response into the list handed to the listener, filtering out incomplete
     * entries.
     */
    private static class GetSiteInfoResultParser extends
            PBRequestResultHandler<GetSiteGuidesResponseProto.GetGuideSitesResponse, List<GuideSiteInfo>> {

        public GetSiteInfoResultParser(IResultListener<List<GuideSiteInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<GuideSiteInfo> parseFrom(GetSiteGuidesResponseProto.GetGuideSitesResponse getSiteGuidesResponse) {
            // Reads only the response's guideSites field; the conversion itself is done by
            // ProtoEntityParser.
            List<GuideSiteInfo> guideSiteInfoList = ProtoEntityParser.
                    parseGuideSiteInfoList(getSiteGuidesResponse.guideSites);
            if (ArrayUtils.isEmpty(guideSiteInfoList)) {
                // A null or empty parsed list becomes null, not an empty list.
                // GuideSiteInfoManager.refreshSiteInfo checks the result with ArrayUtils.isEmpty
                // and skips saving it.
                return null;
            } else {
                List<GuideSiteInfo> arraySubscribeInfo = new ArrayList<>();
                // An illegal entry is skipped. For example, with 5 sites where the third lacks an
                // image url, the other four are returned.
                for (GuideSiteInfo guideSiteInfo : guideSiteInfoList) {
                    if (isLegal(guideSiteInfo)) {
                        arraySubscribeInfo.add(guideSiteInfo);
                    } else {
                        // 当不合规则时跳过该条
                        continue;
                    }
                }
                // This list can still be empty when entries existed but none passed isLegal,
                // unlike the null returned above.
                return arraySubscribeInfo;
            }
        }
    }
}
