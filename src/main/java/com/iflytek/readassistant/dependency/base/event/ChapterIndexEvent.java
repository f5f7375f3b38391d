/*
 * An event carrying a chapter index; it passes null for both EventBase arguments, and the index is
 * fixed at construction with no setter.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ChapterIndexEvent extends EventBase {
    private int chapterIndex;

    public ChapterIndexEvent(int chapterIndex) {
        super(null, null);
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

}
