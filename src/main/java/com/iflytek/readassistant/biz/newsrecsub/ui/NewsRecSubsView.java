/*
 * Horizontal strip of recommended subscriptions: a RecyclerView of RecSubItemView cards fed by a
 * MultiTypeAdapter, plus a close button. setData builds the adapter on the first non-empty list
 * and sizes every card from the screen width and the item count. Later lists only replace the
 * adapter's items. Close taps, scroll drags and card taps are handled by separate listener
 * classes; the close listener reads this view's package-private closeListener.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.List;

public class NewsRecSubsView extends FrameLayout {
    private static final String TAG = "NewsRecSubView";
    /**
     * Cards per screen width when the list has more than ceil(2.5) = 3 items; the fraction leaves
     * half a card showing at the edge.
     */
    private static final float VISIBLE_COUNT = 2.5f;
    private RecyclerView recyclerView;
    private View closeButton;
    private List<ItemData> itemViews;
    private MultiTypeAdapter adapter;
    /**
     * Package-private so CloseClickListener can call it; it may stay null.
     */
    OnCloseListener closeListener;

    public NewsRecSubsView(@NonNull Context context) {
        this(context, null);
    }

    public NewsRecSubsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRecSubsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_recommend_subscribes, this);
        closeButton = findViewById(R.id.iv_recommend_subscribes_close);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recommend_subscribes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        closeButton.setOnClickListener(new CloseClickListener(this));
        recyclerView.setOnScrollListener(new SubsScrollListener(this));
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setData(List<SubscribeInfo> infos) {
        // A null or empty list keeps the current items and only refreshes an existing adapter.
        if (CollectionUtils.isEmpty(infos)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        itemViews = ItemDataUtils.createItems(new Pair<>(0, infos));
        // Once an adapter exists, later lists are passed to it and it is notified. Widths stay as
        // set on the first call.
        if (adapter != null) {
            adapter.setItems(itemViews);
            adapter.notifyDataSetChanged();
            return;
        }
        // Computed only once, when the adapter is created, and shared by every card through the
        // single LayoutParams object held by SubsAdapter.
        int width = calcItemWidth(infos);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new MultiTypeAdapter();
        adapter.registerDelegate(0, new SubsAdapter(this, param));
        adapter.setItems(itemViews);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called only with a non-empty list, so the size divisor is at least 1. Example on a 1080 px
     * screen where 7 dp is 21 px and 22 dp is 66 px: 10 items give round(1059 / 2.5) = 424 px; 3
     * items give round(1014 / 3) = 338 px, so all three fit.
     */
    int calcItemWidth(List<SubscribeInfo> infos) {
        int width = EnvironmentInfo.getScreenWidth();
        // More than three items use the fixed 2.5-per-screen width; one to three items split the
        // width evenly.
        if (infos.size() > Math.ceil(VISIBLE_COUNT)) {
            return Math.round((width - DisplayUtils.dpToPxStatic(7.0)) * 1.0f / VISIBLE_COUNT);
        } else {
            return Math.round((width - DisplayUtils.dpToPxStatic(22.0)) * 1.0f / infos.size());
        }
    }

    /**
     * Called on a close tap, before the close event and timestamp are recorded.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
