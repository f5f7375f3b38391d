/*
 * Renders one Paragraph of chapter text as a HighlightTextView. It maps chapterView's chapter-wide
 * highlight range into paragraph-local offsets, and it attaches a LyricTouchListener so that a tap
 * reports a sentence position back through chapterView. Highlight positions are read on every
 * bind, so rebinding is what moves the highlight.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.novel.chapter.analysis.SentenceLocator.Paragraph;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.font.FontFactory;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 正文适配器，负责展示正文
 */
class LyricItemAdapter extends ItemDelegate {
    final ChapterView.ChapterAdapter callback;
    final ChapterView chapterView;

    LyricItemAdapter(ChapterView.ChapterAdapter callback, ChapterView chapterView) {
        this.callback = callback;
        this.chapterView = chapterView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(View view, Object item, ItemData data,
                            int position) {
        bindItemView((HighlightTextView) view, (Paragraph) item,
                data, position);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    public HighlightTextView createItemView(Context context, ViewGroup parent) {
        HighlightTextView lyric = (HighlightTextView) LayoutInflater
                .from(context).inflate(R.layout.ra_view_broadcast_lyric_item,
                        parent, false);
        // The view's highlight color is set from chapterView.chapterIndex once, when the view is
        // created.
        int colorIndex = chapterView.chapterIndex;
        lyric.setHighlightColor(colorIndex);
        return lyric;
    }

    public void bindItemView(HighlightTextView itemView, Paragraph item,
                                ItemData data, int position) {
        // Page tags are stripped only for display; the offsets below use the paragraph's own start
        // index.
        itemView.setText(SubscribeUtils.stripPageTags(item.getContent()));
        // Converts chapter offsets to paragraph offsets. A highlight of 120 to 150 in a paragraph
        // starting at 100 gives start 20 and end 150 + 20 - 120 = 50.
        int start = chapterView.highlightStartPos - item.getStartIndex();
        itemView.highlight(start, chapterView.highlightEndPos + start - chapterView.highlightStartPos);
        // A new listener per bind, because recycled views must report positions for the paragraph
        // now shown.
        itemView.setOnTouchListener(new LyricTouchListener(this, itemView, item));
        // 换肤
        SkinManagerFactory.getSkinManager().applySkin(itemView, true);
        // 改变字体大小
        FontFactory.getFontManager().applyFont(itemView, true);
    }

}
