/*
 * Drives long-press drag reordering of the article items in DocumentItemManagerActivity, reading
 * and changing its items list, adapter and selectedIds list. Only ArticleDeleteViewHolder rows can
 * be dragged, and swiping is off. While a drag runs, onMove reorders the items in memory. When a
 * drag starts, the current order values are saved into selectedIds; when it ends they are handed
 * back by list position, so each item takes the order slot of its new index. Changed items are
 * stored through DocumentListController, and if anything changed a statistics event is recorded
 * and a PostDocumentEventRunnable is posted.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.Collections;

class DocumentItemDragCallback extends ItemTouchHelper.Callback {

    final DocumentItemManagerActivity activity;

    DocumentItemDragCallback(DocumentItemManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP
                | ItemTouchHelper.DOWN;
        // Rows of any other holder type get no drag flags and cannot be picked up.
        if (!(viewHolder instanceof DocumentItemManagerActivity.ArticleDeleteViewHolder)) {
            dragFlags = 0;
        }
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 从一个位置移动到另外一个位置时回调
     *
     * @param recyclerView 域
     * @param source       源view
     * @param target       目标view
     * @return 是否处理过事件
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int srcPosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        // getAdapterPosition can return a negative value when the holder has no position, so both
        // ends are clamped to 0.
        if (srcPosition < 0) {
            srcPosition = 0;
        }
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        boolean changed = false;
        // Moving by adjacent swaps keeps the other items in order. From 1 to 3, swap(1,2) then
        // swap(2,3) leaves the dragged item at 3 and shifts the two items after it up by one.
        // Equal positions make no swap and return false.
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(activity.items, i, i + 1);
                changed = true;
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(activity.items, i, i - 1);
                changed = true;
            }
        }
        if (changed) {
            activity.adapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 拖拽效果：拖拽时改变整体大小，内容区域反向缩放保持原高度
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG
                && viewHolder instanceof DocumentItemManagerActivity.ArticleDeleteViewHolder) {
            DocumentItemManagerActivity.ArticleDeleteViewHolder holder = (DocumentItemManagerActivity.ArticleDeleteViewHolder) viewHolder;
            // itemView is stretched vertically by content height over (shadow height minus 13dp),
            // and the content is shrunk by the inverse, so the content keeps its size while the
            // shadow grows. For example, 100px of content over 80px gives 1.25 for the item and
            // 0.8 for the content.
            float scaleX = (holder.contentView.getHeight() * 1.0f / (holder.dragShadow.getHeight() - DisplayUtils
                    .dpToPx(activity, 13.0)));
            holder.itemView.setScaleY(scaleX);
            holder.contentView.setScaleY(1.0f / scaleX);

            holder.dragShadow.setScaleX(1.25f);
            holder.dragShadow.setTranslationY(-1f);
            holder.contentView.setPressed(false);
        }

        // At drag start the order values are snapshotted in list order. After the drop, index i
        // takes the i-th snapshot value, so the set of order values stays the same and only their
        // assignment to items changes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.selectedIds.clear();
            for (DocumentItem item : activity.items) {
                activity.selectedIds.add(item.getOrder());
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            boolean changed = false;
            for (int index = 0; index < activity.items.size(); index++) {
                DocumentItem item = activity.items.get(index);
                // Only items whose order actually differs are written back, so a drag that drops
                // an item back in its place stores nothing and posts no event.
                if (item.getOrder() != activity.selectedIds.get(index)) {
                    changed = true;
                    item.setOrder(activity.selectedIds.get(index));
                    DocumentListController.getInstance().storeItem(item);
                }
            }
            if (changed) {
                UMengStatsHelper.getInstance().recordEvent(activity, "batchdelete_drag_sort");
                // The follow-up runnable runs on the background handler, off the UI thread.
                TaskRunner.getBackgroundHandler().post(new PostDocumentEventRunnable(this));
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 拖拽结束：恢复拖拽前的缩放与位移
        if (!(viewHolder instanceof DocumentItemManagerActivity.ArticleDeleteViewHolder)) {
            return;
        }
        DocumentItemManagerActivity.ArticleDeleteViewHolder holder = (DocumentItemManagerActivity.ArticleDeleteViewHolder) viewHolder;
        // Undo the drag scaling and offset so a recycled holder is not shown stretched.
        holder.itemView.setScaleY(1.0f);
        holder.contentView.setScaleY(1.0f);

        holder.dragShadow.setScaleY(1.0f);
        holder.dragShadow.setScaleX(1.0f);
        holder.dragShadow.setTranslationY(0f);
        super.clearView(recyclerView, viewHolder);
    }
}
