/*
 * Shows related articles as a vertical list of rows, one for each card that has a first article.
 * setCards rebuilds the rows and attaches an ArticleClickListener to each one. When a row is
 * tapped, that listener calls playArticles, which gives PlayListHelper every playable article from
 * the same cards and the index of the tapped one.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticleView extends LinearLayout{
    private static final String TAG = "RelatedArticleView";
    private LinearLayout contentLayout;
    private OnArticleClickListener listener;

    public RelatedArticleView(Context context, OnArticleClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article, this);
        bindViews();
        this.listener = listener;
    }

    private void bindViews() {
        contentLayout = (LinearLayout)findViewById(R.id.related_articel_content_part);
    }

    public void setCards(List<CardsInfo> cards) {
        // A null or empty list returns before removeAllViews, so any rows from an earlier call
        // stay on screen.
        if (CollectionUtils.isEmpty(cards)) {
            SdkLog.d(TAG, "cardsInfoList is null");
            return;
        }
        contentLayout.removeAllViews();
        // The loop index i, not a count of rows added, goes to the click listener. With cards [A,
        // null, B], the row for B carries index 2.
        for (int i = 0; i < cards.size(); i++) {
            CardsInfo card = cards.get(i);
            if (card == null) {
                continue;
            }
            // Only the first article of each card is shown, and a card without one gets no row.
            ArticleInfo article = card.getFirstArticle();
            if (article == null) {
                continue;
            }
            LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ArticleItemView articleItem = new ArticleItemView(getContext(), article);
            articleItem.setOnClickListener(new ArticleClickListener(this, i, article, cards));
            contentLayout.addView(articleItem, param);
        }
    }

    /**
     * Turns an index into the card list into an index into the filtered play list. Null cards and
     * cards without a first article are dropped from that list.
     */
    final void playArticles(int index, List<CardsInfo> cards, ArticleSource source) {
        // Every article is built with the SERVER_TTS id prefix before it becomes a play list
        // record.
        IdPrefixType idPrefixType = IdPrefixType.SERVER_TTS;
        List<Readable> items = new ArrayList<>();//要被播放的文章
        int playIndex = 0;
        int cardIndex = 0;
        for(CardsInfo card : cards) {
            // The index is matched before the null and empty skips, and items.size() at that
            // moment is the slot the card is about to take. With cards [A, null, B, C] and index
            // 2, A is added, null is skipped, and at B the size is 1, so playIndex becomes 1. B
            // and C are then added, giving [A, B, C] with playback starting at B.
            if (cardIndex++ == index) {
                playIndex = items.size();
            }
            if (card == null) {
                continue;
            }
            ArticleInfo article = card.getFirstArticle();
            if (article == null) {
                continue;
            }
            PlayListItem data = SubscribeUtils.createSubscribeRecord(MetaDataUtils.buildMetaData(article, idPrefixType), source);
            items.add(new CommonReadable(data));
        }
        PlayListHelper list = PlayListHelper.getInstance();
        list.setPlayList(items);
        list.setIndex(playIndex);
    }

    /**
     * One row that shows a title, an optional cover, the source name and a listen count, all
     * filled once when the row is built.
     */
    private class ArticleItemView extends FrameLayout{
        private View rootView;
        private List<CardsInfo> cards;
        private TextView titleView;
        private ShadowImageView coverImage;
        private TextView sourceView;
        private TextView playCountView;

        public ArticleItemView(Context context, ArticleInfo article) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.ra_view_related_article_item, this);
            bindViews();
            bindArticle(article);
        }

        private void bindViews() {
            titleView = (TextView) findViewById(R.id.related_article_item_txtview_article_title);
            coverImage = (ShadowImageView) findViewById(R.id.related_article_item_imgview_article_pic);
            sourceView = (TextView) findViewById(R.id.related_article_item_txtview_source);
            playCountView = (TextView) findViewById(R.id.related_article_item_broadcast_count);
        }

        private void bindArticle(ArticleInfo article) {
            if (article == null) {
                return;
            }
            titleView.setText(article.getTitle());
            // Template "0" hides the cover, but the image load below still runs into the hidden
            // view.
            coverImage.setVisibility("0".equals(article.getTemplate()) ? GONE : VISIBLE);
            String url = TemplateViewUtils.getFirstImageUrl(article);
            ImageLoader.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(coverImage);
            TemplateViewUtils.setTextOrHide(sourceView, article.getSourceName());
            int count = article.getBroadcastCount();
            // A zero or negative count hides the count view. A positive count is formatted by
            // TemplateViewUtils.formatCount and followed by the Chinese phrase for "people have
            // listened".
            if (count > 0) {
                String countText = TemplateViewUtils.formatCount(count, false, "0");
                playCountView.setText(countText + "人听过");
            } else {
                playCountView.setVisibility(GONE);
            }
        }
    }

    public interface OnArticleClickListener {
        void onArticleClick(ArticleInfo article);
    }
}
