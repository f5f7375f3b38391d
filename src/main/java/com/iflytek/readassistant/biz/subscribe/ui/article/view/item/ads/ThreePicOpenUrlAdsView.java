/*
 * Open-URL ad item with three pictures that always inflates its own fixed layout. After the common
 * refresh it fills the left, middle and right image views in order from the first ad's material
 * content list. Slots the list does not reach reuse the list's first entry. When the content, ad
 * or list is missing, or reading the list throws, the slot's URL stays null and the load still
 * runs with null.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ads;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * "跳转网页-三图"型广告样式 View 类
 */
public class ThreePicOpenUrlAdsView extends CommonAdsView {

    private static final String TAG = "ThreePicOpenUrlAdsView";
    
	public static class ThreePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
		/**
		 * Slots 0, 1 and 2 are the left, middle and right views, matching the list indices read in
		 * refreshDataInternal.
		 */
		ShadowImageView[] picImageView = new ShadowImageView[3];
	}
    
    public ThreePicOpenUrlAdsView(Context context) {
        super(context, R.layout.ra_view_template_three_pic_ads_open_url);
    }
    
    @Override
    protected ViewHolder createViewHolder() {
        return new ThreePicOpenUrlAdsViewHolder();
    }
    
    @Override
    protected void bindHolder(ViewHolder holder) {
    	super.bindHolder(holder);

    	ThreePicOpenUrlAdsViewHolder threePicAdsViewHolder = (ThreePicOpenUrlAdsViewHolder)holder;
    	threePicAdsViewHolder.picImageView[0] = (ShadowImageView)this.findViewById(R.id.imgview_ads_pic_left);
    	threePicAdsViewHolder.picImageView[1] = (ShadowImageView)this.findViewById(R.id.imgview_ads_pic_middle);
    	threePicAdsViewHolder.picImageView[2] = (ShadowImageView)this.findViewById(R.id.imgview_ads_pic_right);
    }
    
    
    @Override
    protected void refreshDataInternal() {
    	super.refreshDataInternal();

    	ThreePicOpenUrlAdsViewHolder holder = (ThreePicOpenUrlAdsViewHolder) this.getTag();
        if (holder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        if (holder.picImageView == null) {
        	Logging.d(TAG, "refreshDataInternal() picImageView is null");
            return;
        }
        String picUrl = null;
        for (int i = 0; i < holder.picImageView.length; ++ i) {
            // Reset on every pass so a slot never inherits the previous slot's URL.
            picUrl = null;

        	if (mContent != null && mContent.getFirstAd() != null) {
        		try {
	        		List<String> matContentArray = mContent.getFirstAd().getMatContent();
	        		if (!ArrayUtils.isEmpty(matContentArray)) {
	        			// For a two-entry list, slots 0 and 1 take their own entries and slot 2
	        			// falls back to entry 0.
	        			picUrl= ( i <=  matContentArray.size() - 1) ? matContentArray.get(i) : matContentArray.get(0);
	        		}
        		} catch ( Exception  e) {
        			// matContent规则不正确的话解析异常，此处屏蔽掉，后面加载图片做兼容处理
        		}
        	}
            
        	// Every slot gets a load, even with a null URL, with the default drawable as both
        	// placeholder and error image.
        	GlideWrapper.with(mContext).load(picUrl)
            .placeholder(R.drawable.ra_btn_fg_rectangle_default)
            .error(R.drawable.ra_btn_fg_rectangle_default).into(holder.picImageView[i]);
        }
    }


}
