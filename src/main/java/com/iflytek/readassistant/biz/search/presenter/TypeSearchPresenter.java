/*
 * Base presenter for one search result tab. It drives a list presenter supplied by the subclass
 * and a TypeContentSearchHelper for the same SearchContentType, and reacts to SEARCH bus events on
 * the main thread. An action search clears the list, resets the helper and, for the matching type,
 * starts a search; a type change searches only if the tab is still empty. Relayed results are
 * filtered by the subclass, recorded for statistics on the first fill and appended, after which
 * ListRefreshRunnable finishes the list. PullUpListener reads hasMore, listPresenter and
 * searchHelper, which destroy nulls.
 */
package com.iflytek.readassistant.biz.search.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.search.event.EventActionSearch;
import com.iflytek.readassistant.biz.search.event.EventTypeChange;
import com.iflytek.readassistant.biz.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.contract.SearchHistoryView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.util.ErrorMessages;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TypeSearchPresenter<CATEGORY>
{

    protected SearchHistoryView view;
    /**
     * Default used when the constructor receives null.
     */
    protected SearchContentType searchType = SearchContentType.subscribe;
    /**
     * Set by destroy before anything is torn down, so event handlers and reloadEmpty return early.
     */
    protected boolean isDestroying = false;
    /**
     * Paging flag read by PullUpListener; showResults updates it and clearCache resets it to true.
     */
    protected boolean hasMore = true;
    protected boolean isRefresh = true;
    protected SearchContentListPresenter<CATEGORY> listPresenter;
    protected TypeContentSearchHelper searchHelper;
    protected String keyWords;
    /**
     * Holds a reference back to this presenter, so it reads the live listPresenter and
     * searchHelper fields.
     */
    private CategoryListener<CATEGORY> pullUpListener = new PullUpListener(this);

    public TypeSearchPresenter(SearchContentType type)
    {
        if (type != null)
        {
            this.searchType = type;
        }

        // Called from the constructor, before subclass field initializers and constructor bodies
        // run, so an override must not depend on subclass fields.
        this.listPresenter = createListPresenter();
        this.searchHelper = new TypeContentSearchHelper(searchType);

        // Events can arrive as soon as construction finishes; destroy unregisters.
        EventBusManager.getEventBus(EventBusType.SEARCH).register(this);
    }

    protected abstract SearchContentListPresenter<CATEGORY> createListPresenter();

    protected abstract List<CardsInfo> filterResults(List<CardsInfo> resultList);

    protected abstract List<CardsInfo> getCachedResults();

    public void attachListView(ContentListView<CATEGORY, CardsInfo> contentListView)
    {
        if (listPresenter == null)
        {
            SdkLog.debug("TypeSearchPresenter", "setContentListView()| list view presenter is null");
            return;
        }

        listPresenter.setView(contentListView);
        // Only pull-up is enabled; it reaches PullUpListener through the category listener hook.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);

        listPresenter.setCategoryListener(pullUpListener);
    }

    /**
     * 视图关联
     */
    public void setView(SearchHistoryView view)
    {
        this.view = view;
    }

    public void reloadEmpty()
    {
        SdkLog.debug("TypeSearchPresenter", "reloadEmpty() mIsDestroying= " + isDestroying);
        if (isDestroying)
        {
            return;
        }

        if (!searchHelper.hasKeyWords())
        {
            return;
        }

        // The loading hint is shown whenever the helper holds a keyword, but a new request is made
        // only when the list is empty and the helper still expects more.
        showLoading(true);
        if (listPresenter.isContentEmpty() && searchHelper.hasMore())
        {
            searchHelper.researchKeyWords();
        }
    }


    // ////////// 生命周期

    /**
     * 销毁
     */
    public void destroy()
    {
        // The flag is set first so any handler reached during teardown returns early.
        isDestroying = true;

        EventBusManager.getEventBus(EventBusType.SEARCH).unregister(this);
        view = null;

        if (listPresenter !=null) {
            listPresenter.onDestroy();
            listPresenter = null;
        }
        if (searchHelper !=null)
        {
            searchHelper.destroy();
            searchHelper = null;
        }
    }

    // ////////// 事件消息处理

    public void onEventMainThread(EventBaseParam event)
    {
        SdkLog.debug("TypeSearchPresenter", "onEventMainThread()| event= " + event);
        if (isDestroying)
        {
            SdkLog.debug("TypeSearchPresenter", "handleEvent() finishing return");
            return;
        }

        // Dispatches by runtime type; other EventBaseParam subclasses on the bus are ignored.
        if (event instanceof EventTypeSearchResult)
        {
            handleSearchResult((EventTypeSearchResult) event);
        }
        else if (event instanceof EventActionSearch)
        {
            handleActionSearch((EventActionSearch) event);
        }
        else if (event instanceof EventTypeChange)
        {
            handleTypeChange((EventTypeChange) event);
        }
    }

    // 切换分类, 如果有keywords，就检索
    private void handleTypeChange(EventTypeChange event)
    {
        // 不是当前的类型
        if (event.getCurrentType() != searchType)
        {
            SdkLog.debug("TypeSearchPresenter", "handleEventTypeChange()| type not match, do nothing");
            return;
        }

        // Uses the event's keyword rather than the stored one; the local shadows the keyWords
        // field.
        String keyWords = event.getKeywords();
        if (StringUtils2.isEmpty(keyWords))
        {
            SdkLog.debug("TypeSearchPresenter", "handleEventTypeChange()| keywords is null");
            return;
        }

        // Searches only when the list presenter is empty and the helper reports more. After an empty
        // first page, returning to the tab does not repeat the search until an action search
        // resets the helper.
        if (listPresenter.isContentEmpty() && searchHelper.hasMore())
        {
            showLoading(true);

            SdkLog.debug("TypeSearchPresenter", "handleEventTypeChange()|search");

            searchHelper.search(keyWords);
        }
    }

    private void handleActionSearch(EventActionSearch event)
    {
        SearchContentType eventType = event.getSearchType();

        // 无论是否重新搜索，都需要清空之前的内容
        clearCache();

        // Every tab is cleared and reset on an action search, even one aimed at another type. Only
        // the matching tab searches now, and handleTypeChange later searches an emptied tab when
        // it is selected.
        if (searchHelper == null)
        {
            return;
        }
        searchHelper.reset();

        String keyWords = event.getKeyWords();
        // A blank keyword still resets the helper first, then shows the prompt in place of
        // results.
        if (StringUtils2.isEmpty(keyWords))
        {
            showEmptyResult("请输入搜索内容", false);
            return;
        }

        if (searchType == eventType)
        {
            showLoading(true);

            SdkLog.debug("TypeSearchPresenter", "handleEventActionSearch()|search");
            searchHelper.search(keyWords);
        }
    }

    private void clearCache()
    {
        SdkLog.debug("TypeSearchPresenter", "clearCache()");

        if (listPresenter != null)
        {
            listPresenter.clear();
        }
        // Restores paging so PullUpListener may request again for the new result set.
        hasMore = true;
    }

    // //// 实时搜索结果处理

    private void handleSearchResult(EventTypeSearchResult event)
    {
        SdkLog.debug("TypeSearchPresenter", "handleEventSearch()| event= " + event);

        String searchKey = event.getSearchKey();

        // 是否是当前的搜索类型
        SearchContentType eventType = event.getSearchType();
        // Only the type is checked; TypeContentSearchHelper already dropped results for other
        // keywords before relaying.
        if (searchType != eventType)
        {
            SdkLog.debug("TypeSearchPresenter", "handleEventSearch()| not result for current page type= " + eventType);
            return;
        }
        keyWords = searchKey;

        // 获取最新搜索结果，清空之前数据
        isRefresh = event.isFirstSearch();
        // A first-search result replaces the list, so old items and hasMore are cleared before
        // anything is shown.
        if (isRefresh)
        {
            clearCache();
        }

        if (listPresenter == null)
        {
            SdkLog.debug("TypeSearchPresenter", "handleEventSearch()| list view presenter is null");
            return;
        }

        String errorCode = event.getCode();
        // 正在搜索中的结果，忽略不显示
        if ("100002".equals(errorCode))
        {
            SdkLog.debug("TypeSearchPresenter", "handleEventSearch()| same request running, do nothing");
            return;
        }

        // From here the loading hint and pull-up indicator are hidden for every result except code
        // "100002".
        showLoading(false);
        listPresenter.showPullUpLoadingState(false);

        // The recommend URL row is refreshed with the current keyword and type before results or
        // an error are shown.
        listPresenter.refreshRecommendUrl(keyWords, searchType);

        // 加载缓存结果
        List<CardsInfo> cardsInfoList = getCachedResults();
        // 网络请求错误，没有搜索结果，显示错误
        if (!"000000".equals(errorCode) && CollectionUtils.isEmpty(cardsInfoList))
        {
            String error;
            if ("999998".equals(errorCode))
            {
                error = "数据升级中，敬请期待";
            }
            else
            {
                error = "获取数据失败";
            }
            // Code "999998" selects its own message, and any other failing code selects the
            // generic failure text. The retry option depends on ErrorMessages accepting the code.
            showEmptyResult(error, ErrorMessages.isValidErrorCode(errorCode));
        }
        else
        {
            List<CardsInfo> infoList = event.getSearchInfoList();
            if (!CollectionUtils.isEmpty(cardsInfoList))
            {
                if (infoList == null)
                {
                    infoList = new ArrayList<>();
                }
                // Cached cards go ahead of the event's cards, so 2 cached and 10 new give 12 with
                // the cached two first.
                infoList.addAll(0, cardsInfoList);
            }

            List<CardsInfo> filterResult = filterResults(infoList);
            SdkLog.debug("TypeSearchPresenter", "handleEventSearch()| filter result list= " + filterResult);

            // The search statistic and user action are recorded only when listPresenter.isContentEmpty()
            // is true.
            if (listPresenter.isContentEmpty())
            {
                String type = "";

                if (searchType == SearchContentType.subscribe)
                {
                    type = "0";//搜索出的订阅
                }
                else if (searchType == SearchContentType.novel)
                {
                    type = "2";//搜索出的语音小说
                }
                else
                {
                    type = "1";//搜索出的文章
                }
                String hasResult;
                if (!CollectionUtils.isEmpty(filterResult))
                {
                    hasResult = "1";//有搜索结果
                }
                else
                {
                    hasResult = "0";//无搜索结果
                }
                DataStatisticsHelper.recordOpEventWithBuilder("FT08002",
                        EventExtraBuilder.create()
                                .setExtra("d_searchwords", event.getSearchKey())
                                .setExtra("d_stype", type)
                                .setExtra("d_sresult", hasResult));

                UserActionManager.getInstance().recordSearchAction(event.getSearchKey(), type,
                        hasResult, null);
            }

            // An empty filtered page ends paging. The tip appears only when earlier items are
            // still shown, and showResults still runs with null so the list completes its update.
            if (CollectionUtils.isEmpty(filterResult))
            {
                hasMore = false;
                if (!listPresenter.isContentEmpty())
                {
                    showTip("没有更多了呢");
                }
                showResults(null, hasMore, event.isFirstSearch(), event.hasSearchResult(), searchKey);
            }
            else
            {
                // Otherwise paging follows the event's own hasMore.
                showResults(filterResult, event.hasMore(), event.isFirstSearch(), event.hasSearchResult(), searchKey);
            }

        }

    }

    private void showLoading(boolean isLoading)
    {
        if (view == null)
        {
            return;
        }

        if (isLoading)
        {
            view.showLoadingHint("正在加载...");
        }
        else
        {
            view.hideLoadingHint();
        }
    }

    private void showEmptyResult(String tip, boolean needReload)
    {
        // When listPresenter.isContentEmpty() is true the tip goes to showKeyword. Otherwise it is shown
        // as a transient tip.
        boolean listEmpty = listPresenter.isContentEmpty();
        SdkLog.debug("TypeSearchPresenter", "showEmptySearchResult()| isListEmpty= " + listEmpty + " tip= " + tip
                + " needReload= " + needReload);

        if (listEmpty)
        {
            // needReload appends a tap-to-retry suffix and is forwarded to showKeyword.
            if (needReload)
            {
                tip = tip + "，点击页面重试";
            }

            if (view != null)
            {
                view.showKeyword(tip, needReload);
            }
        }
        else
        {
            showTip(tip);
        }
    }

    private void showResults(List<CardsInfo> cardsInfoList, boolean hasMore, boolean isReload, boolean hasSearchResult, String searchKey)
    {
        // On a first article page, count totals the listen cards, and at most three of them are
        // moved to the front while the rest are removed. For example, 5 listen cards among 10
        // leave 3 listen plus 5 others, which is 8, with count 5. This matches
        // TypeContentSearchHelper excluding every listen card from its offset.
        int count = 0;
        if (isReload && searchType == SearchContentType.article)
        {
            // 有听说内容，则展示听三首
            if (!CollectionUtils.isEmpty(cardsInfoList))
            {
                List<CardsInfo> listenList = new ArrayList<>();
                Iterator<CardsInfo> iter = cardsInfoList.iterator();
                while (iter.hasNext())
                {
                    CardsInfo info = iter.next();
                    if (info != null && ContentType.listen == info.getCardsType())
                    {
                        if (count < 3)
                        {
                            listenList.add(info);
                        }
                        ++count;
                        iter.remove();
                    }
                }

                if(!CollectionUtils.isEmpty(listenList)) {
                    cardsInfoList.addAll(0, listenList);
                }
            }

            // Header state is set only when the list presenter is a SearchSectionPresenter;
            // setResultCount receives the full listen count, not the three shown.
            if (listPresenter instanceof SearchSectionPresenter)
            {
                ((SearchSectionPresenter) listPresenter).setResultCount(count);
                ((SearchSectionPresenter) listPresenter).setSearchWord(searchKey);
                ((SearchSectionPresenter) listPresenter).setShowHeader(hasSearchResult);
                if (view != null)
                {
                    // 是否可以展示无结果页面
                    if (CollectionUtils.isEmpty(cardsInfoList) || cardsInfoList.size() == 0) {
                        // 没有结果，展示head
                        view.setPageState(View.VISIBLE);
                        view.setTabIndex(View.GONE);
                    } else {
                        if (hasSearchResult) {
                            // 有结果，展示列表
                            view.setPageState(View.GONE);
                            view.setTabIndex(View.GONE);
                        } else {
                            view.setPageState(View.VISIBLE);
                            view.setTabIndex(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // The recommend URL row is switched on exactly when this is the last page.
        listPresenter.setShowRecommendUrl(!hasMore);
        listPresenter.appendContent(cardsInfoList, isReload);

        // Stored after appending, so PullUpListener sees the new page's flag. Scrolling to the top
        // on a reload and stopping the pull-up state are posted to run after the current
        // main-thread work.
        this.hasMore = hasMore;
        TaskRunner.getMainHandler().post(new ListRefreshRunnable(this, isReload));
    }

    /**
     * Package-visible so PullUpListener can show its tips; does nothing without a view.
     */
    void showTip(String tip)
    {
        if (view != null)
        {
            view.showErrorMessage(tip);
        }
    }

}
