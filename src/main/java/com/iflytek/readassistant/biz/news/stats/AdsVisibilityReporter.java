/*
 * Reports an ad impression once a CommonAdsView row in a list is at least half on screen.
 * onVisible and onScroll both lead to recordAdsShow, which scans the attached children and reports
 * each ad view that is not yet marked. setRefreshing(true) marks a reported view so that it is not
 * reported again. After a scan reports any ad, the needStat flag stops further scans on scroll
 * callbacks until the first visible position changes.
 */
package com.iflytek.readassistant.biz.news.stats;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.readassistant.biz.ads.util.AdsUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.CommonAdsView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 *各个广告自曝光上报
 */
public class AdsVisibilityReporter {

    private static final String TAG = "UCAdsReportHelper";
    private static final float VISIBLE_RATIO = 0.5f;
    private boolean needStat = true;
    private int lastFirstVisibleItem = 0;

    public void onVisible(AbsListView listView) {
        SdkLog.debug(TAG, "onVisible()");
        this.recordAdsShow(listView);
    }

    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        SdkLog.debug(TAG, "onScrollStateChanged()| scrollState= "+scrollState);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a change of first visible position turns scanning back on, so scrolling within the
        // same top row after a report does no work.
        if (firstVisibleItem != this.lastFirstVisibleItem) {
            this.needStat = true;
        }

        this.lastFirstVisibleItem = firstVisibleItem;
        if (this.needStat) {
            this.recordAdsShow(view);
        }
    }

    private void recordAdsShow(AbsListView listView) {
        boolean needResetScrollFlag = false;
        Rect listViewRect = new Rect();
        listView.getGlobalVisibleRect(listViewRect);

        // Only the children currently attached to the list are walked, so ad rows outside the
        // laid-out range are not checked.
        for(int i = 0; i < listView.getChildCount(); ++i) {
            View childAt = listView.getChildAt(i);
            if (childAt instanceof CommonAdsView) {
                CommonAdsView adsView = (CommonAdsView)childAt;
                if (!adsView.isRefreshing()) {
                    Rect childRect = new Rect();
                    childAt.getGlobalVisibleRect(childRect);
                    if (isVisibleEnough(listViewRect, childRect, childAt.getHeight())) {
                        SdkLog.debug(TAG, "recordAdsShow()| show >= 50%, need stat");
                        CardsInfo articleInfo = adsView.getArticle();
                        if(articleInfo != null) {
                            AdsUtils.reportShow(articleInfo.getFirstDripAdInfo());
                        }
                        adsView.setRefreshing(true);
                        needResetScrollFlag = true;
                    }
                }
            }
        }

        if (needResetScrollFlag) {
            this.needStat = false;
        }

    }

    private boolean isVisibleEnough(Rect listRect, Rect childRect, int height) {
        // Half the child's height must fit inside the list bounds, measured from each end. With
        // height 200 and a list top of 0 and bottom of 1000, a child rect with top 850 and bottom
        // 1050 gives 950 < 1000 and 950 > 0, so it counts. A top of 950 gives 1050, which fails.
        float halfVisibleHeight = (float)height * VISIBLE_RATIO;
        return  childRect.top + halfVisibleHeight < (float)listRect.bottom
                && childRect.bottom - halfVisibleHeight > (float)listRect.top;
    }
}
