/*
 * Declares the calls a typed search presenter makes on its view to clear or show loaded results,
 * tips and a recommendation title by resource id.
 */
package com.iflytek.readassistant.biz.search.ui.interfaces;

import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;

public interface ITypeSearchView extends IBasePresenterView {

    void clearLoadResult();

    void showLoadResult(String msg,boolean isRefresh);

    void showTipView(int resId);

    void showRecommendTitle(int resId);
}
