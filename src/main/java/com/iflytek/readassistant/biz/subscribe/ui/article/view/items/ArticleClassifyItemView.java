/*
 * Shows a list header with a relative date and a play area. The constructor inflates the layout
 * and looks up its children, and the play area's clicks go to ArticleClassifyClickListener, which
 * reads playListener from this view and calls it. setTime keeps the raw timestamp and renders it
 * as relative text, while setDividerVisibility toggles the top divider.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;

/**
 * 按时间分类的文章条目，显示时间及播放按钮
 */
public class ArticleClassifyItemView extends FrameLayout{
    private static final String TAG = "ArticleClassifyItemView";

    private View topDivider;

    private TextView timeView;

    private LinearLayout playButtonPart;

    /**
     * Created during field initialization, which runs before the constructor body, so it already
     * exists when initViews attaches it.
     */
    private View.OnClickListener clickListener = new ArticleClassifyClickListener(this);

    private long time;

    /**
     * Package-private so the click listener can read it; while it is null, play clicks are
     * ignored.
     */
    OnPlayClickListener playListener;

    public ArticleClassifyItemView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);
        initViews();
    }

    private void initViews() {
        topDivider = findViewById(R.id.article_classify_top_divider);
        timeView = findViewById(R.id.article_classify_time_textview);
        playButtonPart = findViewById(R.id.article_classify_play_btn_part);
        playButtonPart.setOnClickListener(clickListener);
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        TemplateViewUtils.setRelativeDateText(timeView,time);
    }

    public void setPlayListener(OnPlayClickListener listener) {
        this.playListener = listener;
    }

    public void setDividerVisibility(int visibility){
        topDivider.setVisibility(visibility);
    }


    public interface OnPlayClickListener{
        void onPlayClick();
    }
}
