/*
 * Plain holder for a script record with an id, script code and page URL. fromDto builds it from
 * the protobuf CommonResponseProto.Script, and the accessors read and write it otherwise.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;

/**
 * 支持客户端解析的站点信息.
 */
public class ScriptInfo {

    private long scriptId;

    private String code;

    /**
     * 当前页面url
     */
    private String url;

    /**
     * Returns null for a null input rather than an empty record, so callers must check the result.
     * The fields are copied as they are, without checks.
     */
    public static ScriptInfo fromDto(CommonResponseProto.Script script) {
        if (null == script) {
            return null;
        }

        ScriptInfo entity = new ScriptInfo();
        entity.setCode(script.code);
        entity.setScriptId(script.scriptId);
        entity.setUrl(script.url);
        return entity;
    }

    public long getScriptId() {
        return scriptId;
    }

    public void setScriptId(long scriptId) {
        this.scriptId = scriptId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Script{" +
                "mScriptId=" + scriptId +
                ", mCode='" + code + '\'' +
                ", mUrl='" + url + '\'' +
                '}';
    }
}
