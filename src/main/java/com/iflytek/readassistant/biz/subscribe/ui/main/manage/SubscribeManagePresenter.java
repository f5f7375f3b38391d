/*
 * Drives a two-pane subscription page: the left list holds categories, the right list the
 * subscribe items of the selected one. refreshLeftListView asks for categories;
 * CategoryListListener then fills subscribeCategoryMap with one state per category plus a hidden
 * recommend entry and calls refreshRightListView, which shows cached items or sends a page request
 * through the helper matching the id. Each sent request id is stored in requestCategoryIds so the
 * result listeners can route pages to updateSubscribeList, which caches them and redraws only the
 * category on screen. Views and the PageChangeListener must be set before the category result
 * arrives.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeChangeNotifier;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeRequestHelper2;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅管理页面的Presenter，封装了请求接口和页面的逻辑
 */
public class SubscribeManagePresenter implements SubscribeChangeNotifier.SubscribeChangeListener {
    private static final String TAG = "SubscribeManagePresenter";

    // 默认分类id
    private static final String USER_CATEGORY_ID = "-1";

    private static final String USER_CATEGORY_LABEL = "已订阅";

    private static final String HOT_CATEGORY_ID = "-2";

    private static final String HOT_CATEGORY_LABEL = "热门";

    private static final String NEW_CATEGORY_ID = "-3";

    private static final String NEW_CATEGORY_LABEL = "最新";

    /**
     * Recommend has no entry in the left list; its state is only reached when the user category
     * turns out empty.
     */
    private static final String RECOMMEND_CATEGORY_ID = "category_id_recommend_sub";

    /**
     * Every page request asks for this many items; offsets come from the count already cached, for
     * example 40 after two full pages.
     */
    private static final int PAGE_SIZE = 20;

    private Context context;

    /**
     * Package-visible so CategoryListListener can install its adapter; null until setLeftListView
     * runs.
     */
    CommonListView leftListView;

    /**
     * The error listeners stop its load-more, and refreshRightListView uses it directly once a
     * category state is found, so it must be set first.
     */
    CommonListView rightListView;

    CategoryAdapter categoryAdapter;

    /**
     * Replaced on every refreshRightListView, so items of the previous category are never left in
     * view.
     */
    private SubscribeInfoAdapter subscribeAdapter;

    /**
     * Most entry points and the result paths return early while this is null, so nothing reaches
     * the page.
     */
    PageChangeListener pageChangeListener;

    //---------------- 网络接口相关变量 ----------------//
    private UserSubscribeRequestHelper2 categoryRequest;

    /**
     * One helper serves every server category, while the built-in and recommend categories each
     * have a typed helper with its own listener.
     */
    private SubscribeRequestHelper subscribeRequest;

    private TypedSubscribeRequestHelper hotRequest;

    private TypedSubscribeRequestHelper userRequest;

    private TypedSubscribeRequestHelper recommendRequest;

    private TypedSubscribeRequestHelper newRequest;

    // 记录每个请求对应的分类id
    HashMap<Long, String> requestCategoryIds = new HashMap<>();

    // 记录订阅分类和相应信息的对应关系
    HashMap<String, SubscribeCategoryInfo> subscribeCategoryMap = new HashMap<>();

    // 初始显示的分类id
    String initialCategoryId = HOT_CATEGORY_ID;

    // 当前显示的分类id
    private String currentCategoryId;

    // 当前显示的分类顺序
    private int currentCategoryPosition;

    /**
     * Registers this presenter with the subscribe notifier and the subscribe event bus;
     * unregisterListeners removes the event-bus registration.
     */
    public SubscribeManagePresenter(Context context) {
        this.context = context;
        this.categoryRequest = new UserSubscribeRequestHelper2();
        this.subscribeRequest = new SubscribeRequestHelper(subscribeListListener);
        this.hotRequest = new TypedSubscribeRequestHelper(hotListener);
        this.userRequest = new TypedSubscribeRequestHelper(userListener);
        this.recommendRequest = new TypedSubscribeRequestHelper(recommendListener);
        this.newRequest = new TypedSubscribeRequestHelper(newListener);
        SubscribeChangeNotifier.getInstance().addListener(this);
        EventBusManager.register(this, EventBusType.SUBSCRIBE);
    }

