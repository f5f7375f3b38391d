/*
 * Page of push messages with a flag saying whether more follow. The list starts null and the flag
 * false until set.
 */
package com.iflytek.readassistant.biz.data.voice;

import java.util.List;

public class PushMessageList {
    private List<PushMessageInfo> messages;
    private boolean hasMore;

    public List<PushMessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<PushMessageInfo> messages) {
        this.messages = messages;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
