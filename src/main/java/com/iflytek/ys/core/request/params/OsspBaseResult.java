/*
 * Carries the status and description shared by OSSP replies. parseFrom fills them from an XML
 * element, and isSuccess checks the status.
 */
package com.iflytek.ys.core.request.params;

import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

/**
 * OSSP接口返回的基类
 *
 */
public class OsspBaseResult {
    private String status;
    private String descInfo;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    /**
     * 该次请求是否成功
     *
     * @return {@code true} 如果状态值为{@code success} 否则为{@code false}
     */
    public boolean isSuccess() {
        // The comparison ignores case, and a null status gives false, so an unparsed result counts
        // as failed.
        return "success".equalsIgnoreCase(status);
    }

    public static void parseFrom(OsspBaseResult result, XmlElement resultElement) {
        if (result == null || resultElement == null) {
            return;
        }
        // Reads the child elements named status and descinfo. parseFrom does nothing when the
        // target or the element is null.
        result.setStatus(XmlUtils.getChildText(resultElement, XmlParamKeys.STATUS));
        result.setDescInfo(XmlUtils.getChildText(resultElement, XmlParamKeys.DESC_INFO));
    }


    @Override
    public String toString() {
        return "OSSPXMLBaseResult{" +
                "mStatus='" + status + '\'' +
                ", mDesc='" + descInfo + '\'' +
                '}';
    }

}
