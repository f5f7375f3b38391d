/*
 * Turns raw HTML into an ArticleInfo holding a title and content. resolve limits the input size,
 * parses it with jsoup, strips non-content elements, keeps plain text for short pages or the
 * cleaned markup otherwise, and runs CommonContentProcess and then TitleAndContentProcess over a
 * Page. After that, the title and content fill in for each other when either one is blank.
 * resolveAsync hands the work to ResolveTask, which fetches the URL on a background thread and
 * reports the result through ResolveCallback.
 */
package com.iflytek.readassistant.biz.spider;

import com.iflytek.readassistant.biz.spider.constant.SpiderLimits;
import com.iflytek.readassistant.biz.content.extract.CommonContentProcess;
import com.iflytek.readassistant.biz.content.extract.ContentFilterHelper;
import com.iflytek.readassistant.biz.content.extract.TitleAndContentProcess;
import com.iflytek.readassistant.biz.spider.model.Page;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 解析服务类
 */
public class ContentResolver2 {
    private static final String TAG = "ResolveService";

    /**
     * Receives the resolved article, or null on failure, on the background thread that ran the
     * task.
     */
    public static interface ResolveCallback {
        void onResolved(ArticleInfo article);
    }


    /**
     * 异步解析
     */
    public static void resolveAsync(String url, ResolveCallback callback) {
        // Returns immediately; the fetch, the parse and the callback all run on the TaskRunner
        // background handler rather than on the caller's thread.
        TaskRunner.getBackgroundHandler().post(new ResolveTask(url, callback));
    }


    /**
     * Mutates the document in place. The display:none match is a regex search on the raw style
     * value, so only that exact spelling without spaces is caught.
     */
    private static void stripNoise(Document doc) {
        Elements element = null;

        // 获取并过滤script内容
        element = doc.select("script");
        element.remove();

        //获取并过滤style内容
        element = doc.select("style");
        element.remove();

        //获取并过滤hidden内容
        element = doc.select("*[hidden]");
        element.remove();

        element = doc.getElementsByAttributeValueMatching("style", "display:none");
        element.remove();

        //获取并过滤select内容
        element = doc.select("select");
        element.remove();

        // 输入框相关内容
        element = doc.select("input");
        element.remove();

        // textarea中的JS相关内容
        element = doc.select("textarea[name=js]");
        element.remove();
        element = doc.select("textarea[name=jst]");
        element.remove();
    }


    /**
     * 针对Http Response内容，返回一个解析出的ArticleInfo对象
     */
    public static ArticleInfo resolve(String htmlRaw) {
        Page page = new Page();
        page.setRawText(htmlRaw);

        // Set when the input is dropped for size, which also prevents the switch to markup below.
        boolean noRaw = false;

        String rawContent = page.getRawText();

        if (rawContent == null) {
            rawContent = "";
        }

        // 如果长度超过极限，直接丢弃。
        if (rawContent.getBytes().length > SpiderLimits.MAX_RAW_BYTES) {
            page.setRawText("");
            rawContent = "";
            noRaw = true;
        }

        Document document = Jsoup.parse(rawContent);
        stripNoise(document);
        String result = document.text();

        // Text shorter than MIN_TEXT_LENGTH stays as plain text; longer text is replaced by the
        // stripped document's HTML, so the processors then receive markup.
        if (result.length() < SpiderLimits.MIN_TEXT_LENGTH && !noRaw) {
            SdkLog.info(TAG, String.format("Http Client ，使用PhantomJs重新下载，url = %s", "url"));
        } else if (!noRaw) {
            result = document.html();
        }
        // The page gets the text with &nbsp; turned into spaces, while the emptiness check below
        // uses the unreplaced result.
        page.setRawText(result.replace("&nbsp;", " "));
        String html = result;
        if (StringUtils.isEmpty(html)) {
            return null;
        }

        SdkLog.info(TAG, "download success，start resolve");

        // Both processors work on the same Page, and CommonContentProcess runs first.
        CommonContentProcess contentProcess = new CommonContentProcess();
        contentProcess.process(page);

        TitleAndContentProcess titleAndContent = new TitleAndContentProcess();
        titleAndContent.onResult(page);
        ArticleInfo articleInfo = new ArticleInfo();

        String title = ContentFilterHelper.collapseSpaces(titleAndContent.getTitle());
        String content = ContentFilterHelper.cleanContent(titleAndContent);

        // The title is filled in before content is checked, so when both are blank the content
        // receives the title extracted from the blank content.
        if (StringUtils.isBlank(title)) {
            SdkLog.debug(TAG, "onResponse() title is empty, extract title from content");
            title = IflyHelper.extractTitle(content);
        }

        if (StringUtils.isBlank(content)) {
            SdkLog.debug(TAG, "onResponse() content is empty, use title as content");
            content = title;
        }

        articleInfo.setTitle(title);
        articleInfo.setContent(content);
        return articleInfo;
    }


}
