package com.iflytek.ys.common.f.b;

import com.iflytek.ys.common.f.FontEventHandler;
import com.iflytek.ys.common.f.a.a.FontCallback;

class ResetFontCallback implements FontCallback<FontEventHandler> {
    final FontManagerHolder handler;

    ResetFontCallback(FontManagerHolder handler) {
        this.handler = handler;
    }

    @Override
    public boolean onEvent(FontEventHandler listener, String message, Object... objects) {
        // Each handler refreshes now or waits until resumed; ObserverList ignores the return
        // value.
        listener.onVisible();
        return false;
    }
}
