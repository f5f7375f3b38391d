/*
 * Builds one local-novel search row: a cover image with a caption, a title and a play icon.
 * initView inflates the layout and stores a ViewHolder as the view's tag. refreshData reads that
 * holder back, starts the cover load, and fills in the title and play icon. The cover load reports
 * to CoverLoadListener, which shows or hides the caption depending on whether the image loaded.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 本地小说搜索来源的的item控件,
 * 包含小说的封面, 小说名字, 当前播放标识三个
 */
public class LocalNovelSearchItemView extends LinearLayout {
    public static final String TAG = "LocalNovelSearchItemView";

    /**
     * 构造
     */
    public LocalNovelSearchItemView(Context context) {
        // Each constructor delegates to the three-argument one, so initView runs exactly once
        // whichever constructor is used.
        this(context, null);
    }

    /**
     * 构造
     */
    public LocalNovelSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     */
    public LocalNovelSearchItemView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());

    }

    void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it.
        LayoutInflater.from(context).inflate(R.layout.ra_view_search_local_novel_item, this);

        ViewHolder holder = new ViewHolder();

        // 根布局
        holder.root = findViewById(R.id.local_novel_search_item_root);
        // 封面布局
        holder.coverLayout = (FrameLayout) findViewById(R.id.local_novel_search_item_cover_layout);
        // 封面图片
        holder.coverPic = (ImageView) findViewById(R.id.local_novel_search_item_cover_pic);
        // 封面desc
        holder.coverTitle = (TextView) findViewById(R.id.local_novel_search_item_cover_pic_title);
        // 标题
        holder.title = (TextView) findViewById(R.id.local_novel_search_item_title);
        // 当前播放图片
        holder.playCheckbox = (ImageView) findViewById(R.id.local_novel_search_play_checkbox);


        // 标题动态换肤
        SkinManagerFactory.createSkinAttrBuilder(holder.title)
                .addAttr("textHighlight",
                        R.color.ra_color_main);

        // The holder lives in the tag, so a setTag call anywhere else would leave refreshData
        // without a holder.
        setTag(holder);
    }

    public void refreshData(NovelItem novelItem) {
        // This overload always shows the play icon.
        refreshData(novelItem, true);
    }

    public void refreshData(NovelItem novelItem, boolean isCanPlay) {
        // A null item returns before any view is touched, so the previous content stays on screen.
        if (novelItem == null) {
            SdkLog.d(TAG, "refreshData()| novelItem is null");
            return;
        }

        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            SdkLog.d(TAG, "refreshData()| ho holder found");
            return;
        }

        // 刷新封面
        bindCover(holder, novelItem);
        // 刷新 title
        if (!TextUtils.isEmpty(novelItem.getHighLightTitle())) {
            // Highlighted titles are HTML and are rendered through Html.fromHtml. The original
            // title is stored under origin_text_tag next to it.
            holder.title.setText(Html.fromHtml(novelItem.getHighLightTitle()));
            holder.title.setTag(R.id.origin_text_tag, novelItem.getOriginTitle());
        } else {
            holder.title.setText(novelItem.getTitle());
            // The tag is cleared so that an earlier item's original title does not linger.
            holder.title.setTag(R.id.origin_text_tag, null);
        }
        // 处理是否能播放图标

        if (isCanPlay) {
            holder.playCheckbox.setVisibility(VISIBLE);
        } else {
            holder.playCheckbox.setVisibility(GONE);
        }
    }

    /**
     * 设置封面图片及其描述
     */
    private void bindCover(ViewHolder holder, NovelItem novelItem) {
        if (holder == null) {
            return;
        }

        if (novelItem == null) {
            // With no item, the default cover is shown and the caption hidden, and no load is
            // started.
            holder.coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
            holder.coverTitle.setVisibility(GONE);
            return;
        }

        // The placeholder and error images are the same default cover. Animation is off, so the
        // loaded image replaces the placeholder without a fade.
        ImageLoader.with(getContext())
                .load(novelItem.getCoverUrl())
                .dontAnimate()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new CoverLoadListener(this, holder, novelItem))
                .into(holder.coverPic);
    }

    /**
     * Holds the row's child views, looked up once in initView.
     */
    public static class ViewHolder {
        /** 跟布局 */
        View root;
        /** 封面布局 */
        FrameLayout coverLayout;
        /** 封面图片 */
        ImageView coverPic;
        /** 封面描述 */
        TextView coverTitle;
        /** 当前播放 */
        ImageView playCheckbox;
        /** 标题 */
        TextView title;
    }
}
