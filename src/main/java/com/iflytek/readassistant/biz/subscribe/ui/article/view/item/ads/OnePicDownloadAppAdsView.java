/*
 * Download-style ad item with one picture, adding a single image view to the download holder.
 * After the inherited refresh it loads the first ad's image URL into that view, or shows the
 * default rectangle drawable when the URL is empty. The image step is skipped when the holder,
 * content or ad is missing, or when the layout has no picture view.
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
 * “下载-图”型广告样式 View 类
 */
@Deprecated
public class OnePicDownloadAppAdsView extends DownloadAppAdsView {

    private static final String TAG = "OnePicDownloadAppAdsView";
    
	public static class OnePicDownloadAppAdsViewHolder extends DownloadAppAdsViewHolder {
		ShadowImageView picImageView;
	}
    
    public OnePicDownloadAppAdsView(Context context, int layoutId) {
        super(context, layoutId);
    }
    
    @Override
    protected ViewHolder createViewHolder() {
        return new OnePicDownloadAppAdsViewHolder();
    }
    
    @Override
    protected void bindHolder(ViewHolder holder) {
    	// Parent binding runs first, so every inherited holder field is filled before the picture
    	// view.
    	super.bindHolder(holder);
    	OnePicDownloadAppAdsViewHolder picAdsViewHolder = (OnePicDownloadAppAdsViewHolder)holder;
    	picAdsViewHolder.picImageView = (ShadowImageView)this.findViewById(R.id.imgview_ads_pic);
    }
    
    
    @Override
    protected void refreshDataInternal() {
    	super.refreshDataInternal();

    	OnePicDownloadAppAdsViewHolder holder = (OnePicDownloadAppAdsViewHolder) this.getTag();
        if (holder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }

        if (mContent == null || mContent.getFirstAd() == null) {
            Logging.d(TAG, "refreshDataInternal() content is null");
            return;
        }

        // imgview_ads_pic may be absent from the layout; findViewById then gave null and no image
        // is set.
        if (holder.picImageView != null) {
        	String picUrl = TemplateViewUtils.getImageUrl(mContent.getFirstAd());
	    	if (StringUtils.isEmpty(picUrl)) {
	    		// Clearing cancels any load still pending on a reused view, so it cannot later
	    		// overwrite the default drawable set next.
	    		GlideWrapper.clear(holder.picImageView);
	    		holder.picImageView.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
	    		holder.picImageView.setTag(R.id.img_tag_id, null);
	    	} else {
        		GlideWrapper.with(mContext).load(picUrl)
                .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                .error(R.drawable.ra_btn_fg_rectangle_default).into(holder.picImageView);
	    	}
        }
    }


}
