/*
 * Open-URL ad item with three pictures and a fixed layout. Its holder has three image slots bound
 * to the left, middle and right views. After the common refresh, each slot takes one URL by
 * position from the first ad's material list. Each slot is then loaded with a default drawable as
 * placeholder and error image.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/** 
* 三张图 点击打开URL
*/ 
public class ThreePicOpenUrlAdsView extends CommonAdsView {
    private static final String TAG = "ThreePicOpenUrlAdsView";
    public ThreePicOpenUrlAdsView(Context context) {
        super(context, R.layout.ra_view_template_three_pic_ads_open_url);
    }

    public static class ThreePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
        /**
         * Fixed at three slots; the refresh loop runs over this array's length, so slot count and
         * list indexing follow this size.
         */
        ShadowImageView[] picViews = new ShadowImageView[3];
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        return new ThreePicOpenUrlAdsViewHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder h) {
        super.bindHolderViews(h);
        ThreePicOpenUrlAdsViewHolder holder = (ThreePicOpenUrlAdsViewHolder) h;
        holder.picViews[0] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_left);
        holder.picViews[1] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_middle);
        holder.picViews[2] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_right);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        ThreePicOpenUrlAdsViewHolder holder = (ThreePicOpenUrlAdsViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshDataInternal() while holder is null");
            return;
        }

        if (holder.picViews == null) {
            SdkLog.debug(TAG, "refreshDataInternal() picImageView is null");
            return;
        }

        String picUrl;
        for (int i = 0; i < holder.picViews.length; i++) {
            // Reset on each pass so a slot whose lookup fails does not reuse the previous slot's
            // URL.
            picUrl = null;
            if (article != null && article.getFirstDripAdInfo() != null) {
                try {
                    List<String> list = article.getFirstDripAdInfo().getMatContentList();
                    if (!CollectionUtils.isEmpty(list)) {
                        // Slots past the list's end reuse the first URL; for example, with two
                        // URLs the slots get items 0, 1 and 0.
                        picUrl = i <=  list.size() - 1 ? list.get(i) : list.get(0);
                    }

                } catch (Exception e) {
                    // 获取失败时使用默认图
                }
            }

            // Runs for every slot even when picUrl stays null, which happens with no card, no ad,
            // an empty list or a thrown exception.
            ImageLoader.with(context)
                    .load(picUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picViews[i]);

        }
    }
}
