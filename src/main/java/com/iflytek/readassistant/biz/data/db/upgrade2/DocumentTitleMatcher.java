/*
 * Predicate used to find a DocumentSetItemRelation by item id, comparing the relation's stored
 * item id with the given string through StringUtils2.isEqual.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * Matches a relation whose item id equals the given id.
 */
class DocumentTitleMatcher implements CollectionUtils.Predicate<DocumentSetItemRelation, String> {

    @Override
    public boolean test(DocumentSetItemRelation relation, String itemId) {
        return StringUtils2.isEqual(relation.getItemId(), itemId);
    }

}
