/*
 * Renders hot express entry cards in a list for a HotExpressThemeActions presenter. createView
 * makes a HotExpressEntryView, and bindView fills a recycled view and gives it a listener that
 * forwards item and play clicks to the presenter. setPlayState reaches the last view created. The
 * MVP display callbacks take no data here and do nothing.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressThemeActions;
import com.iflytek.readassistant.dependency.base.ui.BaseMvpView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

public class HotExpressEntryItemRenderer extends BaseMvpView<HotExpressThemeActions, Void> implements HotExpressEntryRenderer {

    /**
     * Holds only the most recently created view; setPlayState does nothing before createView has
     * been called.
     */
    private HotExpressEntryView entryView;

    @Override
    public void setPresenter2(HotExpressThemeActions presenter) {
        super.setPresenter2(presenter);
    }

    @Override
    public View createView(Context context) {
        entryView = new HotExpressEntryView(context);
        return entryView;
    }

    @Override
    public boolean acceptsView(View itemView) {
        return itemView instanceof HotExpressEntryView;
    }

    @Override
    public void bindView(Context context, View itemView, CardsInfo cardsInfo, int itemPosition) {
        if (!acceptsView(itemView)) {
            return;
        }

        final HotExpressEntryView entryView = (HotExpressEntryView) itemView;
        // The item position is passed as the update count, so the badge is hidden at position 0
        // and shows the position number everywhere else.
        entryView.setUpdateCount(itemPosition);

        entryView.bindEntry(cardsInfo);
        // A new listener is made on each bind, and it uses the view's own context when opening the
        // detail page.
        entryView.setListener(new EntryRendererListener(entryView.getContext()));
    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showError2(String errorMsg) {

    }

    @Override
    public void showTextRes(int textResId) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showTitledText(String title, String text) {

    }

    private class EntryRendererListener implements HotExpressEntryView.EntryListener {

        private Context context;
        
        public EntryRendererListener(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onItemClick(ThemeInfo theme) {
            presenter.openDetail(context, theme);
        }

        @Override
        public void clickPlay(ThemeInfo theme) {
            presenter.playTheme(theme);
        }

    }

    @Override
    public void setPlayState(int playState) {
        if (entryView != null) {
            entryView.setPlayState(playState);
        }
    }

}
