/*
 * Lets the user reorder document sets by long-press drag in the manager list. onMove swaps entries
 * of activity.documents step by step and tells the adapter, whose positions run one ahead of the
 * list. When a drag starts, onSelectedChanged snapshots every set's order value. When the drag
 * ends, it hands those values back out by new position, stores each set whose value changed and
 * posts a change event on a background thread. Drag visuals are scaled when the drag starts and
 * reset in clearView.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.Collections;

/**
 * 排序回调
 */
class DocumentSetDragCallback extends ItemTouchHelper.Callback {
    final DocumentSetManagerActivity activity;

    DocumentSetDragCallback(DocumentSetManagerActivity activity) {
        this.activity = activity;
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
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DocumentSetManagerActivity.DocumentViewHolder) {

        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter position 0 is not an entry of documents, so one is subtracted and negative
        // results are clamped to 0.
        int fromPosition = source.getAdapterPosition() - 1;
        int toPosition = target.getAdapterPosition() - 1;
        if (fromPosition < 0) {
            fromPosition = 0;
        }

        if (toPosition < 0) {
            toPosition = 0;
        }
        boolean res = false;
        // Adjacent swaps shift every entry between the two positions by one. Example: adapter 3 to
        // adapter 1 gives from 2 and to 0, swaps (2,1) then (1,0), and reports a move from 3 to 1.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.documents, i, i + 1);
                res = true;
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.documents, i, i - 1);
                res = true;
            }
        }
        if (res) {
            activity.adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        DocumentSetManagerActivity.DocumentViewHolder holder = (DocumentSetManagerActivity.DocumentViewHolder) viewHolder;
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder instanceof DocumentSetManagerActivity.DocumentViewHolder) {
                // The item view is stretched by the ratio of content height to shadow height less
                // 14.5dp. The content is scaled by the inverse, so it keeps its size while the
                // item grows.
                float finalScale = (holder.content.getHeight() * 1.0f) / (holder.dragShadow.getHeight() - DisplayUtils.dpToPxStatic(14.5));
                holder.itemView.setScaleY(finalScale);
                holder.content.setScaleY(1.0f / finalScale);
                holder.dragShadow.setScaleX(1.25f);
                // 取消选中状态
                holder.content.setPressed(false);
            }
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // sortedIds keeps the order values in list order from before any move; it must be
            // filled here because the idle branch reads it by index.
            activity.sortedIds.clear();
            for (DocumentSet doc : activity.documents) {
                activity.sortedIds.add(doc.getOrder());
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            boolean changed = false;
            // Each position takes back the order value that position had before the drag. Example:
            // A, B, C with orders 5, 3, 1 dragged to C, A, B leaves C with 5, A with 3 and B with
            // 1, and all three are stored.
            for (int i = 0; i < activity.documents.size(); i++) {
                final DocumentSet doc = activity.documents.get(i);
                if (doc.getOrder() != activity.sortedIds.get(i)) {
                    doc.setOrder(activity.sortedIds.get(i));
                    DocumentListController.getInstance().storeCategory(doc);
                    changed = true;
                }
            }
            if (changed) {
                UMengStatsHelper.getInstance().recordEvent(activity, "batchdelete_drag_sort");
                TaskRunner.getBackgroundHandler().post(new SortEventPoster(this));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof DocumentSetManagerActivity.DocumentViewHolder)) {
            return;
        }
        DocumentSetManagerActivity.DocumentViewHolder holder = (DocumentSetManagerActivity.DocumentViewHolder) viewHolder;
        holder.itemView.setScaleY(1.0f);
        holder.content.setScaleY(1.0f);
        holder.dragShadow.setScaleY(1.0f);
        holder.dragShadow.setScaleX(1.0f);
        super.clearView(recyclerView, viewHolder);
    }
}
