/*
 * Compound view that inflates its own layout into itself and exposes one text field for a count;
 * setCount only replaces that text, so callers supply the count already formatted. Every
 * constructor funnels into the three-argument one, so the layout is inflated exactly once per
 * instance however the view is created.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class DayListenArticleGuideView extends LinearLayout {

    private TextView countView;

    public DayListenArticleGuideView(Context context) {
        this(context, null, 0);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article_guide,this);
        countView = (TextView) findViewById(R.id.day_listen_article_guide_count_text);
    }

    public void setCount(String count){
        countView.setText(count);
    }
}
