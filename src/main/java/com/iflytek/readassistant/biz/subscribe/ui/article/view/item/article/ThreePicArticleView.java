/*
 * Article row showing three pictures: left, middle and right. It adds a holder with a three-slot
 * image array bound to three ids. After the base refresh, it loads entry i of the first article's
 * middle image list into slot i with Glide, using a rectangle default image as placeholder and on
 * error.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.BaseItemView;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 三张图片列表展示视图
 *
 */
public class ThreePicArticleView extends CommonArticleView {
    private static final String TAG = "ThreePicArticleView";


    public ThreePicArticleView(Context context) {
        super(context, R.layout.ra_view_template_three_pic_article);
    }


    @Override
    protected ViewHolder createViewHolder() {
        return new ThreePicViewHolder();
    }

    @Override
    protected void bindHolder(ViewHolder holder) {
        super.bindHolder(holder);

        ThreePicViewHolder viewHolder = (ThreePicViewHolder)holder;
        viewHolder.picImageView[0] = (ShadowImageView) findViewById(R.id.imgview_article_pic_left);
        viewHolder.picImageView[1] = (ShadowImageView) findViewById(R.id.imgview_article_pic_middle);
        viewHolder.picImageView[2] = (ShadowImageView) findViewById(R.id.imgview_article_pic_right);
    }

    @Override
    protected void refreshDataInternal() {
        // The base refresh runs first, so text and listeners are set before any picture is
        // requested.
        super.refreshDataInternal();
        ThreePicViewHolder viewHolder = (ThreePicViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "refreshDataInternal() while holder is null");
            return;
        }

        //刷新图片信息
        if (null != viewHolder.picImageView) {
            for (int i = 0; i < viewHolder.picImageView.length; i++) {
                String imageUrl = null;

                // Missing content or article, a null list, or fewer than three entries leave
                // imageUrl null for that slot, because the exception is swallowed. Glide is still
                // called for every slot, so a list with one image fills the left slot and replaces
                // the other two slots' earlier requests.
                if (null != mContent && null != mContent.getFirstArticle()) {
                    List<ImageData> imageDataList = mContent.getFirstArticle().getMiddleImageDataList();
                    try{
                        imageUrl = imageDataList.get(i).getImageUrl();
                    }catch (Exception e){
                        //没有对应图片时imageUrl保持为null
                    }
                }
                //glide加载 如果imageUrl这个url为null，会加载R.drawable.ra_btn_fg_rectangle_default
                GlideWrapper.with(mContext).load(imageUrl)
                        .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default)
                        .into(viewHolder.picImageView[i]);
            }
        }else {
            Logging.d(TAG, "refreshDataInternal() picImageView is null");
            return ;
        }
    }

    public static class ThreePicViewHolder extends CommonArticleViewHolder{
        /**
         * Fixed at three to match the three ids bound in bindHolder; the refresh loop runs over
         * its length.
         */
        ShadowImageView[] picImageView = new ShadowImageView[3];
    }

}
