/*
 * Predicate that matches a DocumentItem whose origin id equals the given item id; a null item or
 * an empty id never matches.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

class ArticleIdMatcher implements CollectionUtils.Predicate<DocumentItem, String> {

    @Override
    public boolean test(DocumentItem article, String itemId) {
        if (null == article || StringUtils2.isEmpty(itemId)) {
            return false;
        }
        return StringUtils2.isEqual(article.getOriginId(), itemId);
    }

}
