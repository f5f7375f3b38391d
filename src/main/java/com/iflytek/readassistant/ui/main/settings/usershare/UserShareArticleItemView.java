/*
 * Renders one shared article as a list row, showing its title, listener count and source, plus a
 * thumbnail or a fallback. The constructors inflate the row layout once and keep its child views
 * in a holder stored as the view tag. bindArticle reads that holder back on each bind, so a reused
 * row is refilled without new view lookups. The click listener set on each bind receives this
 * view, which holds the current article and the callback stored by setItemCallback.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.base.log.Logging;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.callback.ContentItemCallback;
import com.iflytek.readassistant.base.glidewrapper.ImageLoaderWrapper;
import com.iflytek.readassistant.base.utils.CollectionUtils;
import com.iflytek.readassistant.business.data.entity.ArticleData;
import com.iflytek.readassistant.business.sharearticle.entity.ShareArticle;
import com.iflytek.readassistant.ui.main.article.utils.ArticleViewUtils;

/**
 * 已分享稿件的稿件条目。
 */
public class UserShareArticleItemView extends LinearLayout {
    
    /**
     * Kept for Glide.with when the thumbnail is loaded.
     */
    private Context context;
    ShareArticle article;
    ContentItemCallback<ShareArticle> itemCallback;
    
    public UserShareArticleItemView(Context context) {
        this(context, null);
    }
    
    
    public UserShareArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    
    public UserShareArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly under it, which
        // the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.user_share_article_lv_item, this);
        ItemViewHolder holder = new ItemViewHolder();
        holder.allInfoLayout = (View) findViewById(R.id.all_info_layout);
        holder.iconImageView = findViewById(R.id.icon_imageview);
        holder.textIconView = (TextView) findViewById(R.id.text_icon_textview);
        holder.titleTextView = (TextView) findViewById(R.id.article_title_textview);
        holder.sourceTextView = (TextView) findViewById(R.id.source_textview);
        holder.numTextView = (TextView) findViewById(R.id.num_textview);
        // bindArticle depends on this tag: if the tag is cleared the bind stops early, and if it
        // is replaced by another type the cast there fails.
        this.setTag(holder);
    }
    
    
    public final void setItemCallback(ContentItemCallback<ShareArticle> itemCallback) {
        this.itemCallback = itemCallback;
    }
    
    
    public final void bindArticle(final ShareArticle article) {
        // A null article leaves the row's previous content on screen unchanged.
        if (null == article) {
            return;
        }
        this.article = article;
        ItemViewHolder holder = (ItemViewHolder) this.getTag();
        if (null == holder) {
            Logging.d("UserShareArticleItemView", "refreshData()| ho holder found");
            return;
        }
        // 设置内容
        ArticleData articleData = article.getArticleData();
        if (null != articleData) {
            holder.titleTextView.setText(articleData.getTitle());
        }
        // A listen count of 8 shows as "8人收听".
        holder.numTextView.setText(article.getListenCount() + "人收听");
        ArticleViewUtils.setSourceText(holder.sourceTextView, article.getSource());
        // 设置缩略图
        String iconPath = ArticleViewUtils.getIconUrl(articleData);
        
        // With no thumbnail URL, a text badge shows the first character of the trimmed title, so "
        // Hello" gives "H". A blank or missing title gives an empty badge.
        if (CollectionUtils.isEmpty((CharSequence) iconPath)) {
            String text = "";
            if (articleData != null && !CollectionUtils.isEmpty((CharSequence) articleData.getTitle())
                    && !CollectionUtils.isEmpty((CharSequence) articleData.getTitle().trim())) {
                text = articleData.getTitle().trim().substring(0, 1);
            }
            holder.textIconView.setText(text);
            holder.textIconView.setVisibility(View.VISIBLE);
        }
        else {
            holder.textIconView.setVisibility(View.GONE);
        }
        // 设置默认图
        int defaultIcon = R.drawable.article_item_default_bg;
        // The generic default background is replaced by one of two title-based resources only when
        // there is no thumbnail and the article data exists.
        if (CollectionUtils.isEmpty((CharSequence) iconPath) && articleData != null) {
            String title = articleData.getTitle();
            // 无缩略图时按标题哈希值的奇偶选择背景
            if ((!CollectionUtils.isEmpty((CharSequence) title) ? title.hashCode() : 0) % 2 == 0) {
                defaultIcon = 2130837710;
            } else {
                defaultIcon = 2130837711;
            }
        }
        // The chosen resource serves both as the placeholder while loading and as the image shown
        // when loading fails.
        ImageLoaderWrapper.wrap(Glide.with(context)).load(iconPath).placeholder(defaultIcon).error(defaultIcon).into(holder.iconImageView);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // article.
        holder.allInfoLayout.setOnClickListener(new ItemClickListener(this));
    }
}
