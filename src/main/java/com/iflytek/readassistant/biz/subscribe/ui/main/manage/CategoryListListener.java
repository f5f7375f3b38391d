/*
 * Handles the result of the presenter's category-list request. On success it puts three built-in
 * categories in front of the server list, fills the left list and the presenter's per-category
 * state map, then shows the initial category on the right. On error it asks the page listener for
 * an error tip. It reads and writes the presenter's package-visible fields directly, so
 * setLeftListView and setPageChangeListener must have run before the result arrives.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class CategoryListListener implements ResultCallback2<List<SubCategoryInfo>> {
    private final SubscribeManagePresenter host;

    CategoryListListener(SubscribeManagePresenter subscribeManagePresenter) {
        host = subscribeManagePresenter;
    }

    @Override
    public void onResult(List<SubCategoryInfo> categoryInfoList, long requestId) {
        SdkLog.debug("SubscribeManagePresenter", "mGetSubCategoryListResultListener onSuccess() | categoryInfoList" +
                categoryInfoList);

        // Without a page listener the result is dropped and the state map stays empty, so later
        // right-list refreshes stop early.
        if (host.pageChangeListener == null) {
            SdkLog.debug("SubscribeManagePresenter", "onSuccess() | PageChangeListener is null");
            return;
        }

        // An empty or null list gets a tip without retry and builds neither an adapter nor any
        // category state.
        if (categoryInfoList == null || categoryInfoList.isEmpty()) {
            // 显示不可重试的错误页面
            host.pageChangeListener.showErrorTip(false, "无自媒体分类");
            return;
        }

        // Without a left list the whole success path is skipped, including the state map, so no
        // category ever loads.
        if (host.leftListView != null) {
            // 将最新以及热门分类插入到分类List中
            SubCategoryInfo newCategory = new SubCategoryInfo();
            newCategory.setCategoryId("-3");
            newCategory.setName("最新");
            // Each insert goes to index 0, so the final order is "-1", "-2", "-3", then the server
            // entries; for example, 5 server entries become 8.
            categoryInfoList.add(0, newCategory);

            SubCategoryInfo hotCategory = new SubCategoryInfo();
            hotCategory.setCategoryId("-2");
            hotCategory.setName("热门");
            categoryInfoList.add(0, hotCategory);

            // 将本地已订阅分类插入到分类目录最上方
            SubCategoryInfo userCategory = new SubCategoryInfo();
            userCategory.setCategoryId("-1");
            userCategory.setName("已订阅");
            categoryInfoList.add(0, userCategory);

            host.categoryAdapter = new CategoryAdapter();
            host.categoryAdapter.setCategories(categoryInfoList);
            host.leftListView.setAdapter(host.categoryAdapter);

            host.pageChangeListener.onLeftListReady();

            // 初始化订阅分类对象
            for (int i = 0; i < categoryInfoList.size(); i++) {
                // Each non-null category gets an empty state that is not requesting and has
                // hasMore true, so its first selection sends a request; a repeated id overwrites
                // the earlier state.
                if(categoryInfoList.get(i) != null){
                    SubscribeCategoryInfo subscribeCategoryInfo = new SubscribeCategoryInfo();
                    subscribeCategoryInfo.setCategoryId(categoryInfoList.get(i).getCategoryId());
                    subscribeCategoryInfo.setSubscribeInfoList(null);
                    subscribeCategoryInfo.setRequesting(false);
                    subscribeCategoryInfo.setHasMore(true);

                    host.subscribeCategoryMap.put(categoryInfoList.get(i).getCategoryId(), subscribeCategoryInfo);
                }
            }

            // 初始化推荐分类
            SubscribeCategoryInfo subscribeCategoryInfo = new SubscribeCategoryInfo();
            subscribeCategoryInfo.setCategoryId("category_id_recommend_sub");
            subscribeCategoryInfo.setSubscribeInfoList(null);
            subscribeCategoryInfo.setRequesting(false);
            subscribeCategoryInfo.setHasMore(true);
            host.subscribeCategoryMap.put("category_id_recommend_sub", subscribeCategoryInfo);

            // Falls back to position 0, the user category, when initialCategoryId is not in the
            // list; the default "-2" is found at position 1.
            int initialPosition = 0;
            for (int i = 0; i < categoryInfoList.size(); i++) {
                SubCategoryInfo categoryInfo = categoryInfoList.get(i);
                if(!TextUtils.isEmpty(host.initialCategoryId) && host.initialCategoryId.equals(categoryInfo.getCategoryId())){
                    initialPosition = i;
                    break;
                }
            }

            // 加载初始分类
            if (categoryInfoList.size() >= 0) {
                // With 8 categories plus the recommend entry the map holds 9 states, so these
                // positions pass refreshRightListView's range check; the statistics event then
                // records the shown category's name.
                host.refreshRightListView(categoryInfoList.get(initialPosition).getCategoryId(),
                        initialPosition);
                DataStatisticsHelper.recordHtEventWithParams("FT24010",
                        EventExtraBuilder.create().setExtra("d_name",
                                categoryInfoList.get(initialPosition).getName()).getExtraMap());
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        SdkLog.debug("SubscribeManagePresenter", "mGetSubCategoryListResultListener onError() | errorCode = " +
                errorCode + ", requestId = " + requestId);

        if (host.pageChangeListener != null) {
            // 默认显示可重试错误页面
            boolean needRetry = true;
            String hint = "获取数据失败，请稍后重试";
            // Only this code gives a tip without retry and its own hint; any other code gets a
            // retry tip.
            if("999998".equals(errorCode)){
                needRetry = false;
                hint = "数据升级中，敬请期待";
            }

            host.pageChangeListener.showErrorTip(needRetry, hint);
        }
    }

    @Override
    public void onCancel(long requestId) {

    }
}
