/*
 * Drives the paged list of articles the user has shared. setController binds the adapter and a
 * ShareListPresenter to the view. loadData checks the session and the network, then calls
 * requestPage; ArticleResultCallback appends each reply, and the reply's earliest share time
 * becomes lastTime for the next page. Pull-ups come back into requestPage through
 * ArticlePullUpListener, and adapter notices go through ArticleShareListener; these helpers read
 * and write hasMore, lastTime, loading and listPresenter directly. refresh clears all paging state
 * and starts again.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.ShareArticleAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文章列表Presenter
 *
 */
public class ShareArticlePresenter extends
		ControllerHolder<ShareArticlePresenter.ShareArticleView> {

	private static final String TAG = "UserShareArticlePresenter";
	/**
	 * 每页大小
	 */
	private final int PAGE_SIZE = 10;

	ShareListPresenter listPresenter;

	private ShareArticleAdapter adapter;

	private GetUserShareArticleRequestHelper requester;

	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;

	/**
	 * 最近最早时间
	 */
	long lastTime = 0;

	/**
	 * Set by requestPage and cleared by ArticleResultCallback on a result or an error, so at most
	 * one page request is outstanding at a time.
	 */
	volatile boolean loading;

	/**
	 * These helpers are created once per presenter; each one holds this presenter and works on its
	 * package-private fields.
	 */
	private CategoryListener<Object> pullUpListener = new ArticlePullUpListener(this);

	private ResultCallback2<UserProfileResult> resultCallback = new ArticleResultCallback(this);
	private ShareArticleAdapter.ShareArticleStatusListener adapterListener = new ArticleShareListener(this);

	public ShareArticlePresenter(Context context) {
		adapter = new ShareArticleAdapter(context);
		requester = new GetUserShareArticleRequestHelper();
		listPresenter = new ShareListPresenter();

		adapter.setStatusListener(adapterListener);
	}

	/* ------------------------abstract operate-------------------------- */
	public interface ShareArticleView extends ViewCallback {
		/**
		 * 显示无网络信息
		 */
		void showNoNetwork();

		void showStatus(boolean error, String msg);

		ContentListView<Object, ShareCardInfo> getContentListView();

		void refreshContent();
	}

	/**
	 * Copies the cards now held in the content store into a new list, skipping null entries and
	 * entries with null content. An empty store gives an empty list.
	 */
	public List<ShareCardInfo> getShareList() {
		List<ShareCardInfo> shareList = new ArrayList<ShareCardInfo>();
		List<IndexedValue<ShareCardInfo>> contents = listPresenter.getContentStore().snapshot();
		if(!CollectionUtils.isEmpty(contents)) {
			for(IndexedValue<ShareCardInfo> item : contents) {
				if(item != null) {
					if (item.content != null) {
						shareList.add(item.content);
					}
				}
			}
		}
		return shareList;
	}

	/* ------------------------basis operate-------------------------- */

	/**
	 * 绑定view
	 *
	 * @param view 列表页view
	 */
	@Override
	public void setController(ShareArticleView view) {
		super.setController(view);
		if ( null == listPresenter) {
			SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
			return;
		}
		// A null view skips the adapter but still reaches setView as null, which detaches the list
		// presenter.
		if (null!= view && null != view.getContentListView()) {
			view.getContentListView().setContentAdapter(adapter);
		}

		listPresenter.setView(null == view ? null : view.getContentListView());
		listPresenter.setPullDownEnabled(false);
		listPresenter.setPullUpEnabled(true);
		listPresenter.setCategoryListener(pullUpListener);
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// 会话为空时直接显示无文章
		if(UserSessionProvider.getUserSession().isAnonymous()) {
			if (null != controller) {
				controller.showStatus(false, "啥文章都木有");
			}
			return;
		}
		// 网络未连接
		if (!EnvironmentInfo.isNetworkAvailable() ) {
			if (null != controller) {
				controller.showNoNetwork();
			}
			return;
		}
		if (null != controller) {
			controller.showLoadingHint("正在加载");
		}

		// 获取文章数据
		requestPage();
	}

	final void requestPage() {
		if (loading) {
			return;
		}
		loading = true;
		// Sends a page size of 10 with lastTime, which is 0 on the first page and afterwards the
		// earliest share time from the previous reply.
		requester.sendRequest(10, lastTime, resultCallback);
	}

	public void refresh(){
		// Resetting hasMore and lastTime and clearing the list makes the next request start again
		// from the first page.
		hasMore = true;
		lastTime = 0;
		listPresenter.clear();
		loadData();
	}

	public void notifyAdapterChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取最小的分享时间
	 *
	 * @param cards 文章列表
	 */
	static long computeMinTime(List<ShareCardInfo> cards) {
		// Long.MAX_VALUE is both the start value and the result for null or empty input. For
		// example, last share times of 120, 90 and 150 give 90.
		long lastTime = Long.MAX_VALUE;
		if (CollectionUtils.isEmpty(cards)) {
			return lastTime;
		}
		for (ShareCardInfo card : cards) {
			long temTime = card.getLastShareTime();
			if (lastTime > temTime) {
				lastTime = temTime;
			}
		}
		return lastTime;
	}

}
