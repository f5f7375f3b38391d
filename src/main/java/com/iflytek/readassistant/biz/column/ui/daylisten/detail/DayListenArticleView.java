/*
 * Row view for one article in the day-listen list. bindArticle fills in the title, source,
 * formatted duration and cover image. showPlayState restyles the row for playing, paused or idle,
 * then refreshes the "已播" progress text from the score that MetaDataUpdateHelper keeps for the
 * article. Taps on the whole row and on the play area share one DayListenItemClickListener, which
 * is given this view. The article is stored only by bindArticle, so showPlayState and
 * updateProgress do nothing until a non-null article has been bound.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.math.BigDecimal;

/**
 * 精选内容文章列表中的条目视图
 */
public class DayListenArticleView extends LinearLayout {

    private static final String TAG = "DayListenArticleView";

    /** 根布局 */
    private LinearLayout itemRoot;

    /** 播放部分布局 */
    private FrameLayout playPart;

    /** 背景图 */
    private ImageView picView;

    /** 播放图标 */
    private ImageView playIcon;

    /** 标题 */
    private TextView titleView;

    /** 时长文字 */
    private TextView timeView;

    /** 时长图标 */
    private ImageView timeIcon;

    /** 来源名 */
    private TextView sourceView;

    /** 播放进度 */
    private TextView progressView;

    ArticleActionListener listener;

    ArticleInfo article;

    /**
     * Built during field initialization, before the constructor body runs initView, so it is ready
     * when initView attaches it to both itemRoot and playPart.
     */
    private View.OnClickListener clickListener = new DayListenItemClickListener(this);

    public DayListenArticleView(Context context){
        this(context, null,0);
    }

