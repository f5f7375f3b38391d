/*
 * Keeps three placeholder cards pinned in a content list of ShareInfo items: a user-info card at
 * index 0, a top divider at index 1, and a bottom divider at the end. They are put back into place
 * after every add or remove.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

/**
 * 分享详情列表CardInfoListViewPresenter层
 */
public class UserShareArticleDetailListViewPresenter
        extends ContentListViewPresenter<Object, ShareInfo> {
    private static final String TAG = "UserShareArticleDetailListViewPresenter";

    // 用户信息占位CardInfoData
    private ContentListData<ShareInfo> mShareCardInfoData;

    // 上面占位图CardInfoData
    private ContentListData<ShareInfo> mDividerTop;

    // 下面占位图CardInfoData
    private ContentListData<ShareInfo> mDividerBottom;

    public UserShareArticleDetailListViewPresenter() {
        // The user-info card uses type 1 and both dividers use type 2. They are separate
        // instances, so each can be deleted and re-added on its own.
        mShareCardInfoData = new ContentListData<>(1,
                new ShareInfo());
        mDividerTop = new ContentListData<>(2,
                new ShareInfo());
        mDividerBottom = new ContentListData<>(2,
                new ShareInfo());

    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<ShareInfo>> modifyList,
            boolean isAddOp) {
        super.afterModifyCardInfoList(modifyList, isAddOp);

        // 让占位图卡片保持第一位
        mDataManager.deleteCache(mShareCardInfoData);
        mDataManager.addCache(0, new ContentListData[]{mShareCardInfoData});
        mDataManager.deleteCache(mDividerTop);
        mDataManager.addCache(1, new ContentListData[]{mDividerTop});
        // 底部的占位图放在最后一个
        mDataManager.deleteCache(mDividerBottom);
        // getCacheSize is read after the delete, so the bottom divider goes at the last index.
        mDataManager.addCache(mDataManager.getCacheSize(), new ContentListData[]{mDividerBottom});
    }
}
