/*
 * A card for one column ArticleItem, showing a cover, title, update date, play button and one
 * ColumnArticleItemView per article. bindColumn fills these and rebuilds the article rows, and
 * refreshArticleItems repaints each row's play state. Taps on the play button and footer go to a
 * ColumnPlayClickListener, and row events go to a ColumnArticleItemListener, both built with this
 * view. readArticles turns every article into a DocumentReadable queue and hands it to
 * DocumentReadManager. Because bindColumn reads editMode to choose the title, calling setEditMode
 * before bindColumn changes which text the title shows.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.core.base.utils.CharSequenceUtils;
import com.iflytek.core.base.utils.CollectionUtils;
import com.iflytek.core.base.utils.DateUtils;
import com.iflytek.core.base.utils.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.CoverTransformation;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.column.model.ColumnInfo;
import com.iflytek.readassistant.business.data.model.ArticleData;
import com.iflytek.readassistant.business.data.model.ArticleItem;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentMetaData;
import com.iflytek.readassistant.business.data.model.DocumentSource;
import com.iflytek.readassistant.business.data.model.type.ArticleSourceType;
import com.iflytek.readassistant.business.data.utils.DocumentMetaDataUtils;
import com.iflytek.readassistant.business.data.utils.TtsArticleUtils;
import com.iflytek.readassistant.business.speech.document.DocumentReadManager;
import com.iflytek.readassistant.business.speech.document.ReadSource;
import com.iflytek.readassistant.business.speech.document.readable.AbsReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonAudioReadable;
import com.iflytek.readassistant.business.speech.document.readable.DocumentReadable;
import com.iflytek.readassistant.ui.document.common.ReadableQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目视图
 * 每个ColumnView实例都对应一份ArticleItem，展示其栏目信息和栏目文章列表
 */
