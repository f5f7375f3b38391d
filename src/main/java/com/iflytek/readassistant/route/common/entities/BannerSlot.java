/*
 * Holds a template id, width and height, all as strings, with accessors and a debug toString. It
 * has no JSON conversion and no checks.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 图片模板
 */
public final class BannerSlot implements Serializable {

    /**
     * 模板id
     */
    private String templateId;
    /**
     * 模板宽
     */
    private String templateWidth;

    /**
     * 模板高
     */
    private String templateHeight;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Width and height are kept as strings. Callers must parse them, and nothing here checks that
     * they are numeric.
     */
    public String getTemplateWidth() {
        return templateWidth;
    }

    public void setTemplateWidth(String templateWidth) {
        this.templateWidth = templateWidth;
    }

    public String getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(String templateHeight) {
        this.templateHeight = templateHeight;
    }

    @Override
    public String toString() {
        return "ImageTemplate{" +
                "mTemplateId='" + templateId + '\'' +
                ", mTemplateWidth='" + templateWidth + '\'' +
                ", mTemplateHeight='" + templateHeight + '\'' +
                '}';
    }
}
