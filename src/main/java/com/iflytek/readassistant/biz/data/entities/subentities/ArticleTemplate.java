/*
 * String codes for article templates: plain text, or one picture at top right.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

public interface ArticleTemplate {

  public static final String TEMPLATE_PURE_TEXT = "0";// 纯文本

  public static final String TEMPLATE_ONE_PIC_RIGHT = "1";// 图片在右上方

}
