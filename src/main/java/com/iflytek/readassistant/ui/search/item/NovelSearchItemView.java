/*
 * Renders one novel search result. The constructor inflates the item layout and finds the cover,
 * badge, summary, author and update views, and bindNovel fills them from a NovelItem. Summary and
 * author use their HTML forms when present and plain text otherwise, with 佚名 when no author is
 * known. The cover loads through Glide with a default image as placeholder and error image, and a
 * NovelGlideListener built from this view and the item.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.data.entity.NovelItem;

/**
 * 小说搜索列表项视图
 */
public class NovelSearchItemView extends LinearLayout {
    public NovelSearchItemView(Context context) {
        this(context, null);
    }

    public NovelSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelSearchItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.li_search_novel, this);
        // The view fields are declared at the end of the class; Java allows the constructor to
        // assign them regardless of their position.
        coverView = (ImageView) super.findViewById(R.id.img_cover);
        badgeView = (TextView) super.findViewById(R.id.tv_badge);
        summaryView = (TextView) super.findViewById(R.id.tv_summary);
        authorView = (TextView) super.findViewById(R.id.tv_author);
        updateView = (TextView) super.findViewById(R.id.tv_update);
    }

    public final void bindNovel(NovelItem item) {
        // A null item leaves the previous content shown.
        if (item == null) {
            return;
        }
        // Example: empty summary HTML makes the plain title show instead.
        if (!StringUtils.isEmpty(item.getSummaryHtml())) {
            summaryView.setText(Html.fromHtml(item.getSummaryHtml()));
        } else {
            summaryView.setText(item.getTitle());
        }

        // HTML author first, then plain author, then 佚名 when the plain author is null or empty.
        if (!StringUtils.isEmpty(item.getAuthorHtml())) {
            authorView.setText(Html.fromHtml(item.getAuthorHtml()));
        } else {
            String author = item.getAuthor();
            if (StringUtils.isEmpty(author)) {
                author = "佚名";
            }
            authorView.setText(author);
        }

        updateView.setText(item.getUpdateInfo());

        // 图片
        if (item == null) {
            coverView.setImageResource(R.drawable.default_channel_cover);
            badgeView.setVisibility(View.GONE);
        } else {
            // The listener gets this view and the item; the default cover shows while loading and
            // on failure.
            GlideRequestHelper.from(Glide.with(getContext())).load(item.getCoverUrl())
                    .noAnimation().placeholder(R.drawable.default_channel_cover)
                    .error(R.drawable.default_channel_cover)
                    .listener(new NovelGlideListener(this, item)).into(coverView);
        }
    }

    private ImageView coverView;
    /**
     * Package-private, so classes in this package can reach it.
     */
    TextView badgeView;
    private TextView summaryView;
    private TextView authorView;
    private TextView updateView;

}
