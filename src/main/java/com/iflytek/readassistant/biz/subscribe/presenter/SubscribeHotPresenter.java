/*
 * Drives the subscribed hot-article list and owns the adapter, the list presenter, the request
 * helper and the paging state that HotListCallback and NewsRequestCallback read and write.
 * setController must run before any list action, since it binds the view, adapter, category
 * listener and pull options to the list presenter. Gestures reach requestNews through
 * HotListCallback, and isRequesting allows only one request in flight at a time.
 * NewsRequestCallback applies the result and calls stopLoading and showError back here. destroy
 * releases the list presenter and the event-bus registration, after which listPresenter is null.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.subscribe.model.hotexpress.HotExpressArticleAdapter;
import com.iflytek.readassistant.biz.subscribe.model.hotexpress.WxmpRecommendNewsRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 公众号热点表现层
 */
public class SubscribeHotPresenter extends
		ControllerHolder<SubscribeHotPresenter.SubscribeHotView> {
	private static final String TAG = "SubscribeHotPresenter";
	private static final int PAGE_SIZE = 10;
	private ContentListView contentListView;

	/**
	 * 正在请求
	 */
	volatile boolean isRequesting = false;
	/**
	 * Direction of the latest request, 1 for refresh and 2 for load more; NewsRequestCallback
	 * reads it, and the isRequesting guard keeps it matching the single request in flight.
	 */
	int direction = 1;
	/**
	 * 是否还有更多新闻
	 */
	boolean hasMore = true;
	/**
	 * 当前批次中最早的文章时间，加载更多时由此向后请求
	 */
	long lastRequestId = 0;
	private CategoryListener<ArticleSourceType> listCallback = new HotListCallback(this);

	private ResultCallback<BookDetailInfo> requestCallback = new NewsRequestCallback(this);

	SubHotArticleListPresenter listPresenter = new SubHotArticleListPresenter();
	private WxmpRecommendNewsRequestHelper dataSource = new WxmpRecommendNewsRequestHelper();

	public interface SubscribeHotView extends ViewCallback {
		ContentListView getListView();
	}
	
	private HotExpressArticleAdapter listAdapter;

	public SubscribeHotPresenter(Context context) {
		listAdapter = new HotExpressArticleAdapter(context);
		listAdapter.setViewCallback(ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
				.setShowSourceName(false)//不显示来源
				.setShowSubscribeInfo(true)//显示专辑/订阅信息
				.setShowSubscribeBtn(false)//不显示订阅按钮
				.setShowTitleHighLight(false)//标题不高亮推荐
				.setShowShare(false)//不显示分享按钮
				.setShowBroadcastCount(true)//显示收听量
				.setShowUpdateTime(false)//不显示更新时间
				.setShowReadProgress(false)//不显示当前阅读进度
				.build());

		// This registration lets onEventMainThread receive subscribe events; destroy undoes it.
		EventBusManager.registerIfNotRegistered(this, EventBusType.SUBSCRIBE);
	}

	@Override
	public void setController(SubscribeHotView view) {
		super.setController(view);
		contentListView = view.getListView();
		contentListView.setContentAdapter(listAdapter);

		listPresenter.setView(contentListView);
		listPresenter.selectCategory(ArticleSourceType.subscribe_hot);
		listPresenter.setCategoryListener(listCallback);
		listPresenter.setPullDownEnabled(true);

		// Pull-up is enabled only when the list presenter holds content.
		listPresenter.setPullUpEnabled(!listPresenter.isContentEmpty());
	}

	/**
	 * Only logs; no request is sent from here.
	 */
	public void requestFirst() {
		SdkLog.debug(TAG, "requestFirst()");
	}

	public void handleResume() {
		SdkLog.debug(TAG, "handleResume()");
	}

	public void destroy() {
		if (listPresenter != null) {
			listPresenter.onDestroy();
			// Nulling the field makes stopLoading, showError and the hide runnables skip their
			// work after destroy.
			listPresenter = null;
		}
		EventBusManager.unregisterIfRegistered(this, EventBusType.SUBSCRIBE);
	}

	/**
	 * 请求热点列表
	 * @param direction 加载方向，刷新(1)或者加载更多(2)
	 */
	public void requestNews(int direction) {
		SdkLog.debug(TAG, "sendNewsRequest() | direction= " + direction);
		// A second call while a request is in flight is dropped, together with its direction.
		if (isRequesting) {
			SdkLog.debug(TAG, "sendNewsRequest()| is requesting, do nothing");
			return;
		}
		// Each direction records its own statistics event code.
		DataStatisticsHelper.recordOpEvent(direction == 1
				? "FT24006"
				: "FT24007");

		if(direction == 1) {
			// 如果是刷新操作，重置lastRequestId为0
			lastRequestId = 0;
		}
		this.direction = direction;
		isRequesting = true;

		// The direction is sent as a string and lastRequestId as the paging cursor, so a refresh
		// always starts from 0.
		dataSource.sendRequest(String.valueOf(direction),
				lastRequestId, PAGE_SIZE,
			ArticleImageSizes.getSmallImageSizes(),requestCallback);
	}

	/**
	 * 请求加载完成
	 *  @param direction 加载方向
	 */
	public void finishLoading(int direction) {
		// Scrolls back to the first item before starting the pull-down or pull-up animation of the
		// list.
		listPresenter.scrollToItem(0);
		if(direction == 1) {
			listPresenter.pullDownRefreshList();
		}else {
			listPresenter.pullUpLoadMore();
		}
	}
	
	/**
	 * 加载数据完成处理
	 * @param direction 加载方向
	 */
	void stopLoading(int direction){
		if(listPresenter == null)
			return;
		if(1 == direction) {
			listPresenter.showPullDownLoadingState(false);
		}else {
			listPresenter.showPullUpLoadingState(false);
		}
	}

	/**
	 * 请求新闻过程中发生错误
	 */
	final void showError(int direction, String errMsg) {
		// Direction 1 shows the error as a top tip above the list; any other direction uses
		// showMessage.
		if(listPresenter == null)
			return;
		if(direction == 1) {
			if(listPresenter!=null) {
				listPresenter.showListTopTip(errMsg);
			}
		} else {
			showMessage(errMsg);
		}
	}

	/**
	 * 从列表中找到最早的文章时间，列表为空时返回Long.MAX_VALUE
	 */
	static long findMinId(List<CardsInfo> list) {
		// Example: earliest times 300, 120 and 450 give 120; an empty list gives Long.MAX_VALUE,
		// although NewsRequestCallback only calls this with a non-empty page.
		if(CollectionUtils.isEmpty(list))
			return Long.MAX_VALUE;
		long res = Long.MAX_VALUE;
		for(CardsInfo info : list){
			long id = info.getEarliestArticleTime();
			res = res > id ? id : res;
		}
		return res;
	}

	/**
	 * 接收EventBus事件后执行此方法，参数为事件对象
	 */
	public void onEventMainThread(EventBaseParam eventBaseParam) {
		// Only SubscribeEvent instances are handled; other events on the bus are ignored.
		if (eventBaseParam instanceof SubscribeManager.SubscribeEvent
				&& listAdapter != null) {
			// 收到订阅事件后，需要更新列表中各个item订阅状态
			listAdapter.refreshSubscribeStatus();
		}
	}

}
