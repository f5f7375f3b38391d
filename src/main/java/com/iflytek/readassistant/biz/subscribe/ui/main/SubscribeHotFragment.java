/*
 * Shows a list of subscription articles and leaves the loading to SubscribeHotPresenter. The
 * presenter is created in onCreate, receives this fragment as its view once the content view is
 * bound, and is destroyed in onDestroy. The loading-hint callbacks are left empty.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.subscribe.presenter.SubscribeHotPresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class SubscribeHotFragment extends VisibleHintFragment implements SubscribeHotPresenter.SubscribeHotView {


    private static final String TAG = "SubscribeHotFragment";
    private SubscribeHotPresenter presenter;
    private ContentListView listView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One presenter per fragment instance; it uses the fragment's context at creation time.
        presenter = new SubscribeHotPresenter(getContext());
    }

    @Override
    public void bindContentView(View view) {
        initViews(view);
        loadData();
    }

    private void initViews(View view) {
        listView = (ContentListView) view.findViewById(R.id.sub_hot_article_list_view);
        // The current skin is applied to the whole inflated tree after the list view has been
        // looked up.
        SkinManagerFactory.createSkinAttrBuilder(view).apply(true);
    }

    private void loadData() {
        // The controller is set first, so the presenter already holds this view, whose getListView
        // returns the list found in initViews, before finishLoading is called with 1.
        presenter.setController(this);
        presenter.finishLoading(1);
    }

    @Override
    public void showLoadingHint(String subTitle) {

    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    public ContentListView getListView() {
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in onCreate, so this check covers an instance destroyed
        // without it.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_sub_hot_article;
    }
}
