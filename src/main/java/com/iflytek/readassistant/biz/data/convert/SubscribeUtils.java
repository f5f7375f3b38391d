/*
 * Helpers for listed and subscribed articles. Most field getters take a DocumentItem, convert its
 * MetaData with MetaDataUtils.toArticle and read one ArticleInfo field, giving null, or 4 for
 * result-from, when the item or the conversion is null. Builders create DocumentItem, PlayListItem
 * and DocumentSet records stamped with the current time, and the sorters reorder lists in place
 * with the two order comparators. Lookups go through the DocumentListController singleton, with
 * the ids "category_all" and "category_none" standing for all articles and uncategorized articles.
 */
package com.iflytek.readassistant.biz.data.convert;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SubscribeUtils {
    /**
     * Returns the converted article's article id, not a title.
     */
    public static String getSubscribeTitle(DocumentItem item) {
        if (item == null) {
            return null;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getArticleId() : null;
    }

    /**
     * True only when the converted article reports server content; a null item or conversion gives
     * false.
     */
    public static boolean isSubscribeFlagged(DocumentItem item) {
        if (item == null) {
            return false;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);
        return entity != null && entity.isHasServerContent();
    }

    /**
     * Returns the converted article's subscription info name.
     */
    public static String getSubscribeText(DocumentItem item) {
        if (item == null) {
            return null;
        }
        MetaData meta = item.getMetaData();

        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getSubscribeInfoName() : null;
    }

    /**
     * Returns the converted article's source name.
     */
    public static String getSubscribeSummary(DocumentItem item) {
        if (item == null) {
            return null;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getSourceName() : null;
    }

    /** 来源页面*/
    public static String getSubscribeSource(DocumentItem item) {
        if (item == null) {
            return null;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getSourcePage() : null;
    }

    /** 文章结果来源*/
    public static int getSubscribeResultFrom(DocumentItem item) {
        // 4 is the fallback for a null item or conversion, the same value
        // MetaDataUpdateHelper.getResultFrom returns for a missing record.
        if (item == null) {
            return 4;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getResultFrom() : 4;
    }

    /**
     * Returns the converted article's large image list as it is, or null when there is nothing to
     * convert.
     */
    public static List<ImageData> getSubscribeSections(DocumentItem item) {
        if (item == null) {
            return null;
        }

        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return entity != null ? entity.getLargeImageDataList() : null;
    }

    /**
     * Returns null unless both arguments are present. The new entry copies the meta's origin id
     * and starts with both server ids null.
     */
    public static DocumentItem createSubscribeItem(MetaData meta, ArticleSource source) {
        if (meta == null || source == null) {
            return null;
        }

        DocumentItem item = new DocumentItem();
        // One timestamp feeds both order and update time, so a new item starts with them equal.
        long now = System.currentTimeMillis();

        item.setOriginId(meta.getOriginId());
        item.setMetaData(meta);
        item.setSource(source);
        item.setUpdateTime(now);
        item.setOrder(now);
        item.setServerId(null);
        item.setExtraServerId(null);
        return item;
    }

    /**
     * Builds a play-list record, not a list entry, and sets only the origin id, meta, source and
     * update time.
     */
    public static PlayListItem createSubscribeRecord(MetaData meta, ArticleSource source) {
        if (meta == null || source == null) {
            return null;
        }

        PlayListItem item = new PlayListItem();
        long now = System.currentTimeMillis();

        item.setOriginId(meta.getOriginId());
        item.setMetaData(meta);
        item.setSource(source);
        item.setUpdateTime(now);
        return item;
    }

    // 分类条目排序
    public static List<DocumentSet> sortCategories(List<DocumentSet> items) {
        // A null or empty list is returned unchanged. Any other list is sorted in place, largest
        // order first, and the same list object is returned.
        if (CollectionUtils.isEmpty(items)) {
            return items;
        }

        Collections.sort(items, new CategoryOrderComparator());
        return items;
    }

    // 具体文章排序
    public static List<DocumentItem> sortSubscribeItems(List<DocumentItem> items) {
        // Sorts the given list in place, largest order first, and returns the same object; a null
        // or empty list comes back as it is.
        if (CollectionUtils.isEmpty(items)) {
            return items;
        }

        Collections.sort(items, new SubscribeOrderComparator());
        return items;
    }

    /**
     * URL为空时返回null
     */
    public static String formatUrl(String url) {
        if (StringUtils2.isEmpty(url)) {
            return null;
        }

        // Returns the FileDigest digest of the URL text, not the URL itself, so equal URLs map to
        // the same string.
        return FileDigest.digest(url);
    }

    /**
     * Each call gets a new random id; the only other fields set are the name and the update time.
     */
    public static DocumentSet createCategory(String name) {
        DocumentSet category = new DocumentSet();
        category.setId(UUID.randomUUID().toString());
        category.setName(name);
        category.setUpdateTime(System.currentTimeMillis());
        return category;
    }

    public static String getSubscribeSubtitle(DocumentItem item) {
        if (item == null) {
            return null;
        }
        MetaData meta = item.getMetaData();
        ArticleInfo entity = MetaDataUtils.toArticle(meta);

        return TemplateViewUtils.getSourceName(entity);
    }

    public static List<DocumentItem> getFavoriteItems(String categoryId) {
        // Any id other than the two pseudo ids, null included, is passed on as a real category id.
        if ("category_all".equals(categoryId)) {
            // 全部
            return DocumentListController.getInstance().getAllEntries();
        } else if ("category_none".equals(categoryId)) {
            // 未分类
            return DocumentListController.getInstance().getItemsWithoutCategory();
        } else {
            // 分类ID
            return DocumentListController.getInstance().getEntriesByGroup(categoryId);
        }
    }

    public static List<DocumentSet> getCategoryList(boolean containsAll, boolean containsNone) {
        // The pseudo categories are inserted into the returned list. "category_none" goes to index
        // 0 first and "category_all" to index 0 after it, so with both flags the list reads all,
        // none, then the stored categories.
        List<DocumentSet> list = DocumentListController.getInstance().getAllRecords();
        if (list == null) {
            list = new ArrayList<>();
        }

        if (containsNone) {
            DocumentSet category = new DocumentSet();
            category.setId("category_none");
            category.setName("未分类");
            list.add(0, category);
        }

        if (containsAll) {
            DocumentSet category = new DocumentSet();
            category.setId("category_all");
            category.setName("全部文章");
            list.add(0, category);
        }
        return list;
    }

    public static DocumentSet findCategory(String categoryId) {
        if (StringUtils2.isEmpty(categoryId)) {
            return null;
        } else if (categoryId.equals("category_none")) {
            DocumentSet category = new DocumentSet();
            category.setId("category_none");
            category.setName("未分类");
            return category;
        } else if (categoryId.equals("category_all")) {
            DocumentSet category = new DocumentSet();
            category.setId("category_all");
            category.setName("全部文章");
            return category;
        } else {
            // 按照categoryId查找
            return DocumentListController.getInstance().getCategoryById(categoryId);
        }
    }

    /**
     * Looks up rather than creates. A temporary article holding only the URL yields the URL_PARSE
     * source id, and the controller's entry for that id is returned.
     */
    public static DocumentItem createSubscribeItemByUrl(String articleUrl) {
        ArticleInfo entity = new ArticleInfo();
        entity.setContentUrl(articleUrl);
        String originId = SourceIdUtils.buildSourceId(entity, IdPrefixType.URL_PARSE);
        return DocumentListController.getInstance().getEntry(originId);
    }

    public static void showAddToListToast(Context ctx) {
        // The flag defaults to true, so the first add shows the first-time message and then clears
        // the flag. Every later add shows the regular message.
        if (FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_FIRST_ADD_TO_LIST", true)) {
            ToastUtils.showToastResId(ctx, R.string.already_add_to_list_first);
            FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_FIRST_ADD_TO_LIST", false);
        } else {
            ToastUtils.showToastResId(ctx, R.string.already_add_to_list);
        }
    }

    public static void showRemoveFromListToast(Context ctx) {
        ToastUtils.showToastResId(ctx, R.string.already_remove_from_list);
    }

    /**
     * Unlike findCategory, this scans only stored categories, so the pseudo ids never match; the
     * first category with an equal id wins.
     */
    public static DocumentSet findCategoryById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<DocumentSet> list = DocumentListController.getInstance().getAllRecords();
        if (!CollectionUtils.isEmpty(list)) {
            for (DocumentSet category : list) {
                if (category != null && id.equals(category.getId())) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Matches on server id, not origin id. A null or empty id gives null.
     */
    public static DocumentItem findSubscribeItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Linear scan of all entries that returns the first one whose server id equals the
        // argument.
        List<DocumentItem> list = DocumentListController.getInstance().getAllEntries();
        if (!CollectionUtils.isEmpty(list)) {
            for (DocumentItem item : list) {
                if (item != null && id.equals(item.getServerId())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static PlayListItem createSubscribeRecordByType(ArticleInfo entity, String type) {
        // Unknown or null types keep the defaults: a subscribe source and a server TTS prefix.
        // Only type "4" switches the prefix to server audio. For example, "4" gives a column
        // source with SERVER_AUDIO, while "9" keeps subscribe with SERVER_TTS.
        IdPrefixType prefixType = IdPrefixType.SERVER_TTS;
        ArticleSource sourceType = ArticleSource.subscribe;
        if ("1".equals(type)) {
            // URL解析
            sourceType = ArticleSource.url_parse;
        } else if ("2".equals(type)) {
            // 订阅
            sourceType = ArticleSource.subscribe;
        } else if ("3".equals(type)) {
            // 用户编辑
            sourceType = ArticleSource.user_edit;
        } else if ("4".equals(type)) {
            // 专栏
            sourceType = ArticleSource.column;
            prefixType = IdPrefixType.SERVER_AUDIO;
        } else if ("5".equals(type)) {
            // UC新闻
            sourceType = ArticleSource.uc_news;
        }
        MetaData meta = MetaDataUtils.buildMetaData(entity, prefixType);
        PlayListItem item = new PlayListItem();
        // The raw type string is stored unchanged as the content type, even when it matched none
        // of the codes.
        item.setContentType(type);
        item.setOriginId(meta.getOriginId());
        item.setMetaData(meta);
        item.setUpdateTime(System.currentTimeMillis());
        item.setSource(sourceType);
        return item;
    }

    /**
     * 去除正文中的页码标签
     */
    public static String stripPageTags(String text) {
        // Removes every "[p" + digits + "]" tag, so "a[p12]b" becomes "ab". A "[p]" with no digits
        // stays, and null or empty text comes back unchanged.
        if (TextUtils.isEmpty(text)) return text;
        return text.replaceAll("\\[p\\d+]", "");
    }
}
