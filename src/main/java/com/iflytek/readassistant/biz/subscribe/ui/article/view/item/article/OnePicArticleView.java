/*
 * Article row with a single picture. It swaps in OnePicViewHolder and binds the extra picture view
 * after the shared views. After the base refresh, it loads the first article's image URL into that
 * view with Glide, using a rectangle default image as placeholder and on error. Callers pass the
 * layout in, so the same logic serves any layout that contains imgview_article_pic.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.BaseItemView;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 文章单张图片视图
 *
 */
public class OnePicArticleView extends CommonArticleView {
    private static final String TAG = "OnePicArticleView";


    public OnePicArticleView(Context context,int layoutId) {
        super(context, layoutId);

    }


    @Override
    protected ViewHolder createViewHolder() {
        return new OnePicViewHolder();
    }

    @Override
    protected void bindHolder(ViewHolder holder) {
        // The shared views are bound first; then the picture view is added to the same holder.
        super.bindHolder(holder);

        OnePicViewHolder viewHolder = (OnePicViewHolder)holder;
        viewHolder.picImageView = (ShadowImageView) findViewById(R.id.imgview_article_pic);
    }

    @Override
    protected void refreshDataInternal() {
        // Text, play state labels and listeners are refreshed by the base class before the picture
        // is loaded.
        super.refreshDataInternal();

        OnePicViewHolder viewHolder = (OnePicViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        //刷新图片信息
        if (null != mContent && null != mContent.getFirstArticle()){
            // The picture view is null-checked because a layout passed to the constructor may lack
            // imgview_article_pic.
            if (null != viewHolder.picImageView){
                String imageUrl = TemplateViewUtils.getImageUrl(mContent.getFirstArticle());
                System.out.println();

                GlideWrapper.with(mContext).load(imageUrl)
                        .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default)
                        .into(viewHolder.picImageView);
            }
        }else {
            Logging.d(TAG, "refreshDataInternal() content is null");
            return ;
        }
    }

    public static class OnePicViewHolder extends CommonArticleViewHolder{
        ShadowImageView picImageView;


    }
}
