/*
 * Shows a vertical list of related articles, one row per card whose first article exists, and
 * turns a tap into a read-aloud play list plus a browser page. showRelatedArticle builds the rows.
 * Each row's click handler logs statistics, then calls setReadableList with the whole card list so
 * the shared PlayListHelper holds every related article. It then opens the browser for the tapped
 * article. RelatedArticleItem only binds the title, picture, source and listen count of one
 * article. Rows and the play list skip the same null cards, which keeps each row's position
 * aligned with its play list index.
 */
package com.iflytek.readassistant.biz.detailpage.ui.related;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticleView extends LinearLayout {
    private static final String TAG = "RelatedArticleView";
    /**
     * The container the rows are added to; initView finds it, so initView must run after the
     * layout is inflated.
     */
    private LinearLayout mContentPart;
    private IRelativeLayoutClickListener mClickListener;

    public RelatedArticleView(Context context, IRelativeLayoutClickListener clickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article, this);
        initView();
        mClickListener = clickListener;
    }

    public interface IRelativeLayoutClickListener {
        void onRelatedItemClick(ArticleInfo articleInfo);
    }

    private void initView() {
        mContentPart = (LinearLayout) findViewById(R.id.related_articel_content_part);
    }

    public void showRelatedArticle(final List<CardsInfo> cardsInfoList) {
        // An empty list returns early and leaves any rows shown before in place.
        if (ArrayUtils.isEmpty(cardsInfoList)) {
            Logging.d(TAG, "cardsInfoList is null");
            return;
        }
        // Clearing first lets the view be refilled with a new list without duplicating rows.
        mContentPart.removeAllViews();
        for (int i = 0; i < cardsInfoList.size(); i++) {
            CardsInfo cardsInfo = cardsInfoList.get(i);
            if (cardsInfo == null) {
                continue;
            }
            final ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            LinearLayout.LayoutParams itemLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelatedArticleItem relatedArticleItem = new RelatedArticleItem(getContext(), articleInfo);
            // currentIndex is the card's position in the input list and is sent to statistics.
            // playIndex counts the rows already added, which matches the article's position in the
            // play list. For example, for cards [null, A, B], B has currentIndex 2 and playIndex
            // 1; the play list built on tap is [A, B], so index 1 selects B.
            final int currentIndex = i;
            final int playIndex = mContentPart.getChildCount();
            relatedArticleItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataStatisticsHelper.recordOpEvent("FT03039",
                            EventExtraBuilder.newBuilder().setExtra("d_index","" + currentIndex)
                                    .setExtra("d_articleid", articleInfo.getArticleId())
                                    .setExtra("d_title",articleInfo.getTitle()).build());
                    RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
                    // The same source tags both the play list items and the browser page.
                    DocumentSource documentSource = DocumentSource.related_article;
                    // The play list is rebuilt on every tap from the full card list, with the
                    // tapped article selected through playIndex.
                    setReadableList(playIndex,cardsInfoList,documentSource);
                    ActivityUtil.gotoBrowserActivity(getContext(), BrowserData.createFromArticle(
                            articleInfo, documentSource, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
                }
            });
            mContentPart.addView(relatedArticleItem, itemLayoutParams);
        }
    }

    /**
     * 维护全文播放列表
     */
    final void setReadableList(int index, List<CardsInfo> articleList, DocumentSource source) {
        // Each non-null card's first article becomes a CommonReadable with server TTS metadata,
        // kept in list order. Null cards and cards without a first article are skipped, exactly as
        // showRelatedArticle skips them when making rows.
        DataModule module = DataModule.SERVER_TTS;
        ArrayList<AbsReadable> abstractPlayableList = new ArrayList<>();
        for (CardsInfo cardsInfo : articleList) {
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            PlayListItem playItem = DocumentUtils.createPlayListItem(
                    MetaDataUtils.generateMetaData(articleInfo, module), source);
            AbsReadable playable = new CommonReadable(playItem);
            abstractPlayableList.add(playable);
        }
        PlayListHelper helper = PlayListHelper.getInstance();
        // The list is replaced before the index is set, so the index refers to this new list.
        helper.setAbsReadableList(abstractPlayableList);
        helper.setIndex(index);
    }

    private class RelatedArticleItem extends FrameLayout {
        private View mItemRootPart;
        private TextView mTitleTextView;
        private ShadowImageView mPicImageView;
        private List<CardsInfo> mCardsInfoList;
        private TextView mSourceTextView;
        private TextView mBroadcastCountTextView;

        public RelatedArticleItem(Context context, ArticleInfo info) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.ra_view_related_article_item, this);
            initView();
            initData(info);
        }

        private void initView() {
            mTitleTextView = (TextView) findViewById(R.id.related_article_item_txtview_article_title);
            mPicImageView = (ShadowImageView) findViewById(R.id.related_article_item_imgview_article_pic);
            mSourceTextView = (TextView) findViewById(R.id.related_article_item_txtview_source);
            mBroadcastCountTextView = (TextView) findViewById(R.id.related_article_item_broadcast_count);
        }

        private void initData(ArticleInfo articleInfo) {
            if (articleInfo == null) {
                return;
            }
            mTitleTextView.setText(articleInfo.getTitle());
            // A template value of "0" hides the picture, but the image is still requested. The
            // default rectangle drawable serves as both placeholder and error picture.
            mPicImageView.setVisibility("0".equals(articleInfo.getTemplate()) ? GONE : VISIBLE);
            String picUrl = TemplateViewUtils.getImageUrl(articleInfo);
            GlideWrapper.with(getContext()).load(picUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default).into(mPicImageView);
            TemplateViewUtils.setViewText(mSourceTextView, articleInfo.getSourceName());
            int broadcastCount = articleInfo.getBroadcastCount();
            // A count of zero or less hides the listen count view rather than showing a formatted
            // zero.
            if (broadcastCount > 0) {
                String broadcastCountStr =
                        TemplateViewUtils.getFormattedCount(broadcastCount, false, "0");
                mBroadcastCountTextView.setText(broadcastCountStr + "人听过");
            } else {
                mBroadcastCountTextView.setVisibility(View.GONE);
            }
        }

    }
}
