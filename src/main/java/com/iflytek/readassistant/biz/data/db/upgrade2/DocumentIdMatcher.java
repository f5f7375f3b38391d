/*
 * Predicate that pairs a DocumentSetItemRelation with a DocumentSet by comparing the relation's
 * set id with the set's own id through StringUtils2.isEqual.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

class DocumentIdMatcher implements CollectionUtils.Predicate<DocumentSetItemRelation, DocumentSet> {

    @Override
    public boolean test(DocumentSetItemRelation relation, DocumentSet set) {
        return StringUtils2.isEqual(relation.getSetId(), set.getId());
    }

}
