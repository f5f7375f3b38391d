/*
 * Binds ShareCardInfo entries to a content list through ContentListViewPresenter. Both of its
 * overrides only call the superclass, so it adds no behaviour of its own to the inherited list
 * handling.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

/**
 * UserShareArticleListViewPresenter
 */
public class UserShareArticleListViewPresenter extends ContentListViewPresenter<Object, ShareCardInfo> {

    private static final String TAG = "UserShareArticleListVie" +
            "wPresenter";

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<ShareCardInfo>> cardInfoList, boolean clear) {
        super.afterModifyCardInfoList(cardInfoList, clear);
    }
}
