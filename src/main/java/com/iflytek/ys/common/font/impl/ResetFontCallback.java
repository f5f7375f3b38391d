/*
 * Callback dispatched through the manager's observer list that tells each registered event handler
 * the scale changed; each handler then decides whether to refresh now or later.
 */
package com.iflytek.ys.common.font.impl;

import com.iflytek.ys.common.font.FontEventHandler;
import com.iflytek.ys.common.font.observer.FontCallback;

class ResetFontCallback implements FontCallback<FontEventHandler> {
    final FontManagerHolder handler;

    ResetFontCallback(FontManagerHolder handler) {
        this.handler = handler;
    }

    @Override
    public boolean onEvent(FontEventHandler listener, String message, Object... objects) {
        listener.onScaleChanged();
        return false;
    }
}
