/*
 * Novel search tab: a content list and a loading/error view driven by a NovelSearchPresenter
 * through the SearchHistoryView callbacks. bindContentView sets the list's adapter, attaches the
 * list to a new presenter and registers this fragment as its view; onDestroy destroys and drops
 * the presenter. Only one of the two views shows at a time: loading and keyword/error states show
 * the loading view, and hideLoadingHint shows the list.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.presenter.NovelSearchPresenter;
import com.iflytek.readassistant.biz.search.ui.adapter.NovelContentAdapter;
import com.iflytek.readassistant.biz.search.ui.contract.SearchHistoryView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.device.EnvironmentInfo;

public class NovelSearchFragment extends VisibleHintFragment implements SearchHistoryView {

    private static final String TAG = "NovelSearchFragment";

    private ContentListView<SearchContentType, CardsInfo> listView;
    /**
     * Package-private so NovelRetryClickListener can call reloadEmpty on it; null after onDestroy.
     */
    NovelSearchPresenter searchPresenter;
    private ErrorView loadingView;

    private View.OnClickListener retryClickListener = new NovelRetryClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_search_novel;
    }

    @Override
    public void bindContentView(View view) {
        listView = view.findViewById(R.id.listview_search_novel);
        loadingView = view.findViewById(R.id.loading_view_search_novel);
        // The adapter is set before the list is attached to the presenter.
        listView.setContentAdapter(new NovelContentAdapter(getContext()));
        searchPresenter = new NovelSearchPresenter();
        searchPresenter.attachListView(listView);
        searchPresenter.setView(this);
        SkinManagerFactory.getSkinManager().applySkin(view, true);
    }

    @Override
    public void showLoadingHint(String keyword) {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoadingHint() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKeyword(String msg, boolean reload) {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        boolean netConnected = EnvironmentInfo.isNetworkAvailable();
        if (netConnected) {
            loadingView.setErrorText(msg)
                    .setErrorImage(!reload ? R.drawable.ra_ic_state_mainpage_article_list_empty : R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showError(reload ? retryClickListener : null);
        } else {
            loadingView.setErrorText("网络未连接")
                    .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showErrorWithSettings(retryClickListener);
        }
    }

    @Override
    public void clearHistory() {
        loadingView.setErrorText("");
    }

    @Override
    public void setPageState(int visibility) {
    }

    @Override
    public void setTabIndex(int visibility) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated call harmless.
        if (searchPresenter != null) {
            searchPresenter.destroy();
            searchPresenter = null;
        }
    }

}
