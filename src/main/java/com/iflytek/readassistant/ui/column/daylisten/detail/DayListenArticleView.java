/*
 * A list-item view for one article. setArticle stores the article and fills in the title, source,
 * formatted duration and cover image. showPlayState restyles the row for the given play state and
 * shows progress text looked up in PlayProgressManager by ArticleUtils.getArticleKey. Clicks on
 * both the row and the cover go to one DayListenArticleClickListener built with this view, and
 * articleInfo and playCallback are package-private for use within the package. showPlayState only
 * logs and returns until a non-null article has been set.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.utils.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.business.data.entities.ArticleData;
import com.iflytek.readassistant.business.data.utils.ArticleUtils;
import com.iflytek.readassistant.business.data.utils.PlayProgressManager;
import com.iflytek.readassistant.ui.main.article.utils.ArticleCoverUtils;

import java.math.BigDecimal;

public class DayListenArticleView extends LinearLayout {
    /**
     * Replaced only by a non-null argument to setArticle.
     */
    ArticleData articleInfo;
    ArticlePlayCallback playCallback;

    private LinearLayout containerLayout;
    private FrameLayout coverContainer;
    private ImageView coverImage;
    private ImageView playIcon;
    private TextView titleView;
    private TextView durationView;
    private ImageView statusIcon;
    private TextView sourceView;
    private TextView subtitleView;

    public DayListenArticleView(Context context) {
        this(context, null);
    }

    public DayListenArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_day_listen_article, this);

        containerLayout = (LinearLayout) findViewById(R.id.day_listen_article_container);
        coverContainer = (FrameLayout) findViewById(R.id.day_listen_article_cover_container);
        coverImage = (ImageView) findViewById(R.id.day_listen_article_cover);
        playIcon = (ImageView) findViewById(R.id.day_listen_article_cover_play_icon);
        titleView = (TextView) findViewById(R.id.day_listen_article_title);
        durationView = (TextView) findViewById(R.id.day_listen_article_duration);
        statusIcon = (ImageView) findViewById(R.id.day_listen_article_status_icon);
        sourceView = (TextView) findViewById(R.id.day_listen_article_source);
        subtitleView = (TextView) findViewById(R.id.day_listen_article_subtitle);

        // Instance field initializers run before this constructor body, so clickListener is
        // already set here; both areas share one listener.
        containerLayout.setOnClickListener(clickListener);
        coverContainer.setOnClickListener(clickListener);
    }

    public final void setArticle(ArticleData articleInfo) {
        // A null article is ignored and the current display is kept.
        if (articleInfo != null) {
            this.articleInfo = articleInfo;
            updateArticleInfo();
        }
    }

    private void updateArticleInfo() {
        ArticleData item = articleInfo;
        if (item != null) {
            titleView.setText(item.getTitle());
            sourceView.setText(item.getSource());
            int duration = 0;
            // "00:00" remains when the rounded duration is not positive or is 99 hours or more,
            // since no branch below matches then.
            durationView.setText("00:00");
            // The duration is treated as seconds, and any fraction is rounded half up to a whole
            // number before the range checks.
            duration = Integer
                    .valueOf(new BigDecimal(item.getDuration()).setScale(0, BigDecimal.ROUND_HALF_UP)
                            .toString());
            // 时长格式：mm:ss 或 hh:mm:ss
            if (duration > 0 && duration < 60) {
                // Under a minute shows as 00:ss; for example, 7 gives "00:07".
                durationView.setText("00:" + (duration >= 10 ? String.valueOf(duration) : "0" + duration));
            } else if (duration >= 60 && duration < 60 * 60) {
                // Under an hour shows as mm:ss, each part padded to two digits; for example, 125
                // gives "02:05".
                StringBuilder time = new StringBuilder();
                if (duration / 60 >= 10) {
                    time.append(duration / 60);
                } else {
                    time.append("0" + duration / 60);
                }

                time.append(":");
                if (duration % 60 >= 10) {
                    time.append(duration % 60);
                } else {
                    time.append("0" + duration % 60);
                }

                durationView.setText(time.toString());
            } else if (duration >= 60 * 60 && duration < 99 * 60 * 60) {
                // From one hour up to 99 hours shows as hh:mm:ss; for example, 3725 gives
                // "01:02:05".
                StringBuilder time = new StringBuilder();
                if (duration / 3600 >= 10) {
                    time.append(duration / 3600);
                } else {
                    time.append("0" + duration / 3600);
                }

                time.append(":");
                int min = duration % 3600 / 60;
                if (min >= 10) {
                    time.append(min);
                } else {
                    time.append("0" + min);
                }

                time.append(":");
                if (duration % 60 >= 10) {
                    time.append(duration % 60);
                } else {
                    time.append("0" + duration % 60);
                }

                durationView.setText(time.toString());
            }

            // The default article icon serves both while loading and when loading fails.
            String medallionUrl = ArticleCoverUtils.getCoverUrl(item);
            GlideRequestHelper.wrap(Glide.with(getContext()))
                    .load(medallionUrl)
                    .placeholder(R.drawable.default_icon_article)
                    .error(R.drawable.default_icon_article)
                    .into(coverImage);
        }
    }

    public final ArticleData getArticle() {
        return articleInfo;
    }

    public final void showPlayState(int playState) {
        if (articleInfo == null) {
            Logger.warn("DayListenArticleView", "showPlayState()| article info is null");
            return;
        }
        // State 1 starts the animated play icon, which assumes play_img_01 is an AnimationDrawable
        // or the cast fails. State 2 uses the same highlighted colors with a static icon, and any
        // other value gets the inactive style.
        switch (playState) {
            case 1:
                playIcon.setImageResource(R.drawable.play_img_01);
                ((AnimationDrawable) playIcon.getDrawable()).start();
                titleView.setTextColor(getResources().getColor(R.color.white));
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.day_listen_loop_2));
                durationView.setTextColor(getResources().getColor(R.color.white_opacity60));
                sourceView.setTextColor(getResources().getColor(R.color.white_opacity60));
                subtitleView.setTextColor(getResources().getColor(R.color.white_opacity60));
                containerLayout.setBackgroundResource(R.drawable.article_now_play_shape);
                break;

            case 2:
                playIcon.setImageResource(R.drawable.day_listen_play);
                titleView.setTextColor(getResources().getColor(R.color.white));
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.day_listen_loop_2));
                durationView.setTextColor(getResources().getColor(R.color.white_opacity60));
                sourceView.setTextColor(getResources().getColor(R.color.white_opacity60));
                subtitleView.setTextColor(getResources().getColor(R.color.white_opacity60));
                containerLayout.setBackgroundResource(R.drawable.article_now_play_shape);
                break;

            default:
                playIcon.setImageResource(R.drawable.day_listen_play);
                titleView.setTextColor(getResources().getColor(R.color.co_4d90fe));
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.day_listen_loop_1));
                durationView.setTextColor(getResources().getColor(R.color.co_color_9497a2));
                sourceView.setTextColor(getResources().getColor(R.color.co_color_9497a2));
                subtitleView.setTextColor(getResources().getColor(R.color.co_color_9497a2));
                containerLayout.setBackgroundResource(R.drawable.article_inactive_shape);
                break;
        }

        if (articleInfo != null) {
            String key = ArticleUtils.getArticleKey(articleInfo);
            // Progress is matched exactly against 0.0 and 1.0. Zero shows "已播0%" except in state
            // 3, where the text is empty. Other values add 0.5 before rounding, so 0.423 gives
            // 42.3 + 0.5 = 42.8, which rounds to 43 and shows "已播43%".
            double progress = PlayProgressManager.getInstance().getProgress(key);
            String text;
            if (0.0 == progress) {
                text = 3 != playState ? "已播0%" : "";
            } else if (1.0 == progress) {
                text = "已播完";
            } else {
                int percent = (int) Math.round(progress * 100 + 0.5);
                text = "已播" + percent + "%";
            }
            DensityUtils.setStatusText(subtitleView, text);
        }
    }

    public final void setPlayCallback(ArticlePlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * A single instance is shared by the row and the cover, and it holds a reference to this view.
     */
    private View.OnClickListener clickListener = new DayListenArticleClickListener(this);
}
