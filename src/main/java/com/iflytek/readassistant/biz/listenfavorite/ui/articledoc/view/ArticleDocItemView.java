/*
 * Renders one document row in a list. refreshData fills the title, category and progress from a
 * DocumentItem, and showPlayState later repaints the play icon, title colour and progress for the
 * current playback state. Child views are looked up once in initViews and kept in a ViewHolder
 * stored as this view's tag; every update method fetches it from there and returns early when it
 * is missing. Clicks on the picture, row and actions area, and long clicks on the row, go to an
 * ItemActionListener with the clicked child's id and the current item.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ViewUtils;

import java.util.List;

public class ArticleDocItemView extends LinearLayout implements android.view.View.OnClickListener, android.view.View.OnLongClickListener {
    public static final String TAG = "ArticleItemView";
    private DocumentItem article;
    /**
     * When true, and the item's metadata converts to an ArticleInfo, refreshData shows the
     * highlighted HTML title instead of the plain one; it must be set before refreshData to take
     * effect.
     */
    private boolean htmlEnabled;
    private ItemActionListener itemActionListener;

    /**
     * The int argument carries the id of the child view that was clicked, so one listener can tell
     * the picture, row and actions area apart.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int i, DocumentItem documentItem);

        void onItemLongClick(View view, int i, DocumentItem documentItem);
    }

    /**
     * Caches the row's child views so updates avoid repeated findViewById calls; the public fields
     * serve callers that get the holder through getTag.
     */
    public static class ViewHolder {
        public LinearLayout articleContent;
        public View actionsView;
        public ImageView actionButton;
        public FrameLayout picWrapper;
        public ImageView pictureView;
        public View dividerLine;
        View rootView;
        TextView titleView;
        TextView categoryView;
        TextView readPercentView;
        LinearLayout textContent;

    }

    public ArticleDocItemView(Context context) {
        this(context, null);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(getContext());
    }

    void initViews(Context inflateContext) {
        LayoutInflater.from(inflateContext).inflate(R.layout.ra_view_article_item, this);
        ViewHolder holder = new ViewHolder();
        holder.rootView = findViewById(R.id.fl_view_article_item_root);
        holder.textContent = (LinearLayout) findViewById(R.id.fl_layout_article_item_text_content);
        holder.titleView = (TextView) findViewById(R.id.fl_text_view_article_item_title);
        holder.categoryView = (TextView) findViewById(R.id.fl_text_view_article_item_category);
        holder.readPercentView = (TextView) findViewById(R.id.fl_text_view_article_item_read_percent);
        holder.articleContent = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_content);
        holder.picWrapper = (FrameLayout) findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        holder.pictureView = (ImageView) findViewById(R.id.fl_img_view_article_item_article_pic);
        holder.actionsView = findViewById(R.id.fl_layout_article_item_article_actions);
        holder.actionButton = (ImageView) findViewById(R.id.fl_img_view_article_item_action);
        holder.dividerLine = findViewById(R.id.fl_article_item_divider_line);
        // The picture, row and actions area all share this view's onClick; only the row also takes
        // long clicks.
        holder.picWrapper.setOnClickListener(this);
        holder.rootView.setOnClickListener(this);
        holder.actionsView.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);
        SkinManagerFactory.createSkinAttrBuilder(holder.titleView).attr("textHighlight", R.color.ra_color_main);
        // Every update method casts getTag back to ViewHolder, so the tag must stay this holder.
        setTag(holder);
    }

    @Override
    public void onClick(View v) {
        if (this.itemActionListener != null) {
            this.itemActionListener.onItemClick(v, v.getId(), this.article);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false when no listener is set leaves the long press unconsumed.
        if (this.itemActionListener == null) {
            return false;
        }
        this.itemActionListener.onItemLongClick(v, v.getId(), this.article);
        return true;
    }

    /**
     * A null item is still stored but leaves the views unchanged. A non-null item is required
     * before showPlayState, which reads its title and origin id.
     */
    public void refreshData(DocumentItem newArticle) {
        this.article = newArticle;
        if (newArticle != null) {
            ViewHolder holder = (ViewHolder) getTag();
            if (holder == null) {
                SdkLog.debug(TAG, "refreshData()| ho holder found");
                return;
            }
            TextView articleTitleView = holder.titleView;
            ArticleInfo articleInfo = MetaDataUtils.toArticle(newArticle.getMetaData());
            if (!this.htmlEnabled || articleInfo == null) {
                // Clearing the tag keeps a rebound row from carrying the original title of an HTML
                // item shown in it earlier.
                articleTitleView.setTag(R.id.origin_text_tag, null);
                ViewUtils.setTextOrHide(holder.titleView, newArticle.getMetaData().getTitle());
            } else {
                // The highlight colour is applied to the ArticleInfo before its highlight title is
                // parsed as HTML, and the plain original title is kept under origin_text_tag.
                TemplateViewUtils.applyHighlightColor(articleInfo);
                TemplateViewUtils.setTextOrHide(articleTitleView, Html.fromHtml(articleInfo.getHighlightTitle()));
                articleTitleView.setTag(R.id.origin_text_tag, articleInfo.getOriginTitle());
            }
            // Only the first set the item belongs to is named; an item in no set shows 未分类.
            List<DocumentSet> records = DocumentListController.getInstance().getCategoriesOf(newArticle.getOriginId());
            if (CollectionUtils.isEmpty(records)) {
                holder.categoryView.setText("未分类");
            } else {
                holder.categoryView.setText(records.get(0).getName());
            }
            // State 3 here makes an unplayed item show empty progress text rather than 已播0%.
            updateProgress(holder, 3);
        }
    }

    /**
     * Builds the progress label from the stored score. A score of 0 gives empty text for state 3
     * and 已播0% in the main colour otherwise. Exactly 1 gives 已播完 in the supplement colour, and
     * anything else gives a percentage in the main colour.
     */
    private void updateProgress(ViewHolder holder, int state) {
        double score = MetaDataUpdateHelper.getInstance().getScore(this.article.getOriginId());
        int textColor = R.color.ra_color_content_supplement;
        String text;
        if (0.0d == score) {
            boolean isTodoDoc = 3 == state;

            if (isTodoDoc) {
                text = "";
            } else {
                text = "已播0%";
                textColor = R.color.ra_color_main;
            }
        } else if (1.0d == score) {
            text = "已播完";
        } else {
            // Half is added before rounding, so the figure leans upward: a score of 0.25 gives 25
            // + 0.5 = 25.5, which rounds to 26%.
            text = "已播" + ((int) Math.round((score * 100.0d) + 0.5d)) + "%";
            textColor = R.color.ra_color_main;
        }
        ViewUtils.setTextOrHide(holder.readPercentView, text);
        SkinManagerFactory.createSkinAttrBuilder(holder.readPercentView).attr("textColor", textColor).commit(false);
    }

    /**
     * The log line reads the item's title, so refreshData must have set a non-null item first.
     * Play state 1 sets 暂停 as the picture's content description, and any other state sets 播放此篇.
     */
    public void showPlayState(int playState, boolean isResumedTarget, boolean isPausedTarget) {
        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshData()| ho holder found");
            return;
        }
        SdkLog.debug(TAG, "showPlayState()| document= " + this.article.getMetaData().getTitle() + " state= " + playState);
        updatePlayState(holder, playState, isResumedTarget, isPausedTarget);
        holder.picWrapper.setContentDescription(playState == 1 ? "暂停" : "播放此篇");
    }

    /**
     * State 1 shows the pause icon and state 2 the play icon, both with the main title colour. Any
     * other state shows play, using the supplement colour when the item is the resumed or paused
     * target and the normal title colour otherwise.
     */
    private void updatePlayState(ViewHolder holder, int playState, boolean isResumedTarget, boolean isPausedTarget) {
        int iconRes;
        int textColor;
        switch (playState) {
            case 1:
                iconRes = R.drawable.ra_btn_normal_list_item_pause;
                textColor = R.color.ra_color_main;
                break;
            case 2:
                iconRes = R.drawable.ra_btn_normal_list_item_play;
                textColor = R.color.ra_color_main;
                break;
            default:
                iconRes = R.drawable.ra_btn_normal_list_item_play;
                if (isResumedTarget || isPausedTarget) {
                    textColor = R.color.ra_color_content_supplement;
                } else {
                    textColor = R.color.ra_color_title;
                }
                break;
        }
        SkinManagerFactory.createSkinAttrBuilder(holder.pictureView).attr("src", iconRes).commit(false);
        SkinManagerFactory.createSkinAttrBuilder(holder.titleView).attr("textColor", textColor).commit(false);
        // The play state is passed on as the progress state, so states 1 and 2 show 已播0% for an
        // unplayed item, while state 3 shows nothing.
        updateProgress(holder, playState);
    }

    public void setBottomDividerLineVisible(boolean visible) {
        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "setBottomDividerLineVisible()| ho holder found");
            return;
        }
        if (visible) {
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.GONE);
        }
    }

    public void setMoreBtnVisible(boolean visible) {
        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "setMoreBtnVisible()| ho holder found");
            return;
        }
        if (visible) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    public DocumentItem getArticle() {
        return this.article;
    }

    public void setHtmlEnabled(boolean enabled) {
        this.htmlEnabled = enabled;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }
}
