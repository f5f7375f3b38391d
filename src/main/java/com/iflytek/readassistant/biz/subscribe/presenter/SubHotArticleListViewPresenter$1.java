package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

/**
 * Matches real content items, those of type 0, and skips null entries. A cache holding only
 * placeholders therefore yields no match.
 */
class SubHotArticleListViewPresenter$1 implements ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Object> {
    final SubHotArticleListViewPresenter mPresenter;

    SubHotArticleListViewPresenter$1(SubHotArticleListViewPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isMatch(ContentListData<CardsInfo> cardsInfoContentListData, Object obj) {
        if (cardsInfoContentListData == null) {
            return false;
        }
        return cardsInfoContentListData.type == 0;
    }
}
