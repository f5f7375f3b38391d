/*
 * Predicate for CollectionUtils.filter that keeps relations whose item id equals the given string;
 * DocumentListHelperImpl uses it to collect every relation of one document.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.impl;

import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

final class CategoryIdMatcher implements CollectionUtils.Predicate<DocumentSetItemRelation, String> {
    @Override
    public boolean test(DocumentSetItemRelation relation, String itemId) {
        return StringUtils2.isEqual(relation.getItemId(), itemId);
    }
}
