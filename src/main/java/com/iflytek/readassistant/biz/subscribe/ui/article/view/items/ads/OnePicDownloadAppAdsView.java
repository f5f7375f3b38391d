/*
 * Download-app ad item with one picture. It adds an image view to the holder chain and, after the
 * parent refresh, loads the first ad's image URL into it. An empty URL clears the view through the
 * loader and shows the default drawable. Otherwise the loader fetches the URL with that drawable
 * as placeholder and error image. Like its parent, it relies on the base class creating the
 * most-derived holder.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/** 
* 普通的带一张下载应用的广告
*/ 
@Deprecated
public class OnePicDownloadAppAdsView extends DownloadAppAdsView {
    private static final String TAG = "OnePicDownloadAppAdsView";
    public OnePicDownloadAppAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public static class OnePicDownloadAppAdsViewHolder extends DownloadAppAdsViewHolder {
        ShadowImageView picView;
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        return new OnePicDownloadAppAdsViewHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder h) {
        super.bindHolderViews(h);
        OnePicDownloadAppAdsViewHolder holder = (OnePicDownloadAppAdsViewHolder) h;
        holder.picView = (ShadowImageView) findViewById(R.id.imgview_ads_pic);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        OnePicDownloadAppAdsViewHolder holder = (OnePicDownloadAppAdsViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        CardsInfo data = article;
        // Checks the card and ad again because the parent refresh only logs and returns on a
        // missing one, and this method would otherwise carry on.
        if (data == null || data.getFirstDripAdInfo() == null) {
            SdkLog.debug(TAG, "refreshDataInternal() content is null");
            return;
        }
        if (holder.picView != null) {
            String url = TemplateViewUtils.getAdImageUrl(article.getFirstDripAdInfo());
            // With no URL the view is cleared through the loader, given the default drawable, and
            // has its img_tag_id tag reset to null, so a reused row keeps no earlier picture or
            // tag.
            if (StringUtils2.isEmpty(url)) {
                ImageLoader.clear(holder.picView);
                holder.picView.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
                holder.picView.setTag(R.id.img_tag_id, null);
            } else  {
                ImageLoader.with(context)
                        .load(url)
                        .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default)
                        .into(holder.picView);
            }
        }
    }
}