public class ColumnView extends LinearLayout {
    ArticleItem columnData;
    /**
     * The constructor's context is kept for Glide loads and for creating article rows.
     */
    final Context context;
    private ImageView coverImage;
    private TextView titleView;
    private TextView dateView;
    private View playButton;
    private LinearLayout articleContainer;
    private View editModeView;
    private View footerView;
    /**
     * These are the rows created by the last bindColumn, kept so refreshArticleItems can reach
     * them; the list is cleared together with the container.
     */
    private ArrayList<ColumnArticleItemView> articleItems = new ArrayList<>();

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_column, this);

        coverImage = (ImageView) findViewById(R.id.view_column_cover);
        titleView = (TextView) findViewById(R.id.view_column_title);
        dateView = (TextView) findViewById(R.id.view_column_date);
        playButton = findViewById(R.id.view_column_btn_play);
        articleContainer = (LinearLayout) findViewById(R.id.view_column_article_container);
        editModeView = findViewById(R.id.view_column_edit_mode_view);
        footerView = findViewById(R.id.view_column_footer_view);
    }

    boolean editMode = false;

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // Only visibility changes here; the title text is chosen later by bindColumn from
        // editMode.
        coverImage.setVisibility(editMode ? GONE : VISIBLE);
        dateView.setVisibility(editMode ? GONE : VISIBLE);
        footerView.setVisibility(editMode ? GONE : VISIBLE);
        editModeView.setVisibility(editMode ? VISIBLE : GONE);
    }

    public final void bindColumn(ArticleItem article) {
        if (article != null) {
            columnData = article;

            ColumnInfo columnInfo = article.getColumnInfo();
            final int defCoverId = R.drawable.ic_column_cover;
            // The cover is loaded only for a non-empty icon URL, cached from source on disk and
            // passed through CoverTransformation. Otherwise the default cover is set directly.
            if (columnInfo != null && !CharSequenceUtils.isEmpty(columnInfo.getIconUrl())) {
                GlideRequestHelper.with(Glide.with(this.context))
                        .load(columnInfo.getIconUrl())
                        .placeholder(defCoverId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new CoverTransformation(getContext())})
                        .error(defCoverId)
                        .into(this.coverImage);
            } else {
                this.coverImage.setImageResource(defCoverId);
            }
            // In edit mode the title shows the date; otherwise it shows the column name, or a
            // fixed fallback label when there is no ColumnInfo.
            this.titleView.setText(this.editMode ? formatDate(article)
                    : (columnInfo != null ? columnInfo.getName() : "栏目文章"));
            this.dateView.setText(formatDate(article));

            // Both the list and the container are cleared so rows from a previous bind do not
            // remain.
            articleItems.clear();
            articleContainer.removeAllViews();
            if (columnData != null) {
                List<ArticleData> list = columnData.getArticleList();
                if (!CollectionUtils.isEmpty(list)) {
                    for (ArticleData item : list) {
                        ColumnArticleItemView itemView = new ColumnArticleItemView(this.context);
                        itemView.setArticle(item);
                        itemView.setListener(this.articleItemListener);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        articleContainer.addView(itemView, params);
                        articleItems.add(itemView);
                    }
                }
            }
            // The same play listener is attached to both the play button and the footer on every
            // bind.
            playButton.setOnClickListener(articleClickListener);
            footerView.setOnClickListener(articleClickListener);
            // Newly created rows start with their current play state.
            this.refreshArticleItems();
        }
    }

    private static String formatDate(@NonNull ArticleItem article) {
        // This formats the date as month and day; for example, 5 March becomes "03月05日".
        return DateUtils.format(article.getUpdateTime(), "MM月dd日");
    }

    public final void refreshArticleItems() {
        for (ColumnArticleItemView item : articleItems) {
            item.updateStatus();
        }
    }

    /**
     * This one listener instance is handed to every article row created by bindColumn.
     */
    private ArticleItemListener articleItemListener = new ColumnArticleItemListener(this);

    /**
     * TTS articles are tagged column_hist_tts and all others column, which becomes each document's
     * source type in the queue.
     */
    static ArticleSourceType resolveSourceType(ArticleData data) {
        return TtsArticleUtils.isTtsArticle(data) ? ArticleSourceType.column_hist_tts
                : ArticleSourceType.column;
    }

    /**
     * 从选中的文章开始播放栏目文章；播放全部时先播放栏目介绍
     */
    void readArticles(boolean readAll, ArticleData selectedArticle) {
        // Nothing plays until a column has been bound.
        if (columnData != null) {
            // The queue is built before the optional intro so that, when playing all, the intro
            // audio with the column name is registered with DocumentReadManager before play().
            ReadableQueue queue = buildReadQueue(selectedArticle);
            if (readAll) {
                ColumnInfo columnInfo = columnData.getColumnInfo();
                if (columnInfo != null) {
                    CommonAudioReadable introReadable = new CommonAudioReadable();
                    introReadable.setTitle(columnInfo.getName());
                    introReadable.setAudioUrl(columnInfo.getIntroAudioUrl());
                    DocumentReadManager.getInstance().setIntroductionReadable(introReadable);
                    Logger.d("ColumnView",
                            "readArticles()| setIntroductionReadable() commonAudioReadable= " + introReadable);
                }
            }
            // The start index is the selected document's position. For example, with three
            // articles and the second selected, the index is 1. If no article matched,
            // currentReadable is null and indexOf returns -1, which is passed on unchanged.
            DocumentReadManager.getInstance().play(queue.readableList,
                    queue.readableList.indexOf(queue.currentReadable),
                    readAll ? ReadSource.COLUMN_ALL : ReadSource.COLUMN);
        }
    }

    /**
     * 此处返回播放队列
     * <p/>
     * 解析该栏目下的所有文章，封装成队列对象，并记录选中文章对应的doc
     */
    final ReadableQueue buildReadQueue(ArticleData selectedArticle) {
        ReadableQueue queue = new ReadableQueue();
        ArrayList<AbsReadable> docs = new ArrayList<>();
        DocumentReadable selectedDoc = null;
        for (ArticleData article : columnData.getArticleList()) { // 遍历栏目文章列表
            DocumentItem documentItem = new DocumentItem();
            documentItem.setSourceType(resolveSourceType(article));
            // Each document's update time is the moment the queue is built, not the article's own
            // time.
            documentItem.setUpdateTime(System.currentTimeMillis());
            DocumentMetaData metaData = DocumentMetaDataUtils.fromArticle(article, DocumentSource.COLUMN_ARTICLES);
            documentItem.setMetaData(metaData);
            // The document takes its id from the metadata built from the article, so the two share
            // one id.
            documentItem.setId(metaData.getId());

            DocumentReadable doc = new DocumentReadable(documentItem); // 封装成播放Doc
            docs.add(doc);

            // The match uses ==, so only the exact ArticleData object passed in is selected. If
            // that object appears more than once, the last occurrence wins.
            selectedDoc = article == selectedArticle ? doc : selectedDoc; // 实际选中的栏目文章doc
            doc.setReadRange(0, 1);
        }
        queue.readableList = docs;
        queue.currentReadable = selectedDoc;
        return queue;
    }

    /**
     * This listener is shared by the play button and the footer and is attached in bindColumn.
     */
    private OnClickListener articleClickListener = new ColumnPlayClickListener(this);
}
