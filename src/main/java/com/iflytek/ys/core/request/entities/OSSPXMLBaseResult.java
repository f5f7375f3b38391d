/*
 * Holds the status and description parsed from an XML response and reports whether the status
 * marks success. A caller builds the result object, then passes it with the response element to
 * parseBase to fill both fields.
 */
package com.iflytek.ys.core.request.entities;

import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

public class OSSPXMLBaseResult {
    private String mStatus;
    private String mDesc;

    public static void parseBase(OSSPXMLBaseResult result, XmlElement element) {
        // A null result or element leaves everything unchanged, with no exception.
        if (result == null || element == null) {
            return;
        }
        result.setStatus(XmlUtils.getSubValue(element, "status"));
        result.setDesc(XmlUtils.getSubValue(element, "descinfo"));
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public boolean isSuccess() {
        // The check ignores case, so "SUCCESS" counts as success; a null status gives false.
        return "success".equalsIgnoreCase(mStatus);
    }

    @Override
    public String toString() {
        return "OSSPXMLBaseResult{" +
                "mStatus='" + mStatus + '\'' +
                ", mDesc='" + mDesc + '\'' +
                '}';
    }
}
