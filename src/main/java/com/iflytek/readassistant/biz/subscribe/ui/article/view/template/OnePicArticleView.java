/*
 * Extends the common article row with one picture. The holder gains a ShadowImageView,
 * bindHolderViews binds it after the common views, and refreshData loads the first article image
 * into it after the common refresh. The caller chooses the layout, and the picture view is
 * null-checked before loading, so a layout without that id still refreshes its text parts.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 单图片文章布局
 */

public class OnePicArticleView extends CommonArticleView {
    private static final String TAG = "OnePicArticleView";

    /**
     *  单图片文章布局
     * @param context 应用上下文
     * @param viewResId 单图片布局资源文件
     */
    public OnePicArticleView(Context context, int viewResId) {
        super(context, viewResId);
    }

    /**
     * 内部类，保存单图片文章布局对象
     */
    public static class OnePicArticleHolder extends CommonArticleHolder{
        ShadowImageView picView;
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        // bindHolderViews and refreshData cast to OnePicArticleHolder, so this must keep returning
        // that type.
        return new OnePicArticleHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder holder) {
        super.bindHolderViews(holder);
        // 文章图片控件映射
        ((OnePicArticleHolder) holder).picView = (ShadowImageView) findViewById(R.id.imgview_article_pic);
    }

    @Override
    protected void refreshData() {
        // The common refresh runs first, and the picture is loaded only after the holder and the
        // first article are confirmed.
        super.refreshData();
        OnePicArticleHolder holder = (OnePicArticleHolder) getTag();
        if(holder == null){
            SdkLog.debug(TAG, "refreshDataInternal() while " +
                    "holder is null");
            return;
        }
        if(article==null||article.getFirstArticle()==null){
            SdkLog.debug(TAG, "refreshDataInternal() content is null");
            return;
        }
        // 刷新图片视图
        if(holder.picView != null){
            // Loads the first image URL of the first article, with the rectangular default
            // drawable as placeholder and on error.
            String url = TemplateViewUtils.getFirstImageUrl(article.getFirstArticle());
            System.out.println();
            ImageLoader.with(context).load( url)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picView);
        }
    }
}
