/*
 * Renders one article as a list row: title, source, cover image and a progress tip. Clicks on the
 * whole row and on the play area go to the same ArticleItemClickListener. setArticle fills in the
 * text and image. updatePlayState then restyles the icon, texts and background for the given state
 * and recomputes the progress tip from the stored playback score. Both do nothing until an article
 * has been set. formatDuration is a standalone seconds-to-clock formatter, and ItemListener is the
 * callback contract the row's owner supplies through setListener.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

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
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ViewUtils;

import java.math.BigDecimal;

/**
 * 微博文章展示view
 *
 */
public class WeiboNewsView extends LinearLayout {

    private static final String TAG = "WeiboNewsView";
    /**
     * 文章信息
     */
    ArticleInfo article;
    /**
     * 根布局
     */
    private LinearLayout itemRoot;
    /**
     * 根布局点击事件
     */
    private View.OnClickListener clickListener = new ArticleItemClickListener(this);

    /**
     * 播放图片区
     */
    private FrameLayout playPart;
    /**
     * 图片
     */
    private ImageView picView;
    /**
     * 播放图标
     */
    private ImageView playIcon;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 文章来源
     */
    private TextView sourceView;
    /**
     * 播放进度tip
     */
    private TextView progressView;

    /**
     * item监听器
     */
    ItemListener listener;

    /**
     * All constructors lead to the three-argument one, so the layout is inflated on every
     * construction path.
     */
    public WeiboNewsView(Context context) {
        this(context, null);
    }

