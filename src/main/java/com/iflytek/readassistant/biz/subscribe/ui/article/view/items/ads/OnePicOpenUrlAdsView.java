/*
 * Open-URL ad item with one picture. It extends the common ad item directly, adds an image view to
 * the holder, and after the common refresh loads the first ad's image URL. An empty URL gives the
 * default drawable, with the loader cleared and img_tag_id reset. A non-empty URL is loaded with
 * the default drawable as placeholder and error image.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/** 
* 普通的直接点击打开URL的广告控件
*/
public class OnePicOpenUrlAdsView extends CommonAdsView {
    private static final String TAG = "OnePicOpenUrlAdsView";
    public OnePicOpenUrlAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public static class OnePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
        ShadowImageView picView;
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        return new OnePicOpenUrlAdsViewHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder h) {
        super.bindHolderViews(h);
        // The cast holds because createViewHolder above returns this holder type and the base
        // bindViews passes that same object here.
        OnePicOpenUrlAdsViewHolder holder = (OnePicOpenUrlAdsViewHolder) h;
        holder.picView = (ShadowImageView) findViewById(R.id.imgview_ads_pic);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        OnePicOpenUrlAdsViewHolder holder = (OnePicOpenUrlAdsViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        // The parent's refresh returns quietly on a missing card or ad, so this method checks
        // again before reading the ad.
        if (article == null || article.getFirstDripAdInfo() == null) {
            SdkLog.debug(TAG, "refreshDataInternal() content is null");
            return;
        }
        // A layout without imgview_ads_pic leaves picView null; then only the common fields are
        // refreshed.
        if (holder.picView != null) {
            String url = TemplateViewUtils.getAdImageUrl(article.getFirstDripAdInfo());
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
