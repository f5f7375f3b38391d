/*
 * Single-picture article row whose play button sits over the picture. It fixes the layout and
 * overrides only the play-state visuals, so the button uses on-picture play and pause icons
 * instead of the list icons.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 侧边图片带覆盖式播放按钮的文章类型
 *
 */
public class OnePicRightPlayOverlayView extends OnePicArticleView {
    private static final String TAG = "OnePicRightPlayOverlayView";

    public OnePicRightPlayOverlayView(Context context) {
        super(context, R.layout.ra_view_template_one_pic_right_article_playoverlay);
    }

    /**
     * Keeps the base title colour rules: the main colour for states 1 and 2, and for other states
     * the supplement colour when the row is the current list item, else the title colour. Only the
     * icon differs: state 1 shows the on-picture pause drawable and every other state the
     * on-picture play drawable, matching the pause label that is set only for state 1.
     */
    @Override
    protected void showTitleColorAndPlayState(CommonArticleViewHolder viewHolder, int playState, boolean isCurrentPlayInList) {
        TextView titleTextView = viewHolder.mTitleTextView;
        ImageView playBtn = viewHolder.mPlayBtn;

        int titleColor = R.color.ra_color_main;
        int playBtnDrawableId = R.drawable.ra_btn_nor_play_on_pic;
        switch(playState){
            case 1:
                // 正在播放
                titleColor = R.color.ra_color_main;
                playBtnDrawableId = R.drawable.ra_btn_nor_pause_on_pic;
                break;
            case 2:
                // 在播放中暂停
                titleColor = R.color.ra_color_main;
                playBtnDrawableId = R.drawable.ra_btn_nor_play_on_pic;
                break;
            default:
                //非正在播放状态
                playBtnDrawableId = R.drawable.ra_btn_nor_play_on_pic;
                if (isCurrentPlayInList){
                    titleColor = R.color.ra_color_content_supplement;
                }else {
                    titleColor = R.color.ra_color_title;
                }
                break;
        }

        viewHolder.mPlayBtn.setContentDescription(playState == 1 ?
                                                "暂停播放"
                                                :"立即播放");

        SkinManager.with(titleTextView).addViewAttrs("textColor", titleColor).applySkin(false);
        SkinManager.with(playBtn).addViewAttrs("src", playBtnDrawableId).applySkin(false);
    }


}
