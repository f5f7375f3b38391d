/*
 * Ad item variant whose holder also carries an app-name text and a download button, both bound by
 * id on top of the common holder views. Its refresh runs the common refresh first, then checks
 * that the holder and the first ad exist, logging and returning when either is missing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ads;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.DripAdInfo;
import com.iflytek.ys.core.util.log.Logging;

/**
 * “查看详情”广告样式View类
 * 
 * 子类重写 {@link #refreshDataInternal()} 方法填充数据
 */
@Deprecated
public class DownloadAppAdsView extends CommonAdsView {

    private static final String TAG = "DownloadAppAdsView";

    public static class DownloadAppAdsViewHolder extends CommonAdsViewHolder {
    	public TextView mTxtViewAppName;
        public TextView mBtnDownload;

    }

    public DownloadAppAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new DownloadAppAdsViewHolder();
    }

    @Override
    protected void bindHolder(ViewHolder holder) {
        // The parent binding runs first, so the title, close button and hint are set before the
        // extra fields are added.
        super.bindHolder(holder);
        DownloadAppAdsViewHolder downloadAppAdsViewHolder = (DownloadAppAdsViewHolder)holder;

        downloadAppAdsViewHolder.mTxtViewAppName = (TextView)this.findViewById(R.id.txtview_ads_download_app_name);
        downloadAppAdsViewHolder.mBtnDownload = (TextView)this.findViewById(R.id.btn_ads_download_app);
    }


    @Override
    protected void refreshDataInternal() {
        super.refreshDataInternal();

        // The holder is read from the view's tag and cast to this class's holder type, which holds
        // only while createViewHolder returns that type or a subtype.
        DownloadAppAdsViewHolder holder = (DownloadAppAdsViewHolder) this.getTag();
        if (holder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }

        DripAdInfo adInfo = mContent == null ? null : mContent.getFirstAd();
        if (adInfo == null) {
            Logging.d(TAG, "refreshDataInternal()| ad info is null");
            return;
        }


    }
}
