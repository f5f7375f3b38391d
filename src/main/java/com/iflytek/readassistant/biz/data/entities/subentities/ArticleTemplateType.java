package com.iflytek.readassistant.biz.data.entities.subentities;

/**
 * 文章模板类型
 *
 */
public class ArticleTemplateType {
	// 纯文本
	public static final String NO_PIC = "0";

	// 右一图
	public static final String ONE_PIC_RIGHT = "1";

	// 三图
	public static final String THREE_PIC = "2";

	// 左一图
	public static final String ONE_PIC_LEFT = "3";

	// 大图
	public static final String ONE_PIC_BIG = "4";
}
