package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

/**
 * Matches items whose type equals the given value; used to delete type-1 placeholders. A null item
 * throws here, unlike the type-0 matcher.
 */
class SubHotArticleListViewPresenter$2 implements ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Integer> {
    final SubHotArticleListViewPresenter mPresenter;

    SubHotArticleListViewPresenter$2(SubHotArticleListViewPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isMatch(ContentListData<CardsInfo> cardsInfo, Integer type) {
        return cardsInfo.type == type;
    }
}
