/*
 * When run, sets the static copy-read flag in CopyReadPrefs to true; the receiver passed in is
 * only stored.
 */
package com.iflytek.readassistant.biz.common;

import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;

class ClipboardCopyRunnable implements Runnable {
    final ClipboardPlayReceiver receiver;

    ClipboardCopyRunnable(ClipboardPlayReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The flag is static, so any code that reads CopyReadPrefs sees the change.
        CopyReadPrefs.copyReadEnabled = true;
    }
}
