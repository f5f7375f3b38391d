/*
 * Builds one online-novel search row with a cover, name, author and summary. bindData first makes
 * sure the item's title and author carry highlight HTML in the skin's main color. It then shows
 * that HTML when present and plain text otherwise, fills the summary from the converted server
 * info, and starts the cover load. highlightKeywords writes its results back into the NovelItem,
 * so the item passed in is itself modified.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.dependency.base.util.HighlightHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class NovelItemView extends LinearLayout {

    private ImageView coverPic;

    TextView coverTitle;

    private TextView nameView;

    private TextView authorView;

    private TextView summaryView;

    public NovelItemView(Context context) {
        this(context, null);
    }

    public NovelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_novel_search_item, this);

        coverPic = (ImageView) findViewById(R.id.novel_search_item_cover_pic);
        coverTitle = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);

        nameView = (TextView) findViewById(R.id.novel_search_item_name_textview);
        authorView = (TextView) findViewById(R.id.novel_search_item_author_textview);
        summaryView = (TextView) findViewById(R.id.novel_search_item_summary_textview);

        // The name and author register the textHighlight skin attribute with the main color, like
        // the title in the local row.
        SkinManagerFactory.createSkinAttrBuilder(nameView)
                .addAttr("textHighlight",
                        R.color.ra_color_main);
        SkinManagerFactory.createSkinAttrBuilder(authorView)
                .addAttr("textHighlight",
                        R.color.ra_color_main);

    }

    public void bindData(NovelItem item) {
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }

        // This runs before the HTML checks below, which then see the highlight fields it has set.
        highlightKeywords(item);

        if (!StringUtils2.isEmpty(item.getHighLightTitle())) {
            nameView.setText(Html.fromHtml(item.getHighLightTitle()));
        } else {
            nameView.setText(item.getTitle());
        }
        // The original title is tagged in both branches, unlike the local row, which clears the
        // tag for plain titles.
        nameView.setTag(R.id.origin_text_tag, item.getOriginTitle());

        if (!StringUtils2.isEmpty(item.getHighLightAuthor())) {
            authorView.setText(Html.fromHtml(item.getHighLightAuthor()));
        } else {
            String authorName = item.getAuthor();
            // An empty author name is replaced by a fixed placeholder name.
            authorName = StringUtils2.isEmpty(authorName) ? "佚名" : authorName;
            authorView.setText(authorName);
        }
        authorView.setTag(R.id.origin_text_tag, item.getOriginAuthor());

        ServerNovelInfo novel = NovelUtils.toNovel(item);
        // When the item cannot be converted, the summary keeps whatever the layout gave it.
        if (novel != null) {
            summaryView.setText(novel.getShortSummary());
        }

        loadCover(item);
    }

    private void loadCover(NovelItem novelItem) {
        // The placeholder and error images are the same default cover, and NovelCoverLoadListener
        // is told the outcome.
        ImageLoader.with(getContext())
                .load(novelItem.getCoverUrl())
                .dontAnimate()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new NovelCoverLoadListener(this, novelItem))
                .into(coverPic);
    }

    private static void highlightKeywords(NovelItem novelItem) {
        // The current skin's main color, as a string, is used both to mark highlights and to
        // detect them.
        String color = ColorUtils.toColorString(SkinManagerFactory.getSkinManager().getResourceManager().getColor(R.color.ra_color_main));
        String titleHtml = novelItem.getHighLightTitle();
        String authorHtml = novelItem.getHighLightAuthor();

        boolean isColorContainTitle = titleHtml != null && titleHtml.contains(color);
        boolean isColorContainAuthor = authorHtml != null && authorHtml.contains(color);

        // If either field already contains that color, the item counts as highlighted and is left
        // alone. A second bindData on the same item therefore skips this work.
        if (isColorContainTitle || isColorContainAuthor) {
            return;
        }

        // Title and author are each rebuilt from their original values, and each result's plain
        // and HTML forms replace the item's fields.
        HighlightHelper.HighlightResult result = HighlightHelper
                .highlight(novelItem.getOriginTitle(),color);
        novelItem.setTitle(result.plain);
        novelItem.setHighLightTitle(result.html);

        result = HighlightHelper
                .highlight(novelItem.getOriginAuthor(),color);
        novelItem.setAuthor(result.plain);
        novelItem.setHighLightAuthor(result.html);
    }
}
