/*
 * Book mall tab that shows card content in a ContentListView fed by NovelMallPresenter.
 * bindContentView finds the list, creates the presenter, makes this fragment its view, requests
 * the first page, and then applies the skin. The list reaches the presenter through
 * getContentListView, and onDestroy releases the presenter.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.novel.presenter.NovelMallPresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class NovelMallFragment extends VisibleHintFragment implements
        NovelMallPresenter.INovelMallView {
    private PageTitleView titleView;
    private ContentListView<Object, CardsInfo> contentListView;
    private NovelMallPresenter presenter;

    @Override
    public void bindContentView(View contentView) {
        Context context = contentView.getContext();
        contentListView = (ContentListView<Object, CardsInfo>) contentView.findViewById(R.id.content_list_view);
        // The presenter is attached before requestFirst so the first load has a view to deliver to.
        presenter = new NovelMallPresenter(context);
        presenter.setView(this);
        presenter.requestFirst();
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_activity_novel_mall;
    }

    @Override
    public ContentListView<Object, CardsInfo> getContentListView() {
        return contentListView;
    }

    public void onSubtitleChanged(String title) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before bindContentView has created the
        // presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void onRefresh() {

    }

    @Override
    public void showToast(int resId) {
        // Toasts take a string resource id and go through the base fragment's showTextRes.
        showTextRes(resId);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

}
