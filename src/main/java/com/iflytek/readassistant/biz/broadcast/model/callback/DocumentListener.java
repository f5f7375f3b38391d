/*
 * Callback contract for reading progress: it is notified when the current section changes and when
 * reading completes.
 */
package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;

import java.util.List;

public interface DocumentListener {

    void onSectionChanged(int curReadingSectionIndex, List<Readable> sections,
                          Readable curSection);

    void onComplete();
}