    /**
     * Blank ids keep the default "-2"; the id only matters if set before CategoryListListener
     * picks the initial position.
     */
    public void setInitialCategoryId(String categoryId){
        if(!TextUtils.isEmpty(categoryId)){
            initialCategoryId = categoryId;
        }
    }

    @Override
    public void onSubscribeChanged(SubscribeInfo subscribeInfo) {
        // Called by SubscribeChangeNotifier once registered in the constructor; a null change is
        // only logged.
        if(subscribeInfo == null){
            SdkLog.debug(TAG, "onChanged() | subscribeInfo is null");
            return;
        }

        SdkLog.debug(TAG, "onChanged() | subscribeInfo = " + subscribeInfo);

        // Copies the new subscribed flag onto every equal cached item in any category, so one
        // account shown in several categories stays consistent; matching relies on
        // SubscribeInfo.equals.
        for(Map.Entry<String, SubscribeCategoryInfo> entry : subscribeCategoryMap.entrySet()){
            if(entry.getValue() != null && entry.getValue().getSubscribeInfoList() != null
                    && !entry.getValue().getSubscribeInfoList().isEmpty()){
                for(SubscribeInfo info : entry.getValue().getSubscribeInfoList()) {
                    if(subscribeInfo.equals(info)){
                        info.setSubed(subscribeInfo.isSubed());
                    }
                }
            }
        }
    }

    /**
     * 设置左边列表
     */
    public void setLeftListView(CommonListView leftListView) {
        this.leftListView = leftListView;
        this.leftListView.setFooterShownOnNoMore(false);
        this.leftListView.setFooterShownOnSuccess(false);
        this.leftListView.setPullEnabled(false, false);
    }

    /**
     * 设置右边列表
     */
    public void setRightListView(CommonListView rightListView) {
        this.rightListView = rightListView;
        this.rightListView.setFooterShownOnNoMore(false);
        this.rightListView.setFooterShownOnSuccess(false);
        this.rightListView.setPullEnabled(false, true);
    }

    /**
     * 设置左右列表变化监听
     */
    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 刷新左侧列表
     */
    public void refreshLeftListView() {
        // Without a listener the call is only logged; without network a network error page
        // replaces the request; otherwise a loading page shows and the result goes to
        // CategoryListListener.
        if (pageChangeListener == null) {
            SdkLog.debug(TAG, "refreshLeftListView() | PageChangeListener is null");
            return;
        }else if(!EnvironmentInfo.isNetworkAvailable()){
            pageChangeListener.showNetworkError();
            return;
        }

        // 显示加载中
        pageChangeListener.showLoading();

        categoryRequest.requestSubscribes(categoryListListener);
    }

    /**
     * 重新加载订阅者数据（重试）
     */
    public void reloadRightListView() {
        // Repeats the last saved id and position; before any category was shown the id is null, so
        // refreshRightListView stops at the map or state lookup.
        refreshRightListView(currentCategoryId, currentCategoryPosition);
    }

    /**
     * 重新加载已订阅分类
     */
    public void reloadUserCategory(){
        // Only reloads when the user category is on screen; otherwise its state is loaded again
        // the next time it is selected.
        if(USER_CATEGORY_ID.equals(currentCategoryId)){
            refreshRightListView(currentCategoryId, currentCategoryPosition);
        }
    }

    /**
     * 发送自媒体分类请求
     */
    private void sendSubscribeRequest(String categoryId, int offset) {
        SdkLog.debug(TAG, "sendSubscribeRequest() | categoryId = " + categoryId + ", offset = " + offset);

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(categoryId);
        // Ids without state are ignored, which is the case for every id before the category list
        // has arrived.
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "sendSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        // 如果没有请求过或者已经请求结束，则发送请求
        if(!subscribeCategoryInfo.isRequesting()){
            // The requesting flag holds back a second request for the same category until
            // updateSubscribeList or an error listener clears it, so repeated load-more triggers
            // send one request.
            long requestId = subscribeRequest.requestByCategory(categoryId, PAGE_SIZE, offset);
            subscribeCategoryInfo.setRequesting(true);
            // Entries stay in this map, so a page that arrives after the user moved on is still
            // routed to its category and cached.
            requestCategoryIds.put(requestId, categoryId);

            subscribeCategoryMap.put(categoryId, subscribeCategoryInfo);
        }else{
            SdkLog.debug(TAG, "sendSubscribeRequest() | subscribeCategoryInfo is request");
        }
    }

