/*
 * Turns a request envelope into a debug log string by copying its base and param messages into a
 * PbRequestData and using that object's log format. A null envelope yields an empty string.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestData;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;

class RequestLogFormatter {

    static String format(ContentProtos.Envelope request) {
        if (request == null) {
            return "";
        }
        PbRequestData requestData = new PbRequestData();
        requestData.setBaseRequest(request.base);
        requestData.setCustomParam(request.param);

        return requestData.toLogString();
    }
}
