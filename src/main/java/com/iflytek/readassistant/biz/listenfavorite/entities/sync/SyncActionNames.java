package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步操作名定义
 *
 */
public interface SyncActionNames {
    // 分类相关操作名
    /** 新增收听分类 */
    String opAddCategory = "add_category";
    /** 修改收听分类 */
    String opModifyCategory = "modify_category";
    /** 删除收听分类 */
    String opDeleteCategories = "delete_categories";
    /** 修改收听分类排序 */
    String opSortCategories = "sort_categories";

    // 文章相关操作名
    /** 新增收听文章 */
    String opAddArticle = "add_article";
    /** 修改收听文章内容 */
    String opModifyArticleContent = "modify_article_content";
    /** 删除收听文章 */
    String opDeleteArticles = "delete_articles";
    /** 修改收听文章分类 */
    String opModifyArticlesCategory = "modify_articles_category";
    /** 修改收听文章排序 */
    String opSortArticles = "sort_articles";
}
