/*
 * Feeds ThumbItem pages to a pager, using each item's type to choose the page view. When a
 * single-picture page is bound, it gets the listener, the scene and a position-of-total counter,
 * and then the skin is reapplied. The count, listener and scene are plain fields read at bind
 * time, so set them before pages are bound. When the current page changes, the new page's index
 * text is sent to the listener and open dialogs on all live pages are dismissed.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.adapter.CommonPageAdapter;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 大图预览页adapter
 */
public class ThumbPreviewAdapter extends CommonPageAdapter<ThumbItem, View> {

    private static final String TAG = "ThumbPreviewAdapter";

    // 大图数量
    private int mTotalThumbCount;
    // 图片下的Action监听器
    private ThumbActionListener mThumbActionListener;
    // 大图页的调用场景
    private int mScene;

    public ThumbPreviewAdapter(Context context) {
        super(context);
    }

    /**
     * 设置大图Action监听器
     *
     * @param thumbActionListener 大图Action监听器
     */
    public void setActionListener(ThumbActionListener thumbActionListener) {
        mThumbActionListener = thumbActionListener;
    }

    /**
     * 设置调用场景
     *
     * @param scene 大图页调用场景
     */
    public void setScene(int scene) {
        this.mScene = scene;
    }

    /**
     * 设置大图总数量
     *
     * @param totalThumbCount 大图总数量
     */
    public void setTotalThumbCount(int totalThumbCount) {
        mTotalThumbCount = totalThumbCount;
    }

    @Override
    protected int getItemViewType(ThumbItem item) {
        // A null item is logged and falls back to the single-picture type, so a page can still be
        // created for it.
        if (item == null) {
            Logging.d(TAG, "getItemViewType()| error happened");
            return ThumbItem.TYPE_SINGLE_PIC;
        }
        return item.type;
    }

    @Override
    protected void onBindView(View itemView, ThumbItem item, int position, int viewType) {
        // viewType 0 equals TYPE_SINGLE_PIC. Other types get no data bound, only the skin.
        switch (viewType) {
            case 0:
                ThumbSingleItemView thumbSingleItemView = (ThumbSingleItemView) itemView;
                ThumbItem realThumbItem = item;
                thumbSingleItemView.setActionListener(mThumbActionListener);
                thumbSingleItemView.setScene(mScene);
                // 单图页面
                thumbSingleItemView.refreshData(realThumbItem, position + 1, mTotalThumbCount);
            default:
                // 这里目前只有单图页面，推荐新闻页面暂未开发
                break;
        }

        SkinManager.getInstance().applySkin(itemView, true);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        // Type 1 falls through to the default, so a suggested-news item currently gets an empty
        // plain View.
        switch (viewType) {
            case 0:
                return new ThumbSingleItemView(mContext);
            case 1:
                // TODO 推荐新闻大图页
            default:
                return new View(mContext);
        }
    }

    /**
     * A single-picture page matches an object only if it is the very same instance as the view's
     * data. Any other view returns false.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {

        if (view instanceof ThumbSingleItemView) {

            return ((ThumbSingleItemView) view).getData() == o;
        }

        // TODO 其他page

        return false;
    }

    /**
     * The position itself is used as the id, so ids follow the position rather than the content.
     */
    @Override
    protected long getItemId(int position) {
        return position;
    }

    @Override
    protected void destroyItemView(View itemView) {

    }

    /**
     * The super call runs first. When both positions are equal, the method stops there, so the
     * index text is not resent and dialogs stay open.
     */
    @Override
    protected void onItemPositionChange(int oldPosition, int newPosition) {
        super.onItemPositionChange(oldPosition, newPosition);
        if (oldPosition == newPosition) {
            Logging.d(TAG, "onItemPositionChange()| not need to refresh page index");
            return;
        }

        View itemView = getCreatedView(newPosition);
        // Empty text is sent when the new page is not a single-picture view or has not been
        // created yet.
        CharSequence pageIndexText = "";
        if (itemView instanceof ThumbSingleItemView) {
            pageIndexText = ((ThumbSingleItemView) itemView).getPageIndexText();
        }
        if (mThumbActionListener != null) {
            mThumbActionListener.showPageIndex(pageIndexText);
        }

        // 删除已有dialog
        dismissShowingDialogs();

    }

    /**
     * 保存当前图片
     *
     * @param position 大图页
     */
    public void saveCurrentPic(int position) {
        // Only single-picture pages can save. For other types, or positions with no created view,
        // nothing happens.
        View itemRootView = getCreatedView(position);
        if (itemRootView instanceof ThumbSingleItemView) {
            ((ThumbSingleItemView) itemRootView).saveCurrentPic();
        }
    }

    /**
     * 删除已有dialog
     */
    private void dismissShowingDialogs() {
        Logging.d(TAG, "dismissShowingDialogs()");
        // Walks every view in use, not only the old page, so a dialog on any live page is closed.
        for (View usingPageView : getUsingViews()) {
            if (usingPageView instanceof ThumbSingleItemView) {
                ((ThumbSingleItemView) usingPageView).dismissShowingDialog();
            }
            // TODO 其他page
        }
    }

    /**
     * 推荐新闻页面
     *
     * @param position page position
     * @return true 推荐新闻页
     * false 单图页
     */
    public boolean isSuggestNewsPage(int position) {
        // True only when the item type at that position is TYPE_SUGGEST_NEWS.
        return ThumbItem.TYPE_SUGGEST_NEWS == getItemViewType(position);
    }
}
