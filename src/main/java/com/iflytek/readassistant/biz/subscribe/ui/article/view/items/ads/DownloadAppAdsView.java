/*
 * Adds app-name and download-button views to the common ad item. createViewHolder returns this
 * class's holder, so the base bindViews fills common, parent and own views through the chained
 * bindHolderViews calls. refreshData runs the parent's refresh first, then checks the holder and
 * the ad.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.ys.core.log.SdkLog;

/** 
* 点击跳转下载App的广告
*/ 
@Deprecated
public class DownloadAppAdsView extends CommonAdsView {
    private static final String TAG = "DownloadAppAdsView";
    public DownloadAppAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Extends CommonAdsViewHolder, so the parent's casts in bindHolderViews and refreshCommonData
     * still succeed.
     */
    public static class DownloadAppAdsViewHolder extends CommonAdsViewHolder {
        public TextView appNameView;
        public TextView downloadButton;
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        return new DownloadAppAdsViewHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder h) {
        // Calling super first keeps binding ordered from base to subclass, so subclasses of this
        // view that call super in turn get every inherited field filled.
        super.bindHolderViews(h);
        DownloadAppAdsViewHolder holder = (DownloadAppAdsViewHolder) h;
        holder.appNameView = (TextView) findViewById(R.id.txtview_ads_download_app_name);
        holder.downloadButton = (TextView) findViewById(R.id.btn_ads_download_app);
    }

    @Override
    protected void refreshData() {
        // Runs the common refresh, which also clears the refreshing flag, before the checks below.
        super.refreshData();
        DownloadAppAdsViewHolder holder = (DownloadAppAdsViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        AdEntity adEntity = article.getFirstDripAdInfo();
        if (adEntity == null) {
            SdkLog.debug(TAG, "refreshDataInternal()| ad info is null");
            return;
        }
    }

}
