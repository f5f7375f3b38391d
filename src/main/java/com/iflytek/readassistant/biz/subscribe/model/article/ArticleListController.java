/*
 * Lazily creates one shared ArticleListImpl on first call, locking on the class so concurrent
 * first calls build only one.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

public final class ArticleListController {
	private static IArticleList suggestArticleList;

	public static IArticleList getArticleList() {
		if (null == suggestArticleList) {
			synchronized (ArticleListController.class) {
				if (null == suggestArticleList) {
					suggestArticleList = new ArticleListImpl();
				}
			}
		}
		return suggestArticleList;
	}
}
