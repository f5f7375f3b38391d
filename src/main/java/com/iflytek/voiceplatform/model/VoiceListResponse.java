/*
 * Holds one page of UserVoice results together with a hasMore flag and the user's overall voice
 * count.
 */
package com.iflytek.voiceplatform.model;

import java.util.List;

/**
 * 音库列表对象
 */
public class VoiceListResponse {
    /**
     * 当前页音库列表
     */
    private List<UserVoice> voiceList;
    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;
    /**
     * 当前用户音库总数（不限制类型）
     */
    private int total = 0;

    public List<UserVoice> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<UserVoice> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * hasMore starts true, so a response whose flag was never set still reads as having more
     * pages.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints the list size rather than its items, treating a null list as zero.
        return "VoiceListResponse{" + "voiceList.len=" + (voiceList == null ? 0 : voiceList.size()) + ", hasMore=" + hasMore + ", total=" + total + '}';
    }
}
