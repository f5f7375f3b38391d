package com.iflytek.readassistant.biz.resource;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.blc.entities.OperationType;
import com.iflytek.readassistant.biz.resource.entity.ApiActions;
import com.iflytek.readassistant.biz.resource.entity.OperationInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlParser;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the client-cloud (OSSP) business requests: version check, feedback and monitor upload.
 * Each request posts an XML body holding the device base (uid, version, ...) and a {@code <param>}
 * element to the OSSP address with the command in the {@code c} query parameter. The reply is an
 * XML document whose root children (status, descinfo and the command's own fields) are handed on
 * as text, and read back with {@link #parseToMap(String)}. Status "000000" means success.
 */
public abstract class BaseCloudRequest {

    /**
     * The OSSP address, the same one the anonymous login of UidManager uses.
     */
    private static final String OSSP_URL = "http://uid-service.example/ossp/do.aspx";

    private static final String SUCCESS_STATUS = "000000";

    /**
     * Returned instead of a request id when nothing was sent.
     */
    protected static final long INVALID_ID = -1;

    protected final Context mContext;

    public BaseCloudRequest(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    protected abstract String getLogTag();

    /**
     * Receives the outcome of a request. id is the request id that the send method returned, type
     * one of {@link OperationType}.
     */
    public interface ResponseListener {
        void notifyError(String errorCode, long id, int type);

        void reportResult(String resultData, long id, int type);
    }

    /**
     * 版本检查
     *
     * @param checkType 1 自动检查, 0 手动检查
     */
    protected long checkVersion(int checkType, ResponseListener listener) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRoot("param");
        root.addChild("checktype").setValue(String.valueOf(checkType));
        return send(ApiActions.VERSION, root, OperationType.CHECK_VERSION, listener);
    }

    /**
     * 意见反馈
     */
    protected long submitFeedback(int feedbackType, String feedText, String contact, ResponseListener listener) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRoot("param");
        root.addChild("type").setValue(String.valueOf(feedbackType));
        root.addChild("content").setValue(feedText);
        root.addChild("contact").setValue(contact);
        return send(ApiActions.FEEDBACK, root, OperationType.FEED_BACK, listener);
    }

    /**
     * 监控数据上传
     *
     * @return the request id, or {@link #INVALID_ID} when the session or the list is empty
     */
    protected long uploadMetadata(String session, List<String> lines, ResponseListener listener) {
        if (TextUtils.isEmpty(session) || lines == null || lines.isEmpty()) {
            return INVALID_ID;
        }
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRoot("param");
        root.addChild("session").setValue(session);
        XmlElement mdList = root.addChild("mdlist");
        for (String line : lines) {
            mdList.addChild("md").setValue(line);
        }
        return send(ApiActions.UP_MD, root, OperationType.UPLOAD_LOG, listener);
    }

    private long send(String cmd, XmlElement body, int type, ResponseListener listener) {
        SdkLog.debug(getLogTag(), "send() cmd = " + cmd);
        CloudResultHandler handler = new CloudResultHandler(type, listener);
        return RequestBuilder.newXmlRequest()
                .withName(getLogTag())
                .withCommand(cmd)
                .withBase(BaseParams.Builder.newBuilder().toCommonRequest())
                .withParams(body)
                .withUrl(OSSP_URL)
                .withResultHandler(handler)
                .execute();
    }

    /**
     * Reads the children of the reply's root element into a map of name to text. Returns null
     * for an empty or unparsable reply.
     */
    protected HashMap<String, String> parseToMap(String resultData) {
        if (TextUtils.isEmpty(resultData)) {
            return null;
        }
        XmlDocument document = XmlParser.parseXml(resultData);
        if (document == null || document.getRoot() == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        for (List<XmlElement> elements : document.getRoot().getChildrenMap().values()) {
            for (XmlElement element : elements) {
                map.put(element.getName(), element.getValue());
            }
        }
        return map;
    }

    protected boolean isSuccessStatus(String status) {
        return SUCCESS_STATUS.equals(status);
    }

    /**
     * Reads status and descinfo of a reply. Returns null when the reply has no status.
     */
    protected OperationInfo parseResult(String resultData) {
        HashMap<String, String> map = parseToMap(resultData);
        if (map == null || TextUtils.isEmpty(map.get("status"))) {
            return null;
        }
        OperationInfo info = new OperationInfo();
        info.setStatusCode(map.get("status"));
        info.setDesc(map.get("descinfo"));
        info.setSuccessful(isSuccessStatus(info.getStatusCode()));
        return info;
    }

    private static final class CloudResultHandler implements ResultCallback2<XmlDocument> {
        private final int type;
        private final ResponseListener listener;

        CloudResultHandler(int type, ResponseListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onResult(XmlDocument result, long requestId) {
            if (listener != null) {
                listener.reportResult(result == null ? null : result.toString(), requestId, type);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            if (listener != null) {
                listener.notifyError(errorCode, requestId, type);
            }
        }

        @Override
        public void onCancel(long requestId) {
        }
    }
}
