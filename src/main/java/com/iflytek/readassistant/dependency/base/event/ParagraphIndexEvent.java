/*
 * An event carrying a paragraph index fixed at construction; it passes null for both EventBase
 * arguments and has no setter, so the index cannot change later.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ParagraphIndexEvent extends EventBase {
    private int paragraphIndex;

    public ParagraphIndexEvent(int paragraphIndex) {
        super(null, null);
        this.paragraphIndex = paragraphIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }


}
