/*
 * Shows the list of subscriptions the user follows, with a title bar whose subtitle action adds
 * more. onCreate finds the list and error view, attaches the load-more listener and gives the list
 * and callback to a UserSubscribePresenter before setting its mode to 0. The listeners and the
 * callback are field initializers built with this activity, so they exist before onCreate uses
 * them.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.PullRefreshListener;

/**
 * 我的关注
 */
public class UserSubscribeActivity extends BaseActivity {

	private PageTitleView titleView;

	CommonListView listView;

	ErrorView errorView;

	UserSubscribePresenter presenter;

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout used here must contain the userSubscribe list and error view ids looked up
		// below.
		setContentView(R.layout.activity_special_store);

		titleView = (PageTitleView) findViewById(R.id.simImmerseTitleView);
		// Besides the 17sp title and 15dp icon padding, a 16sp subtitle reading "add more" is
		// shown, and its clicks go to SubtitleClickListener with this activity.
		titleView.setDetailTextSize(17.0F).setDetailText("关注的公众号")
				.setRootBackgroundColor(
						getResources().getColor(R.color.header_color))
				.setLeftIconPadding(DensityUtils.dp2px(this, 15.0),
						DensityUtils.dp2px(this, 15.0))
						.setSubtitleVisible(true)
						.setSubtitleText("添加更多")
						.setSubtitleSize(16.0F)
						.setSubtitleColor(getResources().getColor(R.color.important_text_color))
						.setSubtitleClickListener(new SubtitleClickListener(this));

		listView = (CommonListView) findViewById(R.id.userSubscribe_listView);
		errorView = (ErrorView) findViewById(R.id.userSubscribe_error_view);

		// Load-more events on the list go to UserRefreshListener.
		listView.setLoadMoreListener(refreshListener);

		// The presenter gets the list and callback before setMode, so both are in place when the
		// mode is applied.
		presenter = new UserSubscribePresenter(this);
		presenter.setListView(listView);
		presenter.setCallback(presenterCallback);
		presenter.setMode(0);
	}

	private PullRefreshListener refreshListener = new UserRefreshListener(this);

	View.OnClickListener moreClickListener = new MoreClickListener(this);

	/**
	 * 回调处理
	 */
	private PresenterCallback presenterCallback = new UserPresenterCallback(this);

}
