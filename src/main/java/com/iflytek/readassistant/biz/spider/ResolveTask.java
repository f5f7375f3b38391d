/*
 * Downloads a page with jsoup, resolves it with ContentResolver2.resolve, tags the article with
 * the URL as both its source and content address, and passes it to the callback. Any exception is
 * logged and reported to the callback as null.
 */
package com.iflytek.readassistant.biz.spider;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.jsoup.Jsoup;

/**
 * 内容解析任务，在后台线程中下载并解析网页
 */
final class ResolveTask implements Runnable {
    final String url;
    final ContentResolver2.ResolveCallback callback;

    ResolveTask(String url, ContentResolver2.ResolveCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The fetch blocks this thread, and the fetched document is serialized back to a
            // string so that resolve can parse it again.
            ArticleInfo article = ContentResolver2.resolve(Jsoup.connect(url).get().html());
            article.setSourceUrl(url);
            article.setContentUrl(url);
            // Marks the content as extracted locally rather than supplied by a server.
            article.setHasServerContent(false);

            if (callback != null) {
                callback.onResolved(article);
            }
        } catch (Exception e) {
            SdkLog.info("ResolveService", "resolve() || exception " + e.toString());
            if (callback != null) {
                callback.onResolved(null);
            }
        }
    }
}
