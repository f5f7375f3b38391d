/*
 * Shows when the ranked articles were last updated and offers a refresh button. The constructor
 * inflates its layout into this LinearLayout, looks up the date, time and refresh text views, and
 * attaches a GuideClickListener built from this view to the refresh text. Callers supply a
 * GuideListener through setListener. It is kept in a package-visible field that the click listener
 * can reach through the view it was given.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.lib.base.util.DateFormatUtils;
import com.iflytek.readassistant.R;

/**
 *  榜单文章更新时间显示view
 */

public class RankArticleGuideView extends LinearLayout {

    private TextView dateText;
    private TextView timeText;
    private TextView refreshText;
    GuideListener listener;

    public RankArticleGuideView(Context context) {
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_rank_article_guide_layout, this);
        dateText = (TextView) findViewById(R.id.guide_date_text);
        timeText = (TextView) findViewById(R.id.guide_update_text);
        refreshText = (TextView) findViewById(R.id.guide_refresh_btn);
        // clickListener is declared below the constructor, but as a field initializer it is
        // already assigned when this line runs.
        refreshText.setOnClickListener(clickListener);
    }

    /**
     * 设置更新时间
     * @param time 更新时间
     */
    public final void setUpdateTime(long time) {
        // The same time value is formatted twice. MM月dd日 gives a zero-padded month and day for
        // dateText, and HH:mm gives a 24-hour time, which timeText shows with the suffix 更新.
        String dateStr = DateFormatUtils.format(time, "MM月dd日");
        String timeStr = DateFormatUtils.format(time, "HH:mm");
        dateText.setText(dateStr);
        timeText.setText(timeStr + "更新");
    }

    private OnClickListener clickListener = new GuideClickListener(this);

    public final void setListener(GuideListener listener) {
        this.listener = listener;
    }

}
