/*
 * Tests whether a SpeakerInfo has the given speaker ID, comparing with StringUtils2.isEqual; a
 * null SpeakerInfo never matches. The SpeakerManager reference is only stored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

class SpeakerMatcher
        implements CollectionUtils.Predicate<SpeakerInfo, String> {

    private final SpeakerManager speakerManager;

    SpeakerMatcher(SpeakerManager speakerManager) {
        this.speakerManager = speakerManager;
    }

    @Override
    public boolean test(SpeakerInfo src, String filter) {
        return src != null && StringUtils2
                .isEqual(filter, src.getSpeakerId());
    }
}
