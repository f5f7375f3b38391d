/*
 * Shows one news channel as an article list inside the explore pager. A presenter is handed in
 * through setPresenter2, which also sets the fragment's channel. When the content view is bound,
 * the list gets a scroll listener, and the presenter gets this view and loads the data.
 * Subscription events release the list, and visibility changes are passed to the presenter. Ad
 * visibility reporting is fed both by list scrolling and by notifyChildrenVisible. The presenter
 * is dropped on destroy, so later calls check it for null.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.navigator.RefreshableChannelFragment;
import com.iflytek.readassistant.biz.news.stats.AdsVisibilityReporter;
import com.iflytek.readassistant.biz.newsrecsub.NewsRecSubsPage;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 新闻资讯栏目页面
 */
public class NewsFragment extends RefreshableChannelFragment implements NewsView {

	/**
	 * 日志tag
	 */
	private static final String TAG = "NewsFragment";

	/**
	 * Set by setPresenter2 and cleared in onDestroy; bindContentView expects it to be set before
	 * the view is bound.
	 */
	private com.iflytek.readassistant.biz.news.presenter.NewsView presenter;
	
	private ArticleListView articleListView;

    /**
     * Shared with NewsListScrollListener, which forwards scroll events to it.
     */
    AdsVisibilityReporter scrollHandler = new AdsVisibilityReporter();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 绑定视图组件
	 */
	@Override
    public void bindContentView(View contentView) {
		articleListView = (ArticleListView) contentView.findViewById(R.id.news_channel_article_list_view);
		articleListView.setOnScrollListener(new NewsListScrollListener(this));
		// The view is attached to the presenter before refreshData, so the loaded data has a view
		// to go to.
		presenter.setView(this);
		presenter.refreshData();
		SkinManagerFactory.createSkinAttrBuilder(contentView).applySkin(true);
	}

	/**
	 * Delivered for the SUBSCRIBE bus type listed in getEventBusTypes. A subscription change releases
	 * the list and clears the recommended subscription view.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(EventBaseParam event) {
		if (event instanceof SubscribeManager.SubscribeEvent) {
			if (articleListView != null)
				articleListView.release();
            // The recommended-subscription view is cleared only when the shared page currently
            // holds one.
            if (NewsRecSubsPage.getInstance().getRecSubsView() != null) {
                NewsRecSubsPage.getInstance().getRecSubsView().setData(null);
            }
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(presenter != null) {
			// This can run before a presenter is set or after destroy, hence the null check.
			presenter.setLocationVisible(isVisibleToUser);
		}
	}
	
	@Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[] { EventBusType.SUBSCRIBE };
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(presenter != null) {
			presenter.onDestroy();
			presenter = null;
		}
	}

	@Override
	public ArticleListView getArticleListView() {
		return articleListView;
	}

	@Override
	public void refreshChannel(TabSwitchReason reason) {
		if (presenter != null) {
			presenter.onRefreshFinished(reason);
		}
	}


	@Override
	public boolean isVisibleToUser() {
		return isUserVisible();
	}

	@Override
	public int getLayoutId() {
		return R.layout.ra_fragment_channel_news;
	}
	@Override
	public boolean isListAtTop() {
		// At top means the first item is showing and its top edge is not above the list; e.g. a
		// top of -5 after a small scroll gives false.
		if(articleListView == null){
			return false;
		}
		if(articleListView.getListView().getFirstVisiblePosition()==0) {
			View firstVisibleView = articleListView.getListView().getChildAt(0);
			if (firstVisibleView != null && firstVisibleView.getTop() >= 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void notifyChildrenVisible() {
		super.notifyChildrenVisible();
		if(articleListView == null) {
			return;
		}
		AbsListView listView = articleListView.getListView();
		if (scrollHandler != null) {
            scrollHandler.onVisible(listView);
        }
	}

	@Override
	public void setPresenter2(com.iflytek.readassistant.biz.news.presenter.NewsView presenter) {
		// presenter must be non-null here, because its channel is read for the log and then set on
		// this fragment.
		SdkLog.debug(TAG, "setPresenter()| presenter = " + presenter + " channel = " + presenter.getChannel());
		this.presenter = presenter;
		this.setChannel(this.presenter.getChannel());
	}

	@Override
	public void showText(String text) {
	}

	@Override
	public void showTitledText(String channelId, String resultContent) {
	}

	@Override
	public void showError2(String error) {
	}

	@Override
	public void showData(List<CardsInfo> data) {
	}

	@Override
	public View getScrollableView() {
		// Null until bindContentView has run.
		if(articleListView == null){
			return null;
		}
		return articleListView.getListView();
	}


}
