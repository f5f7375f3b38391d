/*
 * Fills a home-page card with a title and a horizontal row holding one tappable entry per theme in
 * a CardsInfo. The layout is inflated once in the constructor, which keeps the title TextView and
 * the LinearLayout for the entries. bindData rebuilds that row on each call, creating a
 * ColumnHotThemeEntryView for every non-null ThemeInfo, and then re-applies the skin to the card.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 首页热门主题/专辑卡片
 */
public class ColumnHotThemeCardView extends FrameLayout {
    private static final String TAG = "ColumnHotThemeCardView";

    private LinearLayout itemContainer;

    private TextView titleView;

    public ColumnHotThemeCardView(
            @NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnHotThemeCardView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout directly under the card, so the two
        // findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);

        titleView = (TextView) findViewById(R.id.column_special_card_title_textview);
        itemContainer = (LinearLayout) findViewById(R.id.column_special_card_root);
    }

    public void bindData(CardsInfo cardsInfo) {
        // Cleared before the null check, so a null or empty CardsInfo leaves an empty row instead
        // of old entries; the title keeps its previous text in that case.
        itemContainer.removeAllViews();
        if (cardsInfo == null || CollectionUtils.isEmpty(
                cardsInfo.getThemeInfoList())) {
            return;
        }
        int count = cardsInfo.getThemeInfoList()
                .size();
        for (int i = 0; i < count; i++) {
            ThemeInfo themeInfo = cardsInfo.getThemeInfoList()
                    .get(i);
            if (themeInfo == null) {
                continue;
            }
            ColumnHotThemeEntryView entryView = new ColumnHotThemeEntryView(
                    getContext());
            entryView.refreshData(themeInfo);
            // Every entry is a fixed 125 by 65 dp box, converted to pixels for the screen density.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(
                    getContext(), 125d), DisplayUtils.dpToPx(getContext(), 65d));
            int leftPadding = 6;
            int rightPadding = 6;
            // Outer edges get 11 dp and inner sides 6 dp, so neighbouring entries sit 12 dp apart.
            // With three themes, item 0 gets 11/6, item 1 gets 6/6 and item 2 gets 6/11; a single
            // theme gets 11 on both sides. The test uses the list index, so a skipped null at
            // index 0 leaves the first shown entry with a 6 dp left margin.
            if (i == 0) {
                leftPadding = 11;
            }
            if (i == count - 1) {
                rightPadding = 11;
            }
            itemParams.leftMargin = DisplayUtils.dpToPx(getContext(), leftPadding);
            itemParams.rightMargin = DisplayUtils.dpToPx(getContext(), rightPadding);
            itemContainer.addView(entryView, itemParams);
        }

        // Falls back to a fixed default title when the card carries none.
        String title = "推荐主题";
        if (!StringUtils2.isEmpty(cardsInfo.getTitle())) {
            title = cardsInfo.getTitle();
        }
        titleView.setText(title);
        // Called after the entries are added, so the skin is applied with the new entry views
        // already attached under the card.
        SkinManagerFactory.getSkinManager()
                .applySkin(this, true);
    }
}
