/*
 * Shows an article row with three pictures. The holder keeps a fixed array of three
 * ShadowImageView slots bound to the left, middle and right views. After the common refresh,
 * refreshData fills each slot from the first article's middle image list. Slots without an image,
 * or all slots when no article is bound, are loaded with a null URL and the rectangular default
 * drawables.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 三图文章布局
 */

public class ThreePicArticleView extends CommonArticleView {
    private static final String TAG = "ThreePicArticleView";


    public ThreePicArticleView(Context context) {
        super(context, R.layout.ra_view_template_three_pic_article);
    }

    /**
     * 内部类：三图布局Holder
     */
    public static class ThreePicArticleHolder extends CommonArticleHolder{
        /**
         * Fixed at three entries; slot i shows entry i of the middle image list.
         */
        ShadowImageView[] picViews = new ShadowImageView[3];
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        // This must stay a ThreePicArticleHolder because bindHolderViews and refreshData cast to
        // it.
        return new ThreePicArticleHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder holder) {
        super.bindHolderViews(holder);
        ThreePicArticleHolder articleHolder = (ThreePicArticleHolder) holder;
        // 为ShadowImageView绑定view
        articleHolder.picViews[0] = (ShadowImageView) findViewById(R.id.imgview_article_pic_left);
        articleHolder.picViews[1] = (ShadowImageView) findViewById(R.id.imgview_article_pic_middle);
        articleHolder.picViews[2] = (ShadowImageView) findViewById(R.id.imgview_article_pic_right);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        ThreePicArticleHolder holder = (ThreePicArticleHolder) getTag();
        if(holder == null){
            SdkLog.debug(TAG, "refreshDataInternal() while " +
                    "holder is null");
            return;
        }
        if(holder.picViews == null){
            SdkLog.debug(TAG, "refreshDataInternal() picImageView is null");
            return;
        }
        // Each slot is loaded again on every refresh, even without content, so each of the three
        // slots is always rebound.
        for(int i = 0; i<holder.picViews.length; i++){
            String url = null;
            // Without content or a first article, url stays null and the slot gets only the
            // default drawables.
            if(article==null||article.getFirstArticle()==null){
                ImageLoader.with(context).load( url)
                        .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default)
                        .into(holder.picViews[i]);
                continue;
            }
            List<ImageData> imageUrls = article.getFirstArticle().getMiddleImageDataList();
            // A null list, or one shorter than three, makes get throw; the catch leaves url null.
            // With two images, for example, the left and middle slots are filled and the right
            // slot is loaded with null.
            try {
                url = imageUrls.get(i).getImageUrl();
            } catch(Exception e){

            }
            ImageLoader.with(context).load( url)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picViews[i]);
        }
    }
}