    /**
     * 发送已订阅自媒体请求
     */
    private void sendUserSubscribeRequest(int offset) {
        SdkLog.debug(TAG, "sendUserSubscribeRequest() | offset = " + offset);

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(USER_CATEGORY_ID);
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "sendUserSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        if(!subscribeCategoryInfo.isRequesting()){
            // 如果没有请求过或者已经请求结束，则发送请求
            long requestId = userRequest.requestByType("1", PAGE_SIZE, offset, 0);
            subscribeCategoryInfo.setRequesting(true);
            // The result listeners hand back only the request id, so this entry is how
            // updateSubscribeList finds the "-1" state.
            requestCategoryIds.put(requestId, USER_CATEGORY_ID);

            subscribeCategoryMap.put(USER_CATEGORY_ID, subscribeCategoryInfo);
        }else{
            SdkLog.debug(TAG, "sendUserSubscribeRequest() | subscribeCategoryInfo is request");
        }
    }

    /**
     * 发送热门自媒体请求
     */
    private void sendHotSubscribeRequest(int offset) {
        SdkLog.debug(TAG, "sendHotSubscribeRequest() | offset = " + offset);

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(HOT_CATEGORY_ID);
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "sendHotSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        // 如果没有请求过或者已经请求结束，则发送请求
        if(!subscribeCategoryInfo.isRequesting()){
            long requestId = hotRequest.requestByType("2", PAGE_SIZE, offset, 0);
            subscribeCategoryInfo.setRequesting(true);
            requestCategoryIds.put(requestId, HOT_CATEGORY_ID);

            subscribeCategoryMap.put(HOT_CATEGORY_ID, subscribeCategoryInfo);
        }else{
            SdkLog.debug(TAG, "sendHotSubscribeRequest() | subscribeCategoryInfo is request");
        }
    }

    /**
     * 发送最新自媒体请求
     */
    private void sendNewSubscribeRequest(int offset) {
        SdkLog.debug(TAG, "sendNewSubscribeRequest() | offset = " + offset);

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(NEW_CATEGORY_ID);
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "sendNewSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        // 如果没有请求过或者已经请求结束，则发送请求
        if(!subscribeCategoryInfo.isRequesting()){
            long requestId = newRequest.requestByType("5", PAGE_SIZE, offset, 0);
            subscribeCategoryInfo.setRequesting(true);
            requestCategoryIds.put(requestId, NEW_CATEGORY_ID);

            subscribeCategoryMap.put(NEW_CATEGORY_ID, subscribeCategoryInfo);
        }else{
            SdkLog.debug(TAG, "sendNewSubscribeRequest() | subscribeCategoryInfo is request");
        }
    }

    /**
     * 发送推荐自媒体请求
     */
    private void sendRecommendSubscribeRequest(int offset) {
        SdkLog.debug(TAG, "sendRecommendSubscribeRequest() | offset = " + offset);

        // As with the other senders, nothing happens before CategoryListListener has created the
        // recommend state.
        SubscribeCategoryInfo recommendCategoryInfo = subscribeCategoryMap.get(RECOMMEND_CATEGORY_ID);
        if(recommendCategoryInfo == null){
            SdkLog.debug(TAG, "sendRecommendSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        // 如果已经有推荐数据，则直接显示，不再发送请求
        if(recommendCategoryInfo.getSubscribeInfoList() != null && rightListView!= null && subscribeAdapter!=null){
            subscribeAdapter.setItems(recommendCategoryInfo.getSubscribeInfoList());
            pageChangeListener.onRightListReady();
            pageChangeListener.setFooterVisibility(View.VISIBLE);
        // 如果没有请求过或者已经请求结束，则发送请求
        }else if(!recommendCategoryInfo.isRequesting()){
            long requestId = recommendRequest.requestByType("4", PAGE_SIZE, offset, 0);
            recommendCategoryInfo.setRequesting(true);
            requestCategoryIds.put(requestId, RECOMMEND_CATEGORY_ID);

            subscribeCategoryMap.put(RECOMMEND_CATEGORY_ID, recommendCategoryInfo);
            // Switching the current id here lets updateSubscribeList display the recommend result
            // when the call came from an empty user category.
            currentCategoryId = RECOMMEND_CATEGORY_ID;
        }else{
            SdkLog.debug(TAG, "sendRecommendSubscribeRequest() | subscribeCategoryInfo is request");
        }
    }

    /**
     * 刷新右侧列表
     */
    public void refreshRightListView(String categoryId, int categoryPosition) {
        // The id and position are saved before any check, so reloadRightListView can repeat this
        // call even after an early return.
        currentCategoryId = categoryId;
        currentCategoryPosition = categoryPosition;

        SdkLog.debug(TAG, "refreshRightListView() | mCurrentCategoryId=" + currentCategoryId +
                " mCurrentCategoryPosition=" +currentCategoryPosition);

        // The left highlight moves before the checks below, even if the right list then does not
        // load.
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(categoryPosition);
            categoryAdapter.notifyDataSetInvalidated();
        }

        if (pageChangeListener == null) {
            SdkLog.debug(TAG, "refreshRightListView() | PageChangeListener is null");
            return;
        }else if(subscribeCategoryMap == null || subscribeCategoryMap.isEmpty()){
            SdkLog.debug(TAG, "refreshRightListView() | SubscribeCategoryMap is null");
            return;
        }else if(categoryPosition < 0 || categoryPosition >= subscribeCategoryMap.size()){
            SdkLog.debug(TAG, "refreshRightListView() | categoryPosition error");
            return;
        }

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(categoryId);
        // An id with no state stops here, after the highlight has already moved.
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "refreshRightListView() | subscribeCategoryInfo is null");
            return;
        }

        // A fresh adapter per selection; hasMore comes from the cached state, so a finished
        // category offers no load-more.
        subscribeAdapter = new SubscribeInfoAdapter(context);
        rightListView.setAdapter(subscribeAdapter);
        rightListView.setHasMore(subscribeCategoryInfo.hasMore());
        rightListView.stopLoadMore();

        SdkLog.debug(TAG, "refreshRightListView() | subscribeCategoryInfo hasMore = " +
                subscribeCategoryInfo.hasMore());

        // 如果当前分类订阅信息为空，则发请求
        if(subscribeCategoryInfo.getSubscribeInfoList() == null
                || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()){

            // 如果hasMore为false，说明是空
            if(!subscribeCategoryInfo.hasMore()){
                // 是已订阅分类，显示推荐
                if(categoryId.equals(USER_CATEGORY_ID)){
                    // Position 0 is the user entry, so the recursive call keeps the left highlight
                    // on it while switching the current id and the right list to recommend.
                    SubscribeCategoryInfo recommendCategoryInfo = subscribeCategoryMap.get(RECOMMEND_CATEGORY_ID);
                    refreshRightListView(RECOMMEND_CATEGORY_ID, 0);
                }else{
                    // Other empty categories get a tip without retry, worded by getEmptyHint.
                    pageChangeListener.showEmptyTip(false, getEmptyHint(categoryId));
                }
                return;
            }else if(!EnvironmentInfo.isNetworkAvailable()){
                // With nothing cached and no network only a footer is shown; the state stays
                // hasMore true, so selecting the category again retries.
                pageChangeListener.showNoNetworkFooter();
                return;
            }

            //显示列表Loading的布局
            pageChangeListener.showRightLoading();

            // Built-in ids and recommend have dedicated helpers and any other id is a server
            // category; every branch asks for the first page at offset 0.
            if (categoryId.equals(HOT_CATEGORY_ID)) {
                sendHotSubscribeRequest(0);
            } else if (categoryId.equals(USER_CATEGORY_ID)) {
                sendUserSubscribeRequest(0);
            } else if(categoryId.equals(RECOMMEND_CATEGORY_ID)) {
                sendRecommendSubscribeRequest(0);
            }else if (categoryId.equals(NEW_CATEGORY_ID)) {
                sendNewSubscribeRequest(0);
            } else{
                sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(), 0);
            }
        } else {
            // Cached items are shown without a request; the footer only appears under recommend.
            if (rightListView != null && subscribeAdapter != null) {
                subscribeAdapter.setItems(subscribeCategoryInfo.getSubscribeInfoList());
                pageChangeListener.onRightListReady();
                pageChangeListener.setFooterVisibility(categoryId.equals(RECOMMEND_CATEGORY_ID) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMoreRightListView() {
        // Works on currentCategoryId from the last refreshRightListView; an empty cached list
        // means the first page is still pending, so paging waits for it.
        if (subscribeCategoryMap == null || subscribeCategoryMap.isEmpty()) {
            SdkLog.debug(TAG, "rightListViewLoadMore() | SubscribeCategoryMap is null");
            return;
        }

        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(currentCategoryId);
        if (subscribeCategoryInfo == null) {
            SdkLog.debug(TAG, "rightListViewLoadMore() | subscribeCategoryInfo is null");
            return;
        }

        if (subscribeCategoryInfo.getSubscribeInfoList() == null || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()) {
            SdkLog.debug(TAG, "rightListViewLoadMore() | subscribeCategoryInfo is null");
            return;
        }

        if (!subscribeCategoryInfo.hasMore()) {
            SdkLog.debug(TAG, "rightListViewLoadMore() | hasMore = false");
            // Keeps the view in line with the cached state so the list stops offering load-more.
            rightListView.setHasMore(false);
            rightListView.stopLoadMore();
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "rightListViewLoadMore() | not net work");
            showToast("网络未连接");
            rightListView.stopLoadMore();
            return;
        }

        // The offset is the cached item count, for example 20 after one full page of PAGE_SIZE.
        String categoryId = subscribeCategoryInfo.getCategoryId();
        if (categoryId.equals(HOT_CATEGORY_ID)) {
            sendHotSubscribeRequest(subscribeCategoryInfo.getSubscribeInfoList().size());
        } else if (categoryId.equals(USER_CATEGORY_ID)) {
            sendUserSubscribeRequest(subscribeCategoryInfo.getSubscribeInfoList().size());
        }else if(categoryId.equals(RECOMMEND_CATEGORY_ID)){
            sendRecommendSubscribeRequest(subscribeCategoryInfo.getSubscribeInfoList().size());
        }else if (categoryId.equals(NEW_CATEGORY_ID)) {
            sendNewSubscribeRequest(subscribeCategoryInfo.getSubscribeInfoList().size());
        }else{
            sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(), subscribeCategoryInfo
                    .getSubscribeInfoList().size());
        }
    }

    /** 请求成功后更新按钮选项和列表数据 */
    final void updateSubscribeList(List<SubscribeInfo> subscribeInfoList, boolean hasMore, long requestId) {
        if (pageChangeListener == null) {
            SdkLog.debug(TAG, "updataSubscribeList() | PageChangeListener is null");
            return;
        }
        // Results whose request id is not in requestCategoryIds find no state and are dropped.
        String categoryId = requestCategoryIds.get(requestId);
        SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(categoryId);
        if(subscribeCategoryInfo == null){
            SdkLog.debug(TAG, "updataSubscribeList() | subscribeCategoryInfo is null");
            return;
        }

        // Clearing the flag first means an empty result also frees the category for a later
        // request.
        subscribeCategoryInfo.setRequesting(false);
        subscribeCategoryInfo.setHasMore(hasMore);

        // 如果当前分类数据为空，则刷新大列表，否则添加分页数据
        if(CollectionUtils.isEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
            // 如果请求结果也为空，则显示空
            if(CollectionUtils.isEmpty(subscribeInfoList)){
                // 把标志位置为false
                subscribeCategoryInfo.setHasMore(false);

                // The page only changes if this category is still on screen; otherwise the empty
                // state is cached and shown when it is next selected, through
                // refreshRightListView's hasMore false path.
                if(StringUtils2.isSame(categoryId, currentCategoryId)){
                    // 如果不是已订阅分类，显示空
                    if(!categoryId.equals(USER_CATEGORY_ID)) {
                        pageChangeListener.showEmptyTip(false, getEmptyHint(categoryId));
                    }else{
                        // 如果是已订阅分类，显示推荐
                        pageChangeListener.showRightLoading();
                        // An empty user list falls back to recommend under a loading page; the
                        // recommend request switches the current id so its result gets displayed.
                        sendRecommendSubscribeRequest(0);
                    }
                }
                return;
            }else {
                // The first non-empty page becomes the cached list; later pages are appended to it
                // in place.
                subscribeCategoryInfo.setSubscribeInfoList(subscribeInfoList);
            }
        }else{
            if(!CollectionUtils.isEmpty(subscribeInfoList)){
                subscribeCategoryInfo.getSubscribeInfoList().addAll(subscribeInfoList);
            }
        }

        // Pages for a category the user has left are only cached; the right list is redrawn for
        // the current one.
        if (rightListView != null && subscribeAdapter != null && StringUtils2.isSame(categoryId,
                currentCategoryId)) {
            subscribeAdapter.setItems(subscribeCategoryInfo.getSubscribeInfoList());
            rightListView.setHasMore(hasMore);
            rightListView.stopLoadMore();
            subscribeAdapter.notifyDataSetChanged();
            pageChangeListener.onRightListReady();
            pageChangeListener.setFooterVisibility(categoryId.equals(RECOMMEND_CATEGORY_ID) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取分类为空时的提示文字
     */
    String getEmptyHint(String categoryId) {
        // Hot and user categories have their own hints; every other id, new and recommend
        // included, gets the generic one.
        String hint = "无该类型自媒体";
        if (HOT_CATEGORY_ID.equals(categoryId)) {
            hint = "暂无热门自媒体";
        } else if (USER_CATEGORY_ID.equals(categoryId)) {
            hint = "暂无关注";
        }
        return hint;
    }


    /**
     * 弹出Toast
     */
    void showToast(String content) {
        ToastUtils.showToast(context, content);
    }

    /**
     * 订阅事件改变
     */
    public void onEventMainThread(EventBaseParam event){
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if(event instanceof SubscribeManager.SubscribeEvent){
            // A subscribe event resets the user state and sets hasMore true, so the user category
            // can load again through reloadUserCategory or its next selection.
            SubscribeCategoryInfo subscribeCategoryInfo = subscribeCategoryMap.get(USER_CATEGORY_ID);
            // 分类列表尚未加载时没有已订阅分类
            if (subscribeCategoryInfo == null) {
                return;
            }
            subscribeCategoryInfo.reset();
            subscribeCategoryInfo.setHasMore(true);
        }
    }

    /**
     * 取消事件监听
     */
    public void unregisterListeners(){
        EventBusManager.unregister(this, EventBusType.SUBSCRIBE);
    }

    /**
     * Java runs these initializers before the constructor body, so each helper built there
     * receives a non-null listener; each listener holds this presenter to reach its fields.
     */
    private ResultCallback2<List<SubCategoryInfo>> categoryListListener = new CategoryListListener(
            this);

    private SubscribeRequestHelper.SubscribeResultListener subscribeListListener = new
            SubscribeListListener(this);

    private TypedSubscribeRequestHelper.TypedSubscribeListener hotListener = new HotListListener(
            this);

    private TypedSubscribeRequestHelper.TypedSubscribeListener userListener = new UserSubscribeResultListener(
            this);

    private TypedSubscribeRequestHelper.TypedSubscribeListener recommendListener = new RecommendSubscribeResultListener
            (this);

    private TypedSubscribeRequestHelper.TypedSubscribeListener newListener = new
            NewSubscribeResultListener(this);

    //---------------- 页面变化接口 ----------------//
    public interface PageChangeListener{
        /**
         * 显示列表加载页
         */
        void showLoading();

        /**
         * 设置左边列表页
         */
        void onLeftListReady();

        /**
         * 设置右边列表页
         */
        void onRightListReady();

        /**
         * 设置右侧列表加载页
         */
        void showRightLoading();

        /**
         * 设置推荐布局
         * @param visibility
         */
        void setFooterVisibility(int visibility);

        // 显示网络不可用状态页面
        void showNetworkError();

        // 显示列表空状态页面
        void showEmptyTip(boolean needRetry, String hint);

        // 显示列表错误状态页面
        void showErrorTip(boolean needRetry, String hint);

        // 显示空时的尾布局
        void showNoNetworkFooter();
    }
}
