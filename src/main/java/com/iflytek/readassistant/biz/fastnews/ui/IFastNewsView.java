/*
 * View contract whose generic base binds it to an IFastNewsPresenter and List<ArticleInfo> data;
 * its two methods toggle an update item.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import com.iflytek.readassistant.biz.fastnews.presenter.IFastNewsPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.List;

/**
 * 默认君见view接口
 */
public interface IFastNewsView extends IPresenterView<IFastNewsPresenter, List<ArticleInfo>> {

    /**
     * The interface defines no call order between this and hintUpdateItem.
     */
    void showUpdateItem();

    void hintUpdateItem();

}
