/*
 * Lays out a horizontal row of quick entry tiles from a list of BannerInfo. Each setEntries call
 * removes the old tiles and computes one width for all tiles from the screen width. It then
 * creates, binds and adds a tile for each non-null entry, all sharing one QuickEntryClickHandler,
 * and finally reapplies the skin to the new views.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.Bindable;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

/**
 * 快捷入口view
 */
public class QuickEntryView extends FrameLayout implements Bindable<List<BannerInfo>> {

    private static final String TAG = "QuickEntryView";

    /**
     * 可见数量
     */
    private static final float VISIBLE_COUNT = 4.5f;

    private LinearLayout itemContainer;

    private QuickEntryItemView.OnEntryClickListener itemClickListener;

    public QuickEntryView(Context context) {
        this(context, null, 0);
    }

    public QuickEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once per view, before initView, and shared by every tile added later.
        itemClickListener = new QuickEntryClickHandler(this);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_quick_entry, this);
        itemContainer = (LinearLayout) findViewById(R.id.quick_entry_item_part);
    }


    @Override
    public void bind(List<BannerInfo> item, ItemData data, int position) {
        // Only the list is used here. data and position are ignored.
        setEntries(item);
    }

    public void setEntries(List<BannerInfo> entries) {
        // Old tiles are removed first, so a null or empty list leaves the row empty.
        itemContainer.removeAllViews();

        if (CollectionUtils.isEmpty(entries)) {
            return;
        }

        // 计算每项宽度
        int screenWidth = EnvironmentInfo.getScreenWidth();
        // This is the width used for 6 or more entries. On a 1080px screen each tile gets 1080 /
        // 4.5 = 240px, so four and a half tiles fit across.
        float width = screenWidth * 1.0f / VISIBLE_COUNT;
        // One to four entries split the screen evenly using integer division, which drops the
        // fraction: with a 1000px screen and 3 entries, each tile is 333px.
        if (entries.size() <= VISIBLE_COUNT) {
            width = screenWidth / entries.size();
        }

        // Exactly 5 entries, the ceiling of 4.5, use 1080 / 5.0 = 216px each instead of 240px, so
        // all five fit across 1080px.
        if(entries.size() == Math.ceil(VISIBLE_COUNT)){
            width = (float) (screenWidth / Math.ceil(VISIBLE_COUNT));
        }

        for (int i = 0; i < entries.size(); i++) {
            BannerInfo bannerInfo = entries.get(i);
            // Null entries are skipped without a gap, while the width was computed from the full
            // list size. Four entries with one null give three 270px tiles on a 1080px screen.
            if (bannerInfo == null) {
                continue;
            }

            QuickEntryItemView itemView = new QuickEntryItemView(getContext());
            itemView.bind(bannerInfo);
            itemView.setOnEntryClickListener(itemClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Math.round(width), ViewGroup.LayoutParams.WRAP_CONTENT);
            itemContainer.addView(itemView, params);
        }

        // The skin is applied after all tiles are added, so the new tiles' skinnable attributes
        // are covered.
        SkinManagerFactory.getSkinManager().applySkin(this, true);
    }
}
