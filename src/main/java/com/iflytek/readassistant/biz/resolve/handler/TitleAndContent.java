/*
 * Copies the title, plain text, HTML body, time and source out of a processed page's extracted
 * fields into instance fields that the getters return. Fields stay null until process runs, and a
 * later page without a key leaves the earlier value in place.
 */
package com.iflytek.readassistant.biz.resolve.handler;

import com.iflytek.readassistant.biz.resolve.entity.ExtResult;
import com.iflytek.readassistant.biz.resolve.entity.Page;
import com.iflytek.readassistant.biz.resolve.pipeline.Pipeline;

import java.util.List;
import java.util.Map;

/**
 * 处理页面提取到的标题 和 正文
 */
public class TitleAndContent implements Pipeline {
    private static final String TAG = "TitleAndContent";
    private String title;
    private String timeStr;
    private String contentStr;
    private String contentHtml;
    private String sourceStr;

    @Override
    public void process(Page page) {
        Map<String, List<ExtResult>> extResultMap = page.getFields();
        List<ExtResult> titles = extResultMap.get("title");
        // Title and body are only taken when exactly one result exists; zero or several leave the
        // field as it was.
        if (titles != null && titles.size() == 1) {
            // Collapses a newline, optional whitespace and a newline into one newline, so "a\n
            // \nb" becomes "a\nb".
            title = titles.get(0).getValue().toString().replaceAll("\\n\\s*\\n+?", "\n");//合并空行
        }
        List<ExtResult> speechDetailList = extResultMap.get("speechDetail");
        if (speechDetailList != null && speechDetailList.size() == 1) {
            // Plain text comes from the "speechDetail" field, while the HTML below comes from
            // "content".
            contentStr = speechDetailList.get(0).getValue().toString().replaceAll("\\n\\s*\\n+?", "\n");
        }
        List<ExtResult> contentList = extResultMap.get("content");
        if (contentList != null && contentList.size() == 1) {
            contentHtml = contentList.get(0).getValue().toString();
        }
        List<ExtResult> pageTimes = extResultMap.get("time");
        // Time and source accept several results and use the first.
        if (pageTimes != null && pageTimes.size() > 0 ) {
            timeStr = pageTimes.get(0).getValue().toString();
        }
        List<ExtResult> sources = extResultMap.get("source");
        if (sources != null && sources.size() > 0) {
            sourceStr = sources.get(0).getValue().toString();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContentStr() {
        return contentStr;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    @Override
    public String getPipeName() {
        return "titleAndContent";
    }

}
