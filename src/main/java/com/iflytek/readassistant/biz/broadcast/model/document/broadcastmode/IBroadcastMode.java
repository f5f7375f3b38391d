/*
 * Mode contract: step checks, plus next, previous and automatic-advance index picks.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

public interface IBroadcastMode {

    boolean hasNext();

    boolean hasPrev();

    int next();

    int prev();

    int autoNext();
}
