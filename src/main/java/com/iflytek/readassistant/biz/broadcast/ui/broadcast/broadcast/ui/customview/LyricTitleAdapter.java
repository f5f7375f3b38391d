/*
 * Shows the chapter title, a plain String item, in a TextView. Skin and font settings are
 * reapplied on every bind, and the view has no touch handling, so a tap on a title reports no
 * position.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.font.FontFactory;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 标题条目，负责展示标题
 */
class LyricTitleAdapter extends ItemDelegate {
    final ChapterView.ChapterAdapter callback;
    final ChapterView chapterView;

    LyricTitleAdapter(ChapterView.ChapterAdapter callback, ChapterView chapterView) {
        this.callback = callback;
        this.chapterView = chapterView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(View view, Object item, ItemData data,
                            int position) {
        // Title items are Strings and views come from createTitleView, so both casts hold.
        bindTitleView((TextView) view, (String) item,
                data, position);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return createTitleView(context, parent);
    }

    public TextView createTitleView(Context context, ViewGroup parent) {
        // Inflated against the parent but not attached, leaving the RecyclerView to add it.
        return (TextView) LayoutInflater.from(context).inflate(
                R.layout.ra_view_broadcast_lyric_title, parent, false);
    }

    public void bindTitleView(TextView itemView, String item,
                                 ItemData data, int position) {
        // Skin and font are reapplied on each bind because recycled views may hold stale settings.
        itemView.setText(item);
        // 换肤
        SkinManagerFactory.getSkinManager().applySkin(itemView, true);
        // 改变字体大小
        FontFactory.getFontManager().applyFont(itemView, true);
    }
}
