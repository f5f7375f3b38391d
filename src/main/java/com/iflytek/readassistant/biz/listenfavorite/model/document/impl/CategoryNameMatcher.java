/*
 * Predicate for CollectionUtils.filter that keeps relations whose set id equals the given string;
 * DocumentListHelperImpl uses it to collect every relation of one set.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.impl;

import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

final class CategoryNameMatcher implements CollectionUtils.Predicate<DocumentSetItemRelation, String>{
    @Override
    public boolean test(DocumentSetItemRelation relation, String categoryId) {
        return StringUtils2.isEqual(relation.getSetId(), categoryId);
    }
}
