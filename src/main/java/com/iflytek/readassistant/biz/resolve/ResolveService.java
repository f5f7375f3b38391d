/*
 * Turns a downloaded web page into an ArticleInfo with a title and body text. resolve fetches the
 * page on a background handler and passes the HTML to resolveByHtml. resolveByHtml strips
 * non-content nodes with cleanHtml and chooses either the plain text or the cleaned HTML. It
 * stores that in a Page for CommonProcessor and TitleAndContent, then filters the title and
 * content they produce.
 */
package com.iflytek.readassistant.biz.resolve;

import com.iflytek.readassistant.biz.resolve.config.BizConfig;
import com.iflytek.readassistant.biz.resolve.entity.Page;
import com.iflytek.readassistant.biz.resolve.handler.CommonProcessor;
import com.iflytek.readassistant.biz.resolve.handler.ContentFilterHelper;
import com.iflytek.readassistant.biz.resolve.handler.TitleAndContent;
import com.iflytek.readassistant.dependency.base.utils.IflyHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ResolveService {

  private static final String TAG = "ResolveService";

  /**
   * 解析文章结果回调接口
   */
  public interface ResolveListener {

    void onResolveFinish(ArticleInfo articleInfo);

  }

  /**
   * 抽取文章内容
   *
   * @param url      文章url
   * @param listener 抽取结果回调接口
   */
  public static void resolve(final String url, final ResolveListener listener) {
    // Downloading and parsing run on the background handler, so the listener is called on that
    // thread rather than on the caller's.
    TaskRunner.getBackHandler().post(new Runnable() {
      @Override
      public void run() {
        try {
          //下载网页
          String rawText = Jsoup.connect(url).get().html();
          // If resolveByHtml returns null, the setSourceUrl call below throws, and the catch block
          // reports null to the listener, just as it does for a failed download.
          ArticleInfo articleInfo = resolveByHtml(rawText);
          articleInfo.setSourceUrl(url);
          articleInfo.setContentUrl(url);
          articleInfo.setHasServerContent(false);
          if (listener != null) {
            listener.onResolveFinish(articleInfo);
          }
        } catch (Exception e) {
          Logging.i(TAG, "resolve() || exception " + e.toString());
          // 外层捕获所有异常，直接抽取失败回调
          if (listener != null) {
            listener.onResolveFinish(null);
          }
        }
      }
    });
  }

  public static ArticleInfo resolveByHtml(String rawText) {
    Page page = new Page();
    page.setRawText(rawText);
    rawText = page.getRawText() == null ? "" : page.getRawText();
    boolean ignore = false;
    // Length is counted in bytes of the platform default charset, not in characters. Oversized
    // input is emptied and flagged, so the parsed text is blank and the method returns null
    // further down.
    if (rawText.getBytes().length > BizConfig.maxContentLength) {
      page.setRawText("");
      rawText = "";
      ignore = true;
    }
    Document doc = Jsoup.parse(rawText);

    cleanHtml(doc);

    String text = doc.text();

    // Short pages keep only the plain text. Longer ones switch to the cleaned HTML markup, and
    // that markup is what the processors receive.
    if (text.length() < BizConfig.wordNum && !ignore) {
      Logging.i(TAG, String.format("Http Client ，使用PhantomJs重新下载，url = %s", "url"));
    } else {
      if (ignore) {

      } else {
        text = doc.html();
      }
    }
    // 将 &nbsp; 替换为空格
    rawText = text.replace("&nbsp;", " ");
    page.setRawText(rawText);
    if (StringUtils.isBlank(text)) {
      return null;
    }
    Logging.i(TAG, "download success，start resolve");
    new CommonProcessor().process(page);
    TitleAndContent titleAndContent = new TitleAndContent();
    titleAndContent.process(page);

    ArticleInfo articleInfo = new ArticleInfo();

    String title = ContentFilterHelper.filterBlank(titleAndContent.getTitle());
    String content = ContentFilterHelper.filter(titleAndContent);
    // An empty title is derived from the content, and empty content reuses the title, so a page
    // that yields only one of them still fills both fields.
    if (StringUtils.isEmpty(title)) {
      Logging.d(TAG, "onResponse() title is empty, extract title from content");
      title = IflyHelper.extractTitle(content);
    }
    if (StringUtils.isEmpty(content)) {
      Logging.d(TAG, "onResponse() content is empty, use title as content");
      content = title;
    }

    articleInfo.setTitle(title);
    articleInfo.setContent(content);
    return articleInfo;
  }

  /**
   * Runs before doc.text() so that script, style and hidden text do not count toward the length
   * check in resolveByHtml.
   */
  private static void cleanHtml(Document doc) {
    // remove javascript
    doc.select("script").remove();
    // remove css
    doc.select("style").remove();
    // remove hidden tag
    doc.select("*[hidden]").remove();

    doc.getElementsByAttributeValueMatching("style", "display:none").remove();

    doc.select("select").remove();

    doc.select("input").remove();

    doc.select("textarea[name=js]").remove();

    doc.select("textarea[name=jst]").remove();
  }

}
