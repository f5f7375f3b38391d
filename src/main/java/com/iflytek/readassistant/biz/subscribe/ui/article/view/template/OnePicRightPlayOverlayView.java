/*
 * A variant of the one-picture row with the play control drawn over the picture. It inflates its
 * own layout and changes only the play button icons, so title colouring and content descriptions
 * match CommonArticleView.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 蒙层版单图称文章布局，按钮状态变更
 */

public class OnePicRightPlayOverlayView extends OnePicArticleView {
    private static final String TAG = "OnePicRightPlayOverlayView";

    /**
     * 蒙层版单图片布局
     * @param context 应用上下文
     */
    public OnePicRightPlayOverlayView(Context context) {
        super(context, R.layout.ra_view_template_one_pic_right_article_playoverlay);
    }

    @Override
    protected void updatePlayButton(CommonArticleHolder holder, int playState, boolean isInList) {
        TextView titleView = holder.titleView;
        ImageView playButton = holder.playButton;
        int colorId = R.color.ra_color_main;
        // Starts from the play-on-picture icon, which state 2 and the default branch keep, while
        // state 1 shows the pause-on-picture icon. The title colour stays main for states 1 and 2;
        // otherwise it depends on isInList.
        int srcId = R.drawable.ra_btn_nor_play_on_pic;
        //按钮状态
        switch (playState){
            case 1:
                // 播放中	暂停符
                srcId = R.drawable.ra_btn_nor_pause_on_pic;
                break;
            case 2:
                // 暂停中	主色标题、播放符
                break;
            default:
                // 其余状态	标题字色取决于是否在列表中
                colorId = isInList? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }
        holder.playButton.setContentDescription(playState == 1 ? "暂停播放" : "立即播放");
        SkinManagerFactory.createSkinAttrBuilder(titleView).addAttr("textColor", colorId).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(playButton).addAttr("src", srcId).apply(false);
    }
}
