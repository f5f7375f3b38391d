/*
 * Shows one banner page per column from ColumnManager, in a view 145dp tall, and hides itself when
 * there are no columns. Pages are built once in the constructor and built again on each
 * ColumnChangedEvent. The view registers for column events when attached to a window and
 * unregisters when detached, so rebuilds from events happen only while it is on screen.
 */
package com.iflytek.readassistant.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.column.ColumnChangedEvent;
import com.iflytek.readassistant.business.column.ColumnData;
import com.iflytek.readassistant.business.column.ColumnManager;
import com.iflytek.readassistant.business.event.EventBusKeys;
import com.iflytek.readassistant.business.event.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class ColumnBannerView extends ConvenientBanner<BannerItem> {

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置布局高度
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 145.0));
        // The params are AbsListView's type, so a list parent accepts them when the banner is
        // added to a list; DensityUtils turns 145dp into pixels for the current screen.
        setLayoutParams(lp);

        // Pages are loaded before the first attach, so the banner has content or is already hidden
        // when it first shows.
        loadBanners();

        a(new int[] { 2130837517, 2130837518 });
    }

    /**
     * Builds a fresh item list on each call, so every reload replaces the pages instead of adding
     * to them. An empty column list hides the view. Otherwise there is one BannerItem per
     * ColumnData, in list order.
     */
    private void loadBanners() {
        List<BannerItem> items = new ArrayList<BannerItem>();

        List<ColumnData> channels = ColumnManager.getInstance().getColumnList();
        if (StringUtils.isEmptyList(channels)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for (ColumnData data : channels) {
                items.add(new BannerItem(data));
            }
            a(new BannerHolderCreator(this), items);

            // 只有一页时不循环、不翻页
            boolean singlePage = channels.size() == 1;
            a(!singlePage);
            if (singlePage) {
                c(false);
                b(false);
                a();
            } else {
                c(true);
                b(true);
                a(8000L);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so each attach registers once and
        // each detach removes it again.
        EventBusManager.register(this, EventBusKeys.COLUMN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusKeys.COLUMN);
    }

    /**
     * Called on the main thread by the event bus for COLUMN events. It rebuilds the pages, so
     * removing every column hides the banner.
     */
    public void onEventMainThread(ColumnChangedEvent event) {
        loadBanners();
    }
}
