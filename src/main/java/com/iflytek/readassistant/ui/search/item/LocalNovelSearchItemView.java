/*
 * Shows one local-novel result as a cover image with a tag view and a title rendered from HTML.
 * The constructor inflates the layout and stores its child views in a NovelItemHolder, which
 * becomes this view's tag. refreshData reads that holder back to fill the views. The cover loads
 * through Glide with a default cover as placeholder and error image, and a LocalNovelGlideListener
 * built from this view, the holder and the item.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.data.entity.NovelItem;

/**
 * 本地小说搜索列表项视图
 */
public class LocalNovelSearchItemView extends LinearLayout {
    public LocalNovelSearchItemView(Context context) {
        this(context, null);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.li_search_local_novel, this);
        // Keeping the holder as the tag lets refreshData reach the child views without finding
        // them again.
        NovelItemHolder holder = new NovelItemHolder();
        holder.containerView = (View) super.findViewById(R.id.container_novel);
        holder.imageContainer = (FrameLayout) findViewById(R.id.container_img);
        holder.coverView = (ImageView) findViewById(R.id.novel_img);
        holder.tagView = (TextView) findViewById(R.id.tag);
        holder.titleView = (TextView) findViewById(R.id.tv_novel_title);
        // refreshData casts the tag back, so the tag must stay a NovelItemHolder.
        setTag(holder);
    }

    public final void refreshData(final NovelItem novelItem) {
        // A null item or missing holder leaves earlier contents in place and only writes a debug
        // log.
        if (novelItem == null) {
            Logger.debug("LocalNovelSearchItemView", "refreshData()| novelItem is null");
            return;
        }
        NovelItemHolder holder = (NovelItemHolder) getTag();
        if (holder == null) {
            Logger.debug("LocalNovelSearchItemView", "refreshData()| ho holder found");
            return;
        }
        // 图片
        if (holder != null) {
            if (novelItem == null) {
                holder.coverView.setImageResource(R.drawable.default_channel_cover);
                holder.tagView.setVisibility(View.GONE);
            } else {
                // Glide loads the cover URL without animation and shows the default cover while
                // loading and on failure.
                GlideRequestHelper.from(Glide.with(getContext())).load(novelItem.getCoverUrl())
                        .noAnimation().placeholder(R.drawable.default_channel_cover)
                        .error(R.drawable.default_channel_cover)
                        .listener(new LocalNovelGlideListener(this, holder, novelItem))
                        .into(holder.coverView);
            }
        }
        // 标题
        holder.titleView.setText(Html.fromHtml(novelItem.getSummaryHtml()));
    }
}
