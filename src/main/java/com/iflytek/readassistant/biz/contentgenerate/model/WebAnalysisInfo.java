/*
 * Plain mutable holder for the result of analysing a web page: its URL, article information,
 * suggested sites, resolving script and article type. None of the setters checks its argument.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.List;

/**
 * 网页解析Model
 *
 */
public class WebAnalysisInfo {
    // 解析url
    private String url;
    // 文章信息
    private ArticleInfo articleInfo;
    // 引导创建的站点信息
    private List<GuideSiteInfo> guideSiteInfoList;
    // url对应的解析脚本
    private ScriptInfo script;
    // url对应的文章类型
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public List<GuideSiteInfo> getGuideSiteInfoList() {
        return guideSiteInfoList;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public void setGuideSiteInfoList(
            List<GuideSiteInfo> guideSiteInfoList) {
        this.guideSiteInfoList = guideSiteInfoList;
    }

    public ScriptInfo getScript() {
        return script;
    }

    public void setScript(ScriptInfo script) {
        this.script = script;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The labels use m-prefixed names that differ from the field names, and nested objects print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "WebAnalysisInfo{" + "mUrl='" + url + '\'' + ", mArticleInfo=" + articleInfo
                + ", mGuideSiteInfoList=" + guideSiteInfoList + ", mScript=" + script + ", mType='"
                + type + '\'' + '}';
    }
}
