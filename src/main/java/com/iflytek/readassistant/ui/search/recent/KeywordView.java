/*
 * Inflates one recent-search row and shows the keyword of a RecentSearchItem in its text view.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 最近搜索词视图
 *
 */
public class KeywordView extends LinearLayout {

    private TextView keywordText;
    private ImageView keywordIcon;
    private ImageView clearIcon;

    public KeywordView(Context context) {
        // Passes a null AttributeSet and a zero default style, so no XML attributes are read on
        // this path.
        this(context, null, 0);
    }

    public KeywordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_keyword_item,
                this);

        keywordIcon = (ImageView) findViewById(R.id.iv_keyword_icon);
        keywordText = (TextView) findViewById(R.id.tv_keyword);
        clearIcon = (ImageView) findViewById(R.id.iv_clear_keyword);
    }

    /**
     * A null item leaves the old text in place and does not clear it, so a reused row keeps
     * showing its previous keyword.
     */
    public final void setKeyword(RecentSearchItem item) {
        if (item != null) {
            keywordText.setText(item.getKeyword());
        }
    }
}
