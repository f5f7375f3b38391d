/*
 * Gives its caller a narrow view of reading, with the play state, the current item and one toggle,
 * by forwarding each call to the DocumentManager singleton. It holds no state except its own
 * lazily created instance.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;

/**
 * 桌面悬浮窗使用的播报入口，转给{@link DocumentManager}
 */
public class BroadcastDocManager {

    private static volatile BroadcastDocManager sInstance;

    private BroadcastDocManager() {
    }

    public static BroadcastDocManager getInstance() {
        if (sInstance == null) {
            synchronized (BroadcastDocManager.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastDocManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isPlaying() {
        return DocumentManager.getInstance().isPlaying();
    }

    /**
     * 当前朗读的内容，没有时为null
     */
    public Readable getCurrentText() {
        // Also null when the controller's current item is not a Readable, since getCurrentReadable
        // filters by type.
        return DocumentManager.getInstance().getCurrentReadable();
    }

    public void togglePlay() {
        DocumentManager.getInstance().playOrPause();
    }
}
