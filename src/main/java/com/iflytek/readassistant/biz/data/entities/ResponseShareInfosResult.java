/*
 * Carries one page of a share response: a list of share entries, a separate list of share cards
 * and a flag telling whether more data remains. The two lists are set and read independently, and
 * nothing ties their lengths or order together.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;

import java.util.List;

public class ResponseShareInfosResult {
	/** 分享列表 */
	private List<ShareInfo> mShareInfoList;
	/** 分享卡片列表 */
	private List<ShareCardInfo> mShareCardInfoList;
	/** 还有更多数据 */
    private boolean mHasMore;

    public List<ShareInfo> getShareInfoList() {
        return mShareInfoList;
    }

    public void setShareInfoList(List<ShareInfo> shareInfo) {
        this.mShareInfoList = shareInfo;
    }
    
    public List<ShareCardInfo> getShareCardInfoList() {
		return mShareCardInfoList;
	}

	public void setShareCardInfoList(List<ShareCardInfo> shareCardInfo) {
		this.mShareCardInfoList = shareCardInfo;
	}

	public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }
	
}
