/*
 * Listener that copies the first value of a page's title, speechDetail, content, time and source
 * fields into instance fields for the getters. ContentFilterHelper.cleanContent reads speechDetail
 * from it.
 */
package com.iflytek.readassistant.biz.content.extract;

import java.util.List;
import java.util.Map;

import com.iflytek.readassistant.biz.spider.listener.PageListener;
import com.iflytek.readassistant.biz.spider.model.Page;
import com.iflytek.readassistant.biz.spider.model.ResultField;

public class TitleAndContentProcess implements PageListener {

    private static final String TAG = "TitleAndContent";
    private String title;
    private String speechDetail;
    private String content;
    private String time;
    private String source;

    @Override
    public void onResult(Page page) {
        // Each call overwrites only the fields it finds, so a reused instance keeps earlier values
        // for missing ones.
        Map<String, List<ResultField>> fields = page.getFields();
        List<ResultField> titles = fields.get("title");
        // Title, speechDetail and content are taken only when exactly one entry exists; time and
        // source take the first of any number.
        if(titles != null && titles.size() == 1){
            // The regex folds a blank-line run into one newline, so "a\n  \n\nb" becomes "a\nb".
            title = titles.get(0).getValue().toString().replaceAll("\\n\\s*\\n+?","\n");
        }
        List<ResultField> speechDetails = fields.get("speechDetail");
        if(speechDetails != null && speechDetails.size() == 1){
            speechDetail = speechDetails.get(0).getValue().toString().replaceAll("\\n\\s*\\n+?","\n");
        }

        List<ResultField> contents = fields.get("content");
        if(contents != null && contents.size() == 1){
            content = contents.get(0).getValue().toString();
        }

        List<ResultField> times = fields.get("time");
        if(times != null && times.size() > 0){
            time = times.get(0).getValue().toString();
        }

        List<ResultField> sourceList = fields.get("source");
        if(sourceList != null && sourceList.size() > 0){
            source = sourceList.get(0).getValue().toString();
        }

    }


    public String getTitle() {
        return title;
    }


    public String getSpeechDetail() {
        return speechDetail;
    }


    public String getContent() {
        return content;
    }


    public String getTime() {
        return time;
    }


    public String getSource() {
        return source;
    }


    @Override
    public String getName() {
        return "titleAndContent";
    }


}
