/*
 * A list header row that shows an update time and a play-all button. Clicks on the button are
 * forwarded to an ActionListener set by the owner. The layout is inflated into the view in the
 * constructor, so its child views exist before any setter runs.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;

public class ArticleClassifyItemView extends FrameLayout {
    private static final String TAG = "ArticleClassifyItemView";
    private View mTopDivider;
    private TextView mTimeTextView;
    private LinearLayout mPlayAllBtn;
    private long mUpDateTime;

    /**
     * Set through setActionListener; while it is null a click on play all does nothing.
     */
    ActionListener mActionListener;

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the play-all part is given this listener, so any other id goes to the default
            // branch.
            switch (v.getId()) {
                case R.id.article_classify_play_btn_part:
                    if (null != mActionListener) {
                        mActionListener.onClickPlayAll();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public ArticleClassifyItemView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);
        initView();
    }

    private void initView() {
        mTopDivider = findViewById(R.id.article_classify_top_divider);
        mTimeTextView = (TextView) findViewById(R.id.article_classify_time_textview);
        mPlayAllBtn = (LinearLayout) findViewById(R.id.article_classify_play_btn_part);
        mPlayAllBtn.setOnClickListener(mClickListener);
    }

    public long getUpDateTime() {
        return mUpDateTime;
    }

    /**
     * Keeps the raw timestamp for getUpDateTime and lets TemplateViewUtils format it into the time
     * text.
     */
    public void setUpDateTime(long timestamp) {
        this.mUpDateTime = timestamp;
        TemplateViewUtils.showUpdateTime(mTimeTextView, timestamp);
    }

    public void setActionListener (ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTopDividerVisibility(int visibility) {
        mTopDivider.setVisibility(visibility);
    }


    public interface ActionListener {
        public void onClickPlayAll();
    }
}
