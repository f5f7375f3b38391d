/*
 * Routes RecyclerView drag gestures to the list's own code. The adapter decides movement flags and
 * moves when it implements OnItemMoveListener; otherwise the layout manager type sets the flags,
 * and moves between rows of the same view type are accepted. Selection changes and the final
 * release are passed to the view holder, or failing that its item view, when it implements
 * OnItemStateListener, and only then to the base class. Swipe is never enabled and long-press drag
 * is off, so a drag starts only when the code calls ItemTouchHelper.startDrag.
 */
package com.iflytek.readassistant.biz.channel.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holds only drag directions; swipe directions are always zero, set in the return below.
        int dragFlags;
        //通过判定加载的adapter是否实现了OnItemMoveListener来决定走哪个分支
        if (recyclerView.getAdapter() instanceof OnItemMoveListener){
            OnItemMoveListener listener = (OnItemMoveListener) recyclerView.getAdapter();
            dragFlags = listener.getMovementFlags(viewHolder);
        } else {
            //针对多种类型布局来处理的
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            //网格布局和瀑布流布局
            if (layoutManager instanceof GridLayoutManager
                    ||layoutManager instanceof StaggeredGridLayoutManager){
                // Grid and staggered layouts have neighbours to the side as well as above and
                // below, so all four directions are allowed.
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP
                        |ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            }else{
                // A linear list can only reorder vertically.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }
        // Passing 0 as swipe flags means onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        //判断不同的item的布局是否相同
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            // Refuses a swap between different row layouts, for example a hint header and a
            // channel row, whatever the adapter would say.
            return false;
        }
        //通过判定加载的adapter是否实现了OnItemMoveListener来决定走哪个分支
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener listener = (OnItemMoveListener) recyclerView.getAdapter();
            return listener.onMove(viewHolder, target);
        }
        // With no adapter listener the move is reported as accepted, but no data is reordered
        // here.
        return true;
    }

    public boolean isItemViewSwipeEnabled() {
        // Swipe stays off, in line with the zero swipe flags.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        /**
         * 当移动删除的时候会走这个分支，纵向就是左右移动
         * 这里作为docrator设计就不实现
         */
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Without this, a long press would start a drag on its own.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        //其中ACTION_STATE_DRAG代表长按，ACTION_STATE_SWIPE代表滑动
        if (viewHolder instanceof OnItemStateListener) {
            OnItemStateListener listener = (OnItemStateListener) viewHolder;
            listener.stateChanged(actionState);
        } else if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView instanceof OnItemStateListener) {
                OnItemStateListener listener = (OnItemStateListener) itemView;
                listener.stateChanged(actionState);
            }
        }

        // The base class runs after the listener so its own selection handling still applies.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //重置
        if (viewHolder instanceof OnItemStateListener) {
            OnItemStateListener listener = (OnItemStateListener) viewHolder;
            listener.onClear();
        } else if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView instanceof OnItemStateListener) {
                OnItemStateListener listener = (OnItemStateListener) itemView;
                listener.onClear();
            }
        }
        super.clearView(recyclerView, viewHolder);
    }
}
