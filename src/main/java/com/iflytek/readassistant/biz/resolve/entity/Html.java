/*
 * Wraps a jsoup Document, either parsed from a string or taken as given. The string constructor
 * first clears jsoup's global entity-escape tables, so later serialization anywhere in the process
 * leaves characters unescaped. A parse exception leaves the document null.
 */
package com.iflytek.readassistant.biz.resolve.entity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

public class Html {

  /**
   * Checked on each string construction until the tables have been cleared; once cleared they are
   * not restored.
   */
  public static boolean DISABLE_HTML_ENTITY_ESCAPE = true;  // 是否禁用html实体转义，默认true禁用

  private Document document;
  private static volatile boolean INITED = false;  // 确保只执行一次

  /**
   * 全局禁用jsoup的html实体编码
   * 
   */
  private void disableJsoupHtmlEntityEscape() {
    if (DISABLE_HTML_ENTITY_ESCAPE && !INITED) {
      // 清空base和extended两种转义模式的实体表
      Entities.EscapeMode.base.getMap().clear();
      Entities.EscapeMode.extended.getMap().clear();
      INITED = true;
    }
  }

  public Html(String html) {
    try {
      disableJsoupHtmlEntityEscape();
      this.document = Jsoup.parse(html);
    } catch (Exception e) {
      this.document = null; // 当html解析出异常时，令document为null
    }
  }

  public Html(Document document) {
    this.document = document;
  }

  /**
   * @return document of text
   */
  public Document getDocument() {
    return document;
  }

}
