/*
 * Runs the inherited extraction steps on a crawled page's raw HTML and stores the title and body
 * as one-entry field lists named "title" and "speechDetail". The fields are added only if every
 * earlier step completes without an exception.
 */
package com.iflytek.readassistant.biz.content.extract;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.biz.spider.model.Page;
import com.iflytek.readassistant.biz.spider.model.ResultField;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class CommonContentProcess extends BaseContentProcess implements ContentProcessor {

    private static final String TAG = "CommonProcessor";

    @Override
    public void process(Page page) {

        System.currentTimeMillis();

        try {
            String html = page.getRawText();
            html = super.convertParagraphs(html);

            Document parse = Jsoup.parse(html);
            // The title must be read before extractMainText, which removes title elements from
            // this document.
            String title = super.extractTitle(parse);

            String text = super.extractMainText((Element) parse);
            // Parsing again and taking text() drops the image tags kept in the body and collapses
            // whitespace, including the newlines between kept lines. Only afterwards are @@p@@
            // markers turned into newlines, so those breaks survive.
            Document parseText = Jsoup.parse(text);

            text = super.restoreParagraphs(parseText.text());

            ResultField titleRF = new ResultField();
            titleRF.setName("title");
            titleRF.setValue(title);
            List<ResultField> titleFieldList = new ArrayList<ResultField>();
            titleFieldList.add(titleRF);

            ResultField bodyRF = new ResultField();
            bodyRF.setName("speechDetail");
            bodyRF.setValue(text);
            List<ResultField> bodyFieldList = new ArrayList<ResultField>();
            bodyFieldList.add(bodyRF);

            page.addField("title", titleFieldList);
            page.addField("speechDetail", bodyFieldList);
        } catch (Exception e) {
        }
    }

    @Override
    public String getName() {
        return "commonProc";
    }
}
