/*
 * Guide card shown above the ranked articles, with the last update's date and time and a play-all
 * button. Button clicks go to a PlayAllButtonListener built with this view. The adapter stores its
 * OnPlayAllListener in the package-private playAllListener field.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.DateTimeUtils;

/**
 * 文章排行榜引导卡片
 */
public class RankArticleGuideView extends LinearLayout {
    private TextView dateText;
    private TextView timeText;
    private TextView playAllButton;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private View.OnClickListener playAllClickListener = new PlayAllButtonListener(this);


    public RankArticleGuideView(Context context) {
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated once per instance.
     */
    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_rank_article_view, this);
        dateText = (TextView) findViewById(R.id.rank_article_update_date_text);
        timeText = (TextView) findViewById(R.id.rank_article_update_time_text);
        playAllButton = (TextView) findViewById(R.id.rank_article_play_all_btn);
        playAllButton.setOnClickListener(playAllClickListener);
    }

    public void setUpdateTime(long updateTime) {
        // The same timestamp is formatted twice: month and day for the date text, and 24-hour
        // hours and minutes followed by the update suffix for the time text.
        String date = DateTimeUtils.formatDate(updateTime, "MM月dd日");
        String time = DateTimeUtils.formatDate(updateTime, "HH:mm");
        dateText.setText(date);
        timeText.setText(time + "更新");
    }

    public void setPlayAllListener(RankArticleGuideView.OnPlayAllListener playAllListener) {
        this.playAllListener = playAllListener;
    }

    /**
     * Package-private and null until setPlayAllListener is called; each call replaces the previous
     * listener.
     */
    OnPlayAllListener playAllListener;

    /** 一键听全部的回调 */
    public interface OnPlayAllListener {
        void onPlayAll();
    }

}