    public DayListenArticleView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public DayListenArticleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article,this);

        itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);

        playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);

        picView = (ImageView) findViewById(R.id.day_listen_article_item_pic);

        playIcon = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);

        titleView = (TextView) findViewById(R.id.day_listen_article_item_title_textview);

        timeView = (TextView) findViewById(R.id.day_listen_article_item_time_textview);

        timeIcon = (ImageView) findViewById(R.id.day_listen_article_item_time_imageview);

        sourceView = (TextView) findViewById(R.id.day_listen_article_item_source_textview);

        progressView = (TextView) findViewById(R.id.day_listen_article_item_read_progress);

        itemRoot.setOnClickListener(clickListener);
        playPart.setOnClickListener(clickListener);
    }



    public void bindArticle(ArticleInfo article){
        // A null article is ignored, and the previously bound article and its texts stay in place.
        if(article == null){
            return;
        }
        this.article = article;
        if(article == null){
            return;
        }
        titleView.setText(article.getTitle());
        sourceView.setText(article.getSourceName());
        timeView.setText(formatTime(article.getDuration()));
        // The cover is the article's first image URL, and the default rectangle is shown both
        // while loading and when loading fails.
        String authorImage = TemplateViewUtils.getFirstImageUrl(article);
        ImageLoader.with(getContext())
                .load(authorImage)
                .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                .error(R.drawable.ra_btn_fg_rectangle_default)
                .into(picView);
    }

    public ArticleInfo getArticle() {
        return article;
    }

    /**
     * 辅助显示指定状态的文字
     * @param playState 播放状态，1为播放中，2为暂停
     * @param anim  未使用
     */
    public void showPlayState(int playState,boolean anim){
        // Nothing is restyled before an article is bound.
        if (this.article == null) {
            SdkLog.debug("DayListenArticleView", "showPlayState()| article info is null");
            return;
        }

        int timeIconRes ;
        int playIconRes;
        int bgRes;
        int titleRes;
        int timeRes;
        int sourceRes;
        int progressRes;
        boolean starAnim = false;
        // State 1 uses the animated playing icon with the pressed colours, state 2 the same
        // pressed colours with a static icon, and any other value the white idle style.
        switch (playState){
            case 1:{
                playIconRes = R.drawable.ra_animation_state_transparent_list_item_playing;
                bgRes = R.drawable.ra_bg_day_listen_article_item_press;
                titleRes = R.color.ra_color_main;
                timeIconRes = R.drawable.ra_ic_day_listen_article_time_press;
                timeRes = R.color.ra_color_content_supplement;
                sourceRes = R.color.ra_color_content_supplement;
                progressRes = R.color.ra_color_content_supplement;
                starAnim = true;
                break;
            }
            case 2:{
                playIconRes = R.drawable.ra_btn_fg_list_playing_article;
                bgRes = R.drawable.ra_bg_day_listen_article_item_press;
                titleRes = R.color.ra_color_main;
                timeIconRes = R.drawable.ra_ic_day_listen_article_time_press;
                timeRes = R.color.ra_color_content_supplement;
                sourceRes = R.color.ra_color_content_supplement;
                progressRes = R.color.ra_color_content_supplement;
                break;
            }
            default:{
                playIconRes = R.drawable.ra_btn_fg_list_playing_article;
                bgRes = R.drawable.ra_bg_day_listen_article_item;
                titleRes = R.color.color_white_text;
                timeIconRes = R.drawable.ra_ic_day_listen_article_time_nor;
                timeRes = R.color.translucent_white_c0;
                sourceRes = R.color.translucent_white_c0;
                progressRes = R.color.translucent_white_c0;
                break;
            }

        }
        // All seven views are restyled on every call, so nothing from the previous state is left
        // over.
        SkinManagerFactory.createSkinAttrBuilder(playIcon).addAttr("src",playIconRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(titleView).addAttr("textColor",titleRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(timeIcon).addAttr("src",timeIconRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(timeView).addAttr("textColor",timeRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(sourceView).addAttr("textColor",sourceRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(progressView).addAttr("textColor",progressRes).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(itemRoot).addAttr("background",bgRes).apply(false);

        // 播放动画
        if(starAnim){
            ((AnimationDrawable)playIcon.getDrawable()).start();
        }

        // 显示文章播放进度
        updateProgress(playState);
    }

    /**
     * 刷新文章播放进度
     * @param playState 播放器状态，为3且未播放时不显示进度
     */
    private void updateProgress(int playState){
        if(article == null){
            return;
        }
        // The progress key depends on the article entity: an empty entity uses the server TTS id
        // and otherwise the server audio id, so the two kinds are looked up under different keys.
        String mark = ArticleEntityConverter.isEntityEmpty(article) ?
                SourceIdUtils.buildServerTtsId(article) :
                SourceIdUtils.buildServerAudioId(article);
        // The score is compared with 0 and 1 below, and any other value is read as the fraction
        // played.
        double markScore = MetaDataUpdateHelper.getInstance().getScore(mark);
        String score = "";
        // A score of exactly 0 shows "已播0%", except in player state 3, where the text stays empty
        // when handed to setTextOrHide.
        if (0.0 == markScore) {
            if(playState != 3){
                score = "已播0%";
            }
        } else if (1 == markScore || 1.0 == markScore) {
            score = "已播完";
        } else {
            double percent = markScore * 100.0 + 0.5;
            score = "已播" + (int) Math.round(percent) + "%";
        }
        ViewUtils.setTextOrHide(progressView, score);
    }

    public void setListener(ArticleActionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks a host registers through setListener: one for opening an article and one for its
     * play control, which also receives the row view.
     */
    public interface ArticleActionListener{
        /** 文章点击 */
        void onArticleClick(ArticleInfo article);
        /** 播放点击 */
        void onPlayClick(DayListenArticleView view,ArticleInfo article);
    }

    /**
     * 格式化时长
     * @param time 时长(s)
     * @return 时间
     */
    public String formatTime(long time){
        // Formats whole seconds as mm:ss under an hour and hh:mm:ss under 99 hours, zero-padding
        // each field; 75 gives "01:15" and 3725 gives "01:02:05". Zero, negative and
        // 99-hour-or-longer values keep this default.
        String result = "00:00";
        // The BigDecimal round trip turns the long into an int; the value is already whole, so the
        // rounding changes nothing.
        int duration = Integer.valueOf(new BigDecimal(time).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        if(duration > 0 && duration < 60){
            result = "00:" + (duration >= 10 ? duration + "" : "0" + duration);
        }else if(duration >= 60 && duration < 60*60){
            // 3599 gives 59 minutes and 59 seconds, "59:59"; the hour branch takes over at 3600.
            result = (duration / 60 >= 10 ? (duration / 60) + "" : "0" + (duration / 60))+ ":"
                    + (duration % 60 >= 10 ? (duration % 60) + "" : "0" + (duration % 60));
        }else if(duration >= 60*60 && duration < 99*60*60){
            result = (duration / (60*60) >= 10 ? (duration / (60*60)) + "" : "0" + (duration / (60*60))) + ":"
                    + (((duration % (60*60))/60) >= 10 ? ((duration % (60*60))/60) + "" : "0" + ((duration % (60*60))/60)) + ":"
                    + (duration % 60 >= 10 ? (duration % 60) + "" : "0" + (duration % 60));
        }
        return result;
    }
}
