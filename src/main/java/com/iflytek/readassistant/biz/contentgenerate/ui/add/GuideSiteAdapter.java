/*
 * Supplies guide-site entries to the add-article grid. The base adapter creates a
 * GuideSiteItemView for view type 0 and calls bindView, which casts the item and hands it to that
 * view's bindData. Clicks on each item's root view go to one shared GuideSiteClickListener.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.ys.common.adapter.OnItemClickListener;

public class GuideSiteAdapter extends SkinSimpleListAdapter {
    private static final String TAG = "GuideSiteAdapter";
    /**
     * Package-visible so GuideSiteClickListener can open the browser with this context.
     */
    Context context;

    private OnItemClickListener<GuideSiteInfo> itemClickListener = new GuideSiteClickListener(this);


    @Override
    protected void bindView(View itemView, Object item, int viewType, int group) {
        bindItem((GuideSiteItemView) itemView, (GuideSiteInfo) item, viewType, group);
    }

    @Override
    protected long getStableId(Object item) {
        return getItemIdFor((GuideSiteInfo) item);
    }

    public GuideSiteAdapter(Context context) {
        super(context);
        this.context = context;
        setViewClass(0, GuideSiteItemView.class)
                .setClickListener(0, R.id.guide_site_item_root, itemClickListener);
    }

    /**
     * 获得Guide Site View ID
     *
     * @param info
     * @return
     */
    protected long getItemIdFor(GuideSiteInfo info) {
        // Any exception, such as a null item or a null id, yields -1, so every such item shares
        // the same stable id.
        try {
            return info.getId().hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 绑定元素信息至VIEW
     *
     * @param view
     * @param info
     * @param action
     * @param source
     */
    protected void bindItem(GuideSiteItemView view, GuideSiteInfo info, int action, int source) {
        view.bindData(info);
    }
}
