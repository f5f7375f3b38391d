/*
 * Shows the detail page of one subscription passed in the launching intent, with a title bar, a
 * subscription card and its article list. onCreate first reads the ArticleInfo extra and finishes
 * at once if it is missing; otherwise it finds the views, adds the card to the container and gives
 * the list, callback and info to a SubscribeDetailPresenter. showErrorState then hides the list,
 * shows the loading view and starts presenter.load(), and results come back through
 * presenterCallback. onDestroy releases the presenter when there is one.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.subscribe.ArticleInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.options.ArticleListOptions;
import com.iflytek.readassistant.ui.main.explore.hot.HintMode;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeCardView;

/**
 * 公众号详情
 */
public class SubscribeDetailActivity extends BaseActivity {

	/**
	 * Parent layout that the subscription card is appended to in onCreate.
	 */
	LinearLayout container;

	ArticleListView articleList;

	ErrorView errorView;

	SimpleImmerseTitleView titleView;

	/**
	 * 公众号提示卡片
	 */
	SubscribeCardView hintView;
	
	View.OnClickListener hintClickListener = new SubscribeHintClickListener(this);
	
	/**
	 * Created only once initData succeeds, so it stays null when onCreate returns early; onDestroy
	 * releases it and then sets it to null.
	 */
	private SubscribeDetailPresenter presenter;

	/**
	 * 要详情的公众号信息
	 */
	private ArticleInfo subscribeInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_detail);

		// The intent is checked before any view lookup, so a missing subscription closes the page
		// before any view is touched.
		boolean success = initData();
		if (!success) {
			showTip("公众号为空");
			finish();
			return;
		}

		container = (LinearLayout) findViewById(R.id.subscribe_detail_container);
		articleList = (ArticleListView) findViewById(R.id.subscribe_detail_articleListView);
		// The list shows one fixed set of items: pull-to-refresh, load-more and the empty view are
		// off, while the footer and header are on and dividers are off.
		articleList.setArticleListener(ArticleListOptions.getInstance()
				.setPullRefresh(false).setLoadMore(false).setShowEmpty(false)
				.setFooter().setHeaderEnabled(true).setDividerEnabled(false)
				.build());
		errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);
		titleView = (SimpleImmerseTitleView) findViewById(R.id.subscribe_detail_simImmerseTitleView);
		// subscribeInfo is non-null here because initData returned true.
		titleView.setTitle(subscribeInfo.getTitle());

		articleList.getCommonListView().setLoadMoreListener(
				new ArticleLoadMoreListener(this));

		// The card uses the subscribe card layout in DEFAULT mode and takes this activity's
		// subscription info. It goes after any children the container already has from the layout.
		hintView = new SubscribeCardView(this, R.layout.layout_subscribe_card);
		hintView.setHintMode(HintMode.DEFAULT);
		hintView.setOnClickListener(new SubscribeItemClickListener(this));

		hintView.setSubscribeInfo(subscribeInfo);
		container.addView(hintView);

		errorView.setTitle("正在加载");
		errorView.showLoading();

		// All three setters run before showErrorState because that method calls presenter.load()
		// right away, so the presenter already holds the list, callback and info when loading
		// starts.
		presenter = new SubscribeDetailPresenter();
		presenter.setArticleList(articleList);
		presenter.setCallback(presenterCallback);
		presenter.setSubscribeInfo(subscribeInfo);
		showErrorState();

		// 打开公众号
		StatisticsAgent.onEvent("FT07001");
	}

	/**
	 * 初始化参数
	 * 
	 * @return 是否取到公众号信息
	 */
	private boolean initData() {
		// Returns true only when the intent exists and holds a non-null value under the
		// subscription key. getSerializableExtra returns null when the key is absent, and the cast
		// fails if another type is stored there.
		final Intent intent = getIntent();
		if (intent == null) {
			return false;
		}
		subscribeInfo = (ArticleInfo) intent
				.getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
		if (subscribeInfo != null) {
			return true;
		}
		return false;
	}

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	/**
	 * 显示加载状态并加载数据
	 */
	final void showErrorState() {
		// Hides the list, shows the loading state and then starts loading, so the list is out of
		// view until the presenter's callback answers.
		articleList.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();
		presenter.load();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate finished the activity before the presenter
		// was built.
		if (presenter != null) {
			presenter.release();
		}
		presenter = null;
	}

	/**
	 * 回调处理
	 */
	private PresenterCallback presenterCallback = new SubscribeDetailCallback(this);

}
