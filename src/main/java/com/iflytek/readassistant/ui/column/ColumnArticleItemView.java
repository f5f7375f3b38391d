/*
 * A list row for one column article that shows the article's title and a play icon reflecting its
 * playback state. The article and an ArticleItemListener sit in package-visible fields. One
 * ArticleClickListener built with this row handles taps on both the content area and the title.
 * updateStatus looks up the play state by the document id of the article stored by setArticle and
 * picks the icon and title color from it.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.data.model.ArticleData;
import com.iflytek.readassistant.business.data.utils.ArticleUtils;
import com.iflytek.readassistant.ui.document.common.PlayStateHelper;

/**
 * 栏目文章列表项
 * 用来显示栏目中的单篇文章，每个ColumnArticleItemView实例对应一份ArticleData
 */
public class ColumnArticleItemView extends LinearLayout{
    ArticleData article;
    ArticleItemListener listener;

    private View contentView;
    private ImageView iconView;
    private TextView titleView;

    public ColumnArticleItemView(Context context) {
        this(context, null);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_column_article_item, this);
        contentView = findViewById(R.id.view_column_article_content);
        iconView = (ImageView) findViewById(R.id.view_column_article_icon);
        titleView = (TextView) findViewById(R.id.view_column_article_title);

        // Instance field initializers run after the superclass constructor and before this
        // constructor body, so clickListener is already set here even though it is declared
        // further down.
        contentView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }

    public final void setArticle(ArticleData article){
        // A null article is ignored, and the row keeps its previous article and title.
        if(article != null){
            this.article = article;
            titleView.setText(article.getTitle());
        }
    }

    public final void setListener(ArticleItemListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener clickListener = new ArticleClickListener(this);

    /**
     *  根据文章的播放状态，更新文章的显示样式
     */
    public final void updateStatus() {
        switch (PlayStateHelper.getPlayState(ArticleUtils.getDocumentId(article))) {
            // State 1 shows the animated playing icon with an orange title.
            case 1:
                iconView.setImageResource(R.drawable.ic_playing);
                // The cast relies on ic_playing being an AnimationDrawable, and start() is needed
                // because the frame animation does not run on its own.
                AnimationDrawable wave = (AnimationDrawable) iconView.getDrawable();
                wave.start();
                titleView.setTextColor(getContext().getResources().getColor(R.color.orange));
                return;
            // State 2 keeps the orange title but shows the static play icon.
            case 2:
                iconView.setImageResource(R.drawable.ic_play);
                titleView.setTextColor(getContext().getResources().getColor(R.color.orange));
                return;
            // Every other state uses the play icon and the primary text color.
            default:
                iconView.setImageResource(R.drawable.ic_play);
                titleView.setTextColor(getContext().getResources().getColor(R.color.text_primary));
        }
    }

}
