/*
 * Carries one page of push messages and whether more remain. The list field is exposed as
 * getResultList and setResultList, and both values are stored as given without checks.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import java.util.List;

public class ResponsePushMsgResult {
	/** 推送消息列表 */
    private List<PushMessageInfo> mCardsResultList;
    /** 还有更多数据 */
    private boolean mHasMore;

    public List<PushMessageInfo> getResultList() {
        return mCardsResultList;
    }

    public void setResultList(List<PushMessageInfo> cardsResultList) {
        this.mCardsResultList = cardsResultList;
    }


    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }
}
