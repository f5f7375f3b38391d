/*
 * Open-URL ad item with one picture, built directly on the common ad view, so it has no app-name
 * or download fields. After the common refresh it shows the first ad's image, or the default
 * rectangle drawable when the URL is empty. The image is skipped when the holder, content or ad is
 * missing, or when the layout lacks the picture view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ads;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * "跳转网页-图"型广告样式 View 类
 */
public class OnePicOpenUrlAdsView extends CommonAdsView {

    private static final String TAG = "OnePicOpenUrlAdsView";
    
	public static class OnePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
		ShadowImageView picImageView;
	}
    
    public OnePicOpenUrlAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }
    
    @Override
    protected ViewHolder createViewHolder() {
        return new OnePicOpenUrlAdsViewHolder();
    }
    
    @Override
    protected void bindHolder(ViewHolder holder) {
    	// Parent binding runs first, so the common fields are filled before the picture view is
    	// added.
    	super.bindHolder(holder);
    	OnePicOpenUrlAdsViewHolder picAdsViewHolder = (OnePicOpenUrlAdsViewHolder)holder;
    	picAdsViewHolder.picImageView = (ShadowImageView)this.findViewById(R.id.imgview_ads_pic);
    }
    
    
    @Override
    protected void refreshDataInternal() {
    	super.refreshDataInternal();

    	OnePicOpenUrlAdsViewHolder holder = (OnePicOpenUrlAdsViewHolder) this.getTag();
        if (holder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }

        if (mContent == null || mContent.getFirstAd() == null) {
            Logging.d(TAG, "refreshDataInternal() content is null");
            return;
        }

        if (holder.picImageView != null) {
        	String picUrl = TemplateViewUtils.getImageUrl(mContent.getFirstAd());
	    	// Empty URL: cancel any pending load on the reused view, show the default drawable and
	    	// reset the img_tag_id tag, so no earlier ad's image remains.
	    	if (StringUtils.isEmpty(picUrl)) {
	    		GlideWrapper.clear(holder.picImageView);
	    		holder.picImageView.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
	    		holder.picImageView.setTag(R.id.img_tag_id, null);
	    	} else {
        		// Placeholder and error share the default drawable, so the view shows it while
        		// loading and if the load fails.
        		GlideWrapper.with(mContext).load(picUrl)
                .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                .error(R.drawable.ra_btn_fg_rectangle_default).into(holder.picImageView);
	    	}
        }
    }


}