    public WeiboNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * 初始化
     */
    private void initViews(Context context) {
        // Inflated with this view as parent, so the child ids below are looked up inside this row.
        LayoutInflater.from(context).inflate(R.layout.ra_view_weibo_news, this);

        itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);
        playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);
        picView = (ImageView) findViewById(R.id.day_listen_article_item_pic);
        playIcon = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);
        titleView = (TextView) findViewById(R.id.day_listen_article_item_title_textview);
        sourceView = (TextView) findViewById(R.id.day_listen_article_item_source_textview);
        progressView = (TextView) findViewById(R.id.day_listen_article_item_read_progress);

        itemRoot.setOnClickListener(clickListener);
        playPart.setOnClickListener(clickListener);
    }

    /**
     * 设置文章
     */
    public void setArticle(ArticleInfo article) {
        // A null article is ignored; the previously set article and its display stay in place.
        if (article == null) {
            return;
        }

        this.article = article;
        if (article == null) {
            return;
        }

        titleView.setText(article.getTitle());
        sourceView.setText(article.getSourceName());

        // The same default drawable serves as the placeholder while loading and as the fallback
        // when the image fails.
        String coverImgUrl = TemplateViewUtils.getFirstImageUrl (article);
        ImageLoader.with(getContext()).load(coverImgUrl)
                .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                .error(R.drawable.ra_btn_fg_rectangle_default)
                .into(picView);
    }

    /**
     * 获取设置的文章
     */
    public ArticleInfo getArticle() {
        return article;
    }

    /**
     * 更新合成播放状态
     *
     * @param playState 播放状态
     * @param force     是否强制更新
     */
    public void updatePlayState(int playState, boolean force) {
        // Without an article there is no key for the progress lookup, so no styling happens at
        // all.
        if (article == null) {
            SdkLog.debug(TAG, "showPlayState()| article info is null");
            return;
        }

        int playIconBg;
        int mainTextColor;
        int subTextColor;
        int itemBg;
        boolean runAnim = false;

        // State 1 uses an animated playing icon with highlighted colors. State 2 keeps the
        // highlighted colors with a static icon. Every other value restores the idle look with
        // white text.
        switch (playState) {
            case 1:
                // 播放状态
                playIconBg = R.drawable.ra_animation_state_transparent_list_item_playing;
                mainTextColor = R.color.ra_color_main;
                subTextColor = R.color.ra_color_content_supplement;
                itemBg = R.drawable.ra_bg_day_listen_article_item_press;
                runAnim = true;
                break;
            case 2:
                playIconBg = R.drawable.ra_btn_fg_list_playing_article;
                mainTextColor = R.color.ra_color_main;
                subTextColor = R.color.ra_color_content_supplement;
                itemBg = R.drawable.ra_bg_day_listen_article_item_press;
                break;
            default:
                // 未播放时的状态
                playIconBg = R.drawable.ra_btn_fg_list_playing_article;
                mainTextColor = R.color.color_white_text;
                subTextColor = R.color.translucent_white_c0;
                itemBg = R.drawable.ra_bg_day_listen_article_item;
                break;
        }

        SkinManagerFactory.createSkinAttrBuilder(playIcon).addAttr("src", playIconBg).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(titleView).addAttr("textColor", mainTextColor).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(sourceView).addAttr("textColor", subTextColor).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(progressView).addAttr("textColor", subTextColor).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(itemRoot).addAttr("background", itemBg).apply(false);

        if (runAnim) {
            // The cast assumes playIcon now holds the state-1 animation drawable set above; any
            // other drawable type would throw ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) playIcon.getDrawable();
            animationDrawable.start();
        }

        // 更新合成进度信息
        updateProgressText(playState);
    }

    /**
     * 更新播放进度提示信息
     */
    private void updateProgressText(int state) {
        if (article == null) {
            return;
        }

        // 标识文章唯一id
        String articleKey = ArticleEntityConverter.isEntityEmpty(article) ? SourceIdUtils
                .buildServerTtsId(article) : SourceIdUtils.buildServerAudioId(article);

        // 获取该文章的播放进度
        double score = MetaDataUpdateHelper.getInstance().getScore(articleKey);

        // The key is the server TTS id when the article entity is empty, and the server audio id
        // otherwise. The score is read as a fraction where 1.0 means finished.
        String progressText;

        // Only a score of exactly 0.0 or 1.0 takes these branches. A zero score shows an empty tip
        // for state 3 and zero percent for any other state.
        if (0.0d == score) {
            if (state == 3) {
                progressText = "";
            } else {
                progressText = "已播0%";
            }
        } else if (1.0d == score) {
            progressText = "已播完";
        } else {
            // Adding 0.5 before rounding pushes the percentage up. A score of 0.423 gives 42.3 +
            // 0.5 = 42.8, which rounds to 43, and 0.42 gives 42.5, which also rounds to 43. A
            // score of 0.996 gives 100 percent rather than the finished text.
            int showPer = (int) Math.round(score * 100 + 0.5d);
            progressText = "已播" + showPer + "%";
        }

        ViewUtils.setTextOrHide(progressView, progressText);
    }

    /**
     * Stores the owner's callbacks; the click listener is built with this view rather than with
     * these callbacks.
     */
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * 根据秒数转化为00:00格式
     */
    public String formatDuration(long timeLength) {
        String timeStr = "00:00";
        // Rounds the long half-up to whole seconds via BigDecimal and parses it as an int; a value
        // beyond int range throws NumberFormatException.
        int totalSec = Integer.valueOf(new BigDecimal(timeLength).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        // Ranges work as follows. 1–59 gives 00:SS, so 9 becomes 00:09. 60–3599 gives MM:SS, so 75
        // becomes 01:15. From 3600 up to but not including 356400 (99 hours) gives HH:MM:SS, so
        // 3725 becomes 01:02:05. Zero, negatives and anything from 99 hours on stay 00:00.
        if (totalSec > 0 && totalSec < 60) {
            timeStr = "00:" + (totalSec >= 10 ? String.valueOf(totalSec) : "0" + totalSec);
        } else if (totalSec >= 60 && totalSec < 60 * 60) {
            int minute = totalSec / 60;
            String minuteStr = minute >= 10 ? String.valueOf(minute) : "0" + minute;
            // sendMinute holds the seconds part, not minutes.
            int sendMinute = totalSec % 60;
            String secondStr = sendMinute >= 10 ? String.valueOf(sendMinute) : "0" + sendMinute;
            timeStr = minuteStr + ":" + secondStr;
        } else if (totalSec >= 60 * 60 && totalSec < 60 * 60 * 99) {
            int hour = totalSec / 3600;
            String hourStr = hour >= 10 ? String.valueOf(hour) : "0" + hour;
            // Minutes within the hour: 3725 % 3600 = 125, and 125 / 60 = 2.
            int minute = totalSec % 3600 / 60;
            String minuteStr = minute >= 10 ? String.valueOf(minute) : "0" + minute;
            int sendMinute = totalSec % 60;
            String secondStr = sendMinute >= 10 ? String.valueOf(sendMinute) : "0" + sendMinute;
            timeStr = hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return timeStr;
    }

    /**
     * 文章item监听器
     */
    public interface ItemListener {

        /**
         * 文章item点击回调
         *
         * @param newsView 播放view
         * @param article  文章信息
         */
        void onItemClick(WeiboNewsView newsView, ArticleInfo article);

        /**
         * 播放图标点击回调
         *
         * @param article 文章信息
         */
        void onPlayClick(ArticleInfo article);
    }
}
