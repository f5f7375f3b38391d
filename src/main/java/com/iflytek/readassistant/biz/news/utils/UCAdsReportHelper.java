/*
 * Decides when ad items in a scrolling list are visible enough to count as an impression. When the
 * list becomes visible and on each scroll callback, recordAdsShow walks the list's current child
 * views. It reports each CommonAdsView that passes the half-height test and is not yet marked,
 * then marks it with setRefreshing(true) so it is skipped afterwards. After a round that reported
 * something, a flag blocks further walks until the first visible position changes.
 */
package com.iflytek.readassistant.biz.news.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.readassistant.biz.ads.util.AdsUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.CommonAdsView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.log.Logging;

/**
 * UC广告上报计算类
 */

public class UCAdsReportHelper {

    private static final String TAG = "UCAdsReportHelper";

    /**
     * The first visible position from the previous scroll callback; it starts at 0.
     */
    private int mLastFirstVisibleItem = 0;
    /**
     * Gate for scroll-driven checks. It is cleared after a round that reports an ad and raised
     * again when the first visible position moves.
     */
    private boolean mCanReportAdsShow = true;
    /*浏览有效度阈值*/
    private static final float SHOW_THRESHOLD = 0.5f;

    /**
     * 在该List可见时触发
     * @param listView
     */
    public void onVisible(AbsListView listView){
        Logging.d(TAG, "onVisible()");
        // This path ignores the gate and always walks the children, though it can still clear the
        // gate.
        recordAdsShow(listView);

    }

    /**
     * 滑动状态变化
     * @param view 滑动View
     * @param scrollState 滑动状态
     */
    public void handleScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state is only logged and plays no part in reporting.
        Logging.d(TAG, "onScrollStateChanged()| scrollState= "+scrollState);
    }

    /**
     * List滚动时候触发
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    public void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount){
        //若果滑动range变化了，则说明有可能上报数据，否则不需要再次上报
        if(firstVisibleItem!=mLastFirstVisibleItem) mCanReportAdsShow = true;
        mLastFirstVisibleItem = firstVisibleItem;

        // With the gate down, scrolling within the same first position skips the walk. For
        // example, after a report while the first visible item is 3, nothing is checked again
        // until it becomes 2 or 4.
        if(mCanReportAdsShow) recordAdsShow(view);
    }


    /**
     * 对list中可见面积达到阈值且未上报过的广告进行浏览上报。
     * @param view 需要查看广告的list view。
     */
    private void recordAdsShow(AbsListView view) {
        Rect listRect = new Rect();
        // Both the list and child rectangles are taken in global coordinates, so shouldStat
        // compares them directly.
        view.getGlobalVisibleRect(listRect);

        boolean hasShowAdsInThisRound = false;

        for(int i = 0; i<view.getChildCount();i++){
            View child = view.getChildAt(i);
            if(child instanceof CommonAdsView) {
                CommonAdsView adsView = (CommonAdsView)child;
                // isRefreshing serves here as the "already reported" mark; marked views are
                // skipped in every later round.
                if(!((CommonAdsView) child).isRefreshing()) {
                    // 计算是否需要对广告上报
                    Rect childRect = new Rect();
                    child.getGlobalVisibleRect(childRect);
                    if(shouldStat(listRect, childRect, child.getHeight())){
                        Logging.d(TAG, "recordAdsShow()| show >= 50%, need stat");
                        hasShowAdsInThisRound = true;
                        CardsInfo adsContent = adsView.getArticle();
                        // An ad view with no article is still marked as reported below, so it will
                        // not be checked again.
                        if(adsContent != null){
                            AdsUtils.reportShow(adsContent.getFirstDripAdInfo());
                        }
                        // 设置广告为已上报状态
                        adsView.setRefreshing(true);
                    }
                }
            }
        }
        // 在这一轮已经成功上报了一次，下一轮 onScroll() 触发时才能将Flag置为true
        if(hasShowAdsInThisRound)   mCanReportAdsShow = false;

    }

    /**
     * 判断广告在指定区域内的浏览面积是否超过阈值设置
     *
     * @param totalRect  总可见区域
     * @param adsRect    广告矩形
     * @param targetSize 广告高度
     * @return 是否上报浏览
     */
    private boolean shouldStat(Rect totalRect, Rect adsRect, int targetSize) {
        // Both child edges are compared after shifting them inward by half the full view height.
        // With a list bottom of 1000 and an ad 200 high, a clipped top of 900 gives 900 + 100 =
        // 1000 >= 1000, so no report. A top of 880 gives 980, which passes the bottom test, and
        // the same test is mirrored against the list top.
        if ((adsRect.top + targetSize * SHOW_THRESHOLD) >= totalRect.bottom || (adsRect.bottom - targetSize
                * SHOW_THRESHOLD) <= totalRect.top) {
            return false;
        }
        return true;
    }


}
