/*
 * Screen that lists the media accounts the user follows. onCreate inflates the layout, sets up the
 * title bar and the list, then builds the presenter and requests the first page. The activity owns
 * the views, and small helper listeners act on them: ViewStateListener toggles the list and error
 * views, while PullUpListener and RetryClickListener call into the presenter. That is why
 * listView, errorView and presenter are package-visible.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 用户关注
 */
public class UserSubscribeActivity extends BaseActivity{
	private final static String TAG = "UserSubscribeActivity";
	/**加载更多*/
	private CommonListView.LoadMoreListener listListener = new PullUpListener(this);
	/**失败重试*/
	View.OnClickListener retryListener = new RetryClickListener(this);
	/**
	 * Handed to the presenter, which calls it to switch the page between loading, error,
	 * network-error and content states.
	 */
	private UserSubscribePresenter.PageChangeListener stateListener = new ViewStateListener(this);
	private PageTitleView titleView;
	CommonListView listView;
	ErrorView errorView;
	UserSubscribePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_user_subscribe);
		// initView must run first. initPresenter binds listView, which would otherwise still be
		// null, and sendRequest(0) may call straight into errorView through the state listener.
		initView();
		initPresenter(this);
	}

	private void initView() {
		
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView.setMiddleSize(17.0F).setMiddleText("关注的自媒体")
				.setLeftPadding(
						DisplayUtils.dpToPx(this, 15.0),
						DisplayUtils.dpToPx(this, 15.0))
				.setRightTextVisible(true).setRightText("添加更多")
				.setRightTextSize(16.0F).setRightTextColor(R.color.ra_color_content)
				.setRightTextClickListener(new ManageClickListener(this));
		
		listView = (CommonListView)findViewById(R.id.user_subscribe_list_view);
		errorView = (ErrorView)findViewById(R.id.user_subscribe_error_view);
		// Pull-up on the list reaches presenter.loadMore through PullUpListener.
		listView.setLoadMoreListener(listListener);
	}

	private void initPresenter(Context context) {
		presenter = new UserSubscribePresenter(context);
		presenter.bindListView(listView);
		presenter.setPageChangeListener(stateListener);
		presenter.sendRequest(0);
	}

	@Override
	protected boolean isSwipeBackEnabled(){
		return true;
	}
}
