/*
 * Backs a channel-editing grid. A flat row list is rebuilt from two channel lists: own channels
 * follow a leading hint row, and other channels follow a second hint row. Each row type is drawn
 * by a registered delegate. In edit mode, tapping an own channel moves it to the head of the other
 * list, and tapping an other channel appends it to the own list; both mutate the lists, rebuild
 * the rows and notify the grid of one move, while a bitmap copy of the tapped cell flies across
 * the window to the target spot. Drags go through the supplied ItemTouchHelper, which calls back
 * into the flag and move methods. The moving-channel map, shared between the animation and
 * binding, keeps rebound cells hidden until the flight ends.
 */
package com.iflytek.readassistant.biz.channel.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.OnItemMoveListener;
import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.biz.channel.ui.view.OwnItemHintView;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.CommonViewAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.IItemDelegate;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.ItemData;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.BitmapUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row positions follow a fixed layout: 0 is the own hint, 1..n are the n own channels, n+1 is the
 * other hint, and n+2 onward are the other channels. Every index calculation below assumes this;
 * for example, with 4 own channels the other hint sits at row 5 and the first other channel at row
 * 6.
 */
public class ChannelEditAdapter extends CommonViewAdapter implements OnItemMoveListener {
    /**
     * Duration in milliseconds of the flying-cell animation; it is also the delay before the
     * deferred move notification, so the two end together.
     */
    private static final int ANIM_TIME = 500;

    /**
     * The list passed to the setter is kept by reference and edited in place by moves and drags,
     * so the caller's list object holds the new order.
     */
    List<Channel> mOwnChannelList;

    /**
     * Other channels, also kept by reference; own-to-other moves insert at index 0 and
     * other-to-own moves remove from it.
     */
    List<Channel> mRecChannelList;

    /**
     * Compared with equals while binding own cells to mark the current one; other cells are always
     * bound with the mark off.
     */
    Channel mCurrentChannel;

    /**
     * Read by every bind and click; it is changed only through the mode methods, which rebind all
     * cells.
     */
    boolean mIsEditMode;

    /**
     * Number of rows before the first own channel, so own index i is at row i + 1.
     */
    private final int HINT_COUNT_PRE_OWN_CHANEL = 1;

    /**
     * Offset from the own-list size to the first other-channel row, counting both hints: with n
     * own channels the first other channel is at row n + 2.
     */
    private final int HINT_COUNT_PRE_OTHER_CHANNEL = 2;

    /**
     * Milliseconds a finger must stay down in edit mode before a move event starts a drag.
     */
    private static final long DRAG_TIMEOUT = 100;

    /**
     * Time of the last down event in edit mode; reset to 0 on up or cancel.
     */
    long mDownTime;

    OnClickOwnChannelListener mOnClickOwnChannelListener;

    public interface OnClickOwnChannelListener {
        void onClick(Channel channel);
    }

    /**
     * Channels whose mirror is still flying. The value is null until a rebind sees the channel and
     * stores the cell now showing it, which the animation end then reveals. The key's presence is
     * what hides a freshly bound cell.
     */
    Map<Channel, ChannelEditItemView> mMovingChannelViewMap = new HashMap<>();

    /**
     * Supplied by the owner; drags are started on it from long-press and touch handling, and it
     * calls back into getMovementFlags and onMove.
     */
    ItemTouchHelper mItemTouchHelper;

    /**
     * Rows are built before any channel list is set; each later setter rebuilds them.
     */
    public ChannelEditAdapter(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
        calculateItemData();
        registerItemDelegates();
    }

    /**
     * Every row is rebuilt, since the positions of the other hint and of all other channels depend
     * on the own-list size.
     */
    public void setOwnChannelList(List<Channel> channelList) {
        mOwnChannelList = channelList;
        calculateItemData();
    }

    public void setRecChannelList(List<Channel> channelList) {
        mRecChannelList = channelList;
        calculateItemData();
    }

    /**
     * Only the marking changes, not the row layout, so a refresh without rebuilding the rows is
     * enough.
     */
    public void setCurrentChannel(Channel channel) {
        mCurrentChannel = channel;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row lets each delegate redraw its cell and the hint label for the new mode.
     */
    final void enterEditMode() {
        mIsEditMode = true;
        notifyDataSetChanged();
    }

    final void finishEditMode() {
        mIsEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Row types 0 to 3 match the types set in calculateItemData: own hint, own channel, other hint
     * and other channel.
     */
    private void registerItemDelegates() {
        registerItemDelegate(0,
                new IItemDelegate<OwnItemHintView, Object>() {
                    @Override
                    public OwnItemHintView onCreateItemView(Context context, ViewGroup viewGroup) {
                        return new OwnItemHintView(context);
                    }

                    @Override
                    public void onBindData(OwnItemHintView ownItemHintView, Object channel, ItemData channelViewData, int position) {
                        // Label and hint text are set from the mode on every bind, so a full
                        // refresh keeps them in step.
                        ownItemHintView.mEditBtn.setText(mIsEditMode ? "完成" : "编辑");
                        ownItemHintView.mHintText.setVisibility(mIsEditMode? View.VISIBLE : View.GONE);
                        ownItemHintView.mEditBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mIsEditMode) {
                                    finishEditMode();
                                    // The label is also set here right after the mode switch; the
                                    // rebind that the switch requests sets the same text.
                                    ownItemHintView.mEditBtn.setText("编辑");
                                } else {
                                    enterEditMode();
                                    ownItemHintView.mEditBtn.setText("完成");
                                }
                            }
                        });

                        SkinManager.with(ownItemHintView).applySkin(true);
                    }
                });

        // The other-channel hint has no data to bind; its view is inflated and skinned once, when
        // created.
        registerItemDelegate(2,
                new IItemDelegate<View, Object>() {
                    @Override
                    public View onCreateItemView(Context context, ViewGroup viewGroup) {
                        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_other_channel_hint, viewGroup, false);
                        SkinManager.with(view).applySkin(true);
                        return view;
                    }
                });

        registerItemDelegate(1,
                new IItemDelegate<ChannelEditItemView, Channel>() {
                    @Override
                    public ChannelEditItemView onCreateItemView(Context context, ViewGroup viewGroup) {
                        // Own-channel cells are created with the flag true; other-channel cells
                        // use false.
                        ChannelEditItemView channelEditItemView = new ChannelEditItemView(context, true);
                        return channelEditItemView;
                    }

                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public void onBindData(ChannelEditItemView ownItemView, Channel channel, ItemData channelViewData, int position) {
                        // Passes the mode and whether this channel equals the current one, so the
                        // cell can draw both states.
                        ownItemView.refreshData(channel, mIsEditMode, channel.equals(mCurrentChannel));
                        // A rebound cell for a channel still in flight must stay hidden, or it
                        // would appear at the target under the mirror.
                        if (mMovingChannelViewMap.containsKey(channel)) {
                            //正在移动，alpha置为0；
                            ownItemView.setRealAlpha(0);
                            //可见性改为invisible
                            ownItemView.setVisibility(View.INVISIBLE);
                            // Recording this cell lets the animation end find and reveal the view
                            // that now shows the channel, which may differ from the tapped view.
                            mMovingChannelViewMap.put(channel, ownItemView);
                        } else {
                            //alpha重置；
                            ownItemView.setRealAlpha(1);
                            //可见性改为visible
                            ownItemView.setVisibility(View.VISIBLE);

                        }
                        ownItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row is read at tap time rather than from the bind argument,
                                // because moves shift rows without rebinding; a negative value
                                // means the view is no longer tied to a row.
                                final int childAdapterPosition = mRecyclerView.getChildAdapterPosition(ownItemView);
                                if (childAdapterPosition < 0) {
                                    return;
                                }
                                if (mIsEditMode) {
                                    if (childAdapterPosition >= mItemDataList.size()) {
                                        return;
                                    }

                                    // The channel is read from the current rows instead of the
                                    // bound channel, for the same reason.
                                    Channel channel = (Channel) mItemDataList.get(childAdapterPosition).getData();
                                    // Fixed channels cannot leave the own list.
                                    if (channel.isFixed()) {
                                        return;
                                    }

                                    // 其他频道的第一项，不可见时直接移动，不做动画
                                    View hint = mRecyclerView.getLayoutManager()
                                            .findViewByPosition(mOwnChannelList.size() + HINT_COUNT_PRE_OWN_CHANEL + 1);
                                    // hint is the first other-channel item at own size + 2;
                                    // findViewByPosition gives null when it is not laid out, and
                                    // indexOfChild(null) is negative. Without a visible target and
                                    // with other channels present, or when the other-channel hint
                                    // is not laid out, the move is done without animation.
                                    if ((mRecyclerView.indexOfChild(hint) < 0 && mRecChannelList.size() != 0)
                                            || mRecyclerView.getLayoutManager().findViewByPosition(
                                                    mOwnChannelList.size() + HINT_COUNT_PRE_OWN_CHANEL) == null) {
                                        moveOwnToOther(childAdapterPosition);
                                    } else {
                                        int gridSpanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();

                                        final int targetX;
                                        final int targetY;
                                        // Picks where the mirror lands. With span 4 and 5 own
                                        // channels, (5 - 1) % 4 == 0, so the own rows end exactly
                                        // full after removal, and the mirror aims at the other
                                        // hint's left edge, one cell height above its bottom. With
                                        // no other channels it aims just below the hint. Otherwise
                                        // it aims at the first other channel, where the moved
                                        // channel will be inserted.
                                        if ((mOwnChannelList.size() - 1) % gridSpanCount == 0) {
                                            // 以其他频道提示的底部为目标
                                            View hint1 = mRecyclerView.getLayoutManager()
                                                    .findViewByPosition(mOwnChannelList.size() + HINT_COUNT_PRE_OWN_CHANEL);

                                            targetX = hint1.getLeft();
                                            targetY = hint1.getBottom() - ownItemView.getHeight();
                                        } else if (mRecChannelList.size() == 0) {
                                            // 其他频道为空，飞到其他频道提示的下方
                                            View hint1 = mRecyclerView.getLayoutManager()
                                                    .findViewByPosition(mOwnChannelList.size() + HINT_COUNT_PRE_OWN_CHANEL);

                                            targetX = hint1.getLeft();
                                            targetY = hint1.getBottom();
                                        } else {
                                            // 飞到其他频道第一项的位置
                                            targetX = hint.getLeft();
                                            targetY = hint.getTop();
                                        }
                                        // Called before the posted capture, so the mirror bitmap
                                        // is taken from the cell after this call.
                                        ownItemView.prepareBeforeMove(mIsEditMode);

                                        ownItemView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The mirror starts from the cell's current screen
                                                // spot before the data move shifts the rows; the
                                                // cell is reset afterwards.
                                                startAnimation(mRecyclerView, ownItemView, targetX, targetY);
                                                moveOwnToOther(childAdapterPosition);
                                                ownItemView.resetAfterMove(mIsEditMode);
                                            }
                                        });
                                    }
                                } else {
                                    // Outside edit mode a tap only reports the channel; nothing
                                    // moves.
                                    if (mOnClickOwnChannelListener != null) {
                                        mOnClickOwnChannelListener.onClick((Channel) mItemDataList.get(childAdapterPosition).getData());
                                    }
                                }
                            }
                        });
                        ownItemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!mIsEditMode) {
                                    // The position is captured before entering edit mode because
                                    // the refresh rebinds cells; the drag starts in a post so that
                                    // the holder is looked up after the grid is laid out again.
                                    final int adapterPosition = mRecyclerView.getChildAdapterPosition(ownItemView);
                                    enterEditMode();
                                    mRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                            mItemTouchHelper.startDrag(viewHolder);
                                        }
                                    });
                                } else {
                                    // Already in edit mode, the holder of this view starts a drag
                                    // at once.
                                    RecyclerView.ViewHolder viewHolder2 = mRecyclerView.getChildViewHolder(ownItemView);
                                    mItemTouchHelper.startDrag(viewHolder2);
                                }
                                // Returning true consumes the long press, so no click follows it.
                                return true;
                            }
                        });
                        ownItemView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Touch dragging applies only in edit mode. With a down at t=1000,
                                // a move at t=1150 exceeds 100 and starts a drag, while a move at
                                // t=1050 does not.
                                if (mIsEditMode) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            mDownTime = System.currentTimeMillis();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                        case MotionEvent.ACTION_CANCEL:
                                            mDownTime = 0;
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            if (System.currentTimeMillis() - mDownTime > DRAG_TIMEOUT) {
                                                //启动拖动
                                                RecyclerView.ViewHolder viewHolder2 = mRecyclerView.getChildViewHolder(ownItemView);
                                                mItemTouchHelper.startDrag(viewHolder2);
                                            }
                                            break;
                                        default:break;
                                    }
                                }
                                // Returning false leaves the events to the view, so click and
                                // long-click handling still run.
                                return false;
                            }
                        });
                        SkinManager.with(ownItemView).applySkin(true);
                    }
                });

        registerItemDelegate(3,
                new IItemDelegate<ChannelEditItemView, Channel>() {
                    @Override
                    public ChannelEditItemView onCreateItemView(Context context, ViewGroup viewGroup) {
                        // Other-channel cells are never marked current and handle only taps; they
                        // have no drag wiring.
                        return new ChannelEditItemView(context, false);
                    }

                    @Override
                    public void onBindData(ChannelEditItemView otherItemView, final Channel channel, ItemData channelViewData, int position) {
                        otherItemView.refreshData(channel, mIsEditMode, false);
                        // Same hiding rule as for own cells while a mirror is in flight.
                        if (mMovingChannelViewMap.containsKey(channel)) {
                            //正在移动，alpha置为0；
                            otherItemView.setRealAlpha(0);
                            //可见性改为invisible
                            otherItemView.setVisibility(View.INVISIBLE);
                            mMovingChannelViewMap.put(channel, otherItemView);
                        } else {
                            //alpha重置；
                            otherItemView.setRealAlpha(1);
                            //可见性改为visible
                            otherItemView.setVisibility(View.VISIBLE);

                        }
                        otherItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rows outside the other channels are rejected later by
                                // processItemRemoveAdd, which returns -1.
                                final int childAdapterPosition = mRecyclerView.getChildAdapterPosition(otherItemView);

                                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                                // 我的频道的最后一项
                                View hint = layoutManager.findViewByPosition(mOwnChannelList.size() - 1 + HINT_COUNT_PRE_OWN_CHANEL);
                                if (mRecyclerView.indexOfChild(hint) < 0) {
                                    // 我的频道末尾不可见，直接移动
                                    moveOtherToOwn(childAdapterPosition);
                                } else {
                                    int left = hint.getLeft();
                                    int top = hint.getTop();
                                    // The row the moved channel will take: with n own channels it
                                    // becomes own item n + 1, at row n + 1, where the other hint
                                    // is now.
                                    int targetPosition = mOwnChannelList.size() + HINT_COUNT_PRE_OWN_CHANEL;

                                    final GridLayoutManager manager = ((GridLayoutManager) layoutManager);
                                    final int spanCount = manager.getSpanCount();
                                    int targetX;
                                    int targetY = top;
                                    // With span 4 and 8 own channels, (9 - 1) % 4 == 0, so the own
                                    // rows are full and the channel starts a new row where the
                                    // other hint sits; the hint's top margin is subtracted so the
                                    // mirror aligns with the cell tops.
                                    if ((targetPosition - 1) % spanCount == 0) {
                                        // 我的频道最后一行已满，目标为新一行的行首，即其他频道提示所在位置
                                        View hint1 = layoutManager.findViewByPosition(targetPosition);

                                        targetX = hint1.getLeft();
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hint1.getLayoutParams();
                                        targetY = hint1.getTop() - layoutParams.topMargin;
                                    } else {
                                        // 目标为我的频道最后一项的右侧
                                        targetX = left + hint.getWidth();

                                        // The correction applies when the grid shows its last row,
                                        // that row holds a single other channel (its index among
                                        // other channels, itemCount - 1 - n - 2, divides by the
                                        // span), and the grid can still scroll up. Removing that
                                        // channel drops the row, and the grid scrolls back.
                                        if (manager.findLastVisibleItemPosition() == getItemCount() - 1
                                                && (getItemCount() - 1 - mOwnChannelList.size() - 2)%spanCount == 0
                                                && mRecyclerView.canScrollVertically(-1)) {
                                            // 最后一行只有一项且列表可向上滚动时，修正移动后列表滚动带来的纵向偏移
                                            targetY += hint.getHeight();
                                            int[] location = new int[2];
                                            View view = manager.findViewByPosition(manager.findLastVisibleItemPosition());
                                            view.getLocationOnScreen(location);

                                            int[] locationInWindow = new int[2];
                                            mRecyclerView.getLocationInWindow(locationInWindow);
                                            // Adds one row height, then takes away the part of the
                                            // last row hidden below the bottom padding. With 100
                                            // px rows and 60 px of the last row showing, targetY
                                            // grows by 100 - (100 - 60) = 60.
                                            targetY -= view.getHeight() - (locationInWindow[1] + mRecyclerView.getHeight() - location[1] - mRecyclerView.getPaddingBottom());
                                        }
                                    }

                                    // Prepared before the posted capture, as for own cells.
                                    otherItemView.prepareBeforeMove(mIsEditMode);

                                    final int finalTargetX = targetX;
                                    final int finalTargetY = targetY;
                                    otherItemView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // When the tapped cell is the last visible one, is not
                                            // first in its row, and the own rows are not full, the
                                            // data changes now but the grid notification waits
                                            // ANIM_TIME; otherwise the grid is notified at once.
                                            if ((childAdapterPosition == manager.findLastVisibleItemPosition()
                                                    && (childAdapterPosition - mOwnChannelList.size() - 2) % spanCount != 0
                                                    && (targetPosition - 1) % spanCount != 0)) {
                                                // 点击的是最后一个可见项且不在行首，延迟通知移动
                                                moveOtherToOwnWithDelay(childAdapterPosition);
                                            } else {
                                                moveOtherToOwn(childAdapterPosition);
                                            }

                                            // Here the data move comes before the mirror starts,
                                            // the reverse of the own-cell order.
                                            startAnimation(mRecyclerView, otherItemView, finalTargetX, finalTargetY);
                                            otherItemView.resetAfterMove(mIsEditMode);
                                        }
                                    });
                                }
                            }
                        });
                        SkinManager.with(otherItemView).applySkin(true);
                    }
                });
    }

    /**
     * Takes a row position; for example, row 3 is own index 2. With 5 own channels, removal leaves
     * 4, the channel goes to the head of the other list, and the grid is told row 3 moved to 4 + 2
     * = 6, the first other-channel row after rebuilding.
     */
    final void moveOwnToOther(int adapterPosition) {
        //1.注意包含了头部部分
        final int realPos = adapterPosition - HINT_COUNT_PRE_OWN_CHANEL;
        // Rows past the last own channel are ignored.
        if (realPos > mOwnChannelList.size() - 1) {
            return;
        }
        Channel channel = mOwnChannelList.get(realPos);
        mOwnChannelList.remove(realPos);
        mRecChannelList.add(0, channel);
        // Rows are rebuilt before notifying, so the adapter data already matches the move it
        // reports.
        calculateItemData();
        notifyItemMoved(adapterPosition, mOwnChannelList.size() + HINT_COUNT_PRE_OTHER_CHANNEL);
    }

    /**
     * With 4 own channels, row 7 is other index 1; it is appended as own item 5, and the grid is
     * told row 7 moved to 5 - 1 + 1 = 5, the last own row.
     */
    final void moveOtherToOwn(int adapterPosition) {
        // 处理item数据变化
        int realPos = processItemRemoveAdd(adapterPosition);
        if (realPos == -1) {
            return;
        }
        // 通知RecyclerView同步子view的位置
        notifyItemMoved(adapterPosition, mOwnChannelList.size() - 1 + HINT_COUNT_PRE_OWN_CHANEL);
    }

    /**
     * Same data change as moveOtherToOwn, but the grid hears of it only after ANIM_TIME, so the
     * cells stay put while the mirror flies even though the data already reflects the move.
     */
    final void moveOtherToOwnWithDelay(final int adapterPosition) {
        // 处理item数据变化
        final int realPos = processItemRemoveAdd(adapterPosition);
        if (realPos == -1) {
            return;
        }
        // The target row is computed when the delayed task runs, from the own size at that time.
        TaskRunner.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 通知RecyclerView同步子view的位置
                notifyItemMoved(realPos, mOwnChannelList.size() - 1 + HINT_COUNT_PRE_OWN_CHANEL);
            }
        }, ANIM_TIME);
    }

    /**
     * Shared by both other-to-own moves. It converts the row to an other-channel index, moves that
     * channel to the end of the own list, rebuilds the rows, and returns the row position
     * unchanged, or -1 when the row is not an other channel.
     */
    private int processItemRemoveAdd(int adapterPosition) {
        // Row minus own count minus both hints: row 6 with 4 own channels gives 6 - 4 - 1 - 1 = 0,
        // the first other channel, while the other hint at row 5 gives -1 and is rejected.
        int realPos = adapterPosition - mOwnChannelList.size() - HINT_COUNT_PRE_OWN_CHANEL -1;
        if (realPos < 0 || realPos > mRecChannelList.size() -1) {
            return -1;
        }
        Channel channel = mRecChannelList.get(realPos);
        mRecChannelList.remove(realPos);
        mOwnChannelList.add(channel);
        calculateItemData();
        return adapterPosition;
    }

    //-------------------------------------处理拖拽------------------------------------------

    @Override
    public int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        // Flags of 0 forbid dragging; this covers no holder, a stale or out-of-range position, and
        // a fixed channel.
        if (viewHolder == null) {
            return 0;
        }
        int pos = viewHolder.getAdapterPosition();
        if (pos < 0 || pos > mItemDataList.size()-1) {
            return 0;
        }
        Object data = mItemDataList.get(pos).getData();
        if (data instanceof Channel) {
            if (((Channel) data).isFixed()) {
                return 0;
            }
        }
        // Any row that passes the checks gets all four directions, hint rows included since their
        // data is not a Channel; onMove then limits where a drag may land.
        return ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
    }

    /**
     * Called by the touch helper as a dragged cell crosses another; returning false leaves the
     * rows in place.
     */
    @Override
    public boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 只能在我的频道内拖动，且不能移动到固定频道的位置
        int targetPos = target.getAdapterPosition();
        // The target row must be an own channel: with 4 own channels only rows 1 to 4 pass, so
        // both hints and all other channels reject the drop.
        int targetRealPos = targetPos - HINT_COUNT_PRE_OWN_CHANEL;
        if (targetRealPos < 0 || targetRealPos > mOwnChannelList.size() -1) {
            return false;
        }

        // Fixed channels keep their place; nothing may be dropped on them.
        if (mOwnChannelList.get(targetRealPos).isFixed()) {
            return false;
        }
        int sourcePos = source.getAdapterPosition();
        int realPos = sourcePos - HINT_COUNT_PRE_OWN_CHANEL;
        if (realPos < 0 || realPos > mOwnChannelList.size() -1) {
            return false;
        }
        Channel channel = mOwnChannelList.get(realPos);
        // The channel is removed and reinserted at the target index. Dragging row 2 onto row 4 in
        // [a, b, c, d] gives [a, c, d, b], shifting the two channels between back by one.
        mOwnChannelList.remove(channel);
        mOwnChannelList.add(targetRealPos, channel);
        calculateItemData();
        // Reporting the move lets the grid animate and lets the touch helper keep tracking the
        // dragged holder at its new row.
        notifyItemMoved(sourcePos, targetPos);
        return true;
    }

    /**
     * 启动绘制动画
     * 逻辑为：创建一副蒙版在移动view上，然后移动蒙版达到移动动画，最后移除蒙版。
     */
    final void startAnimation(RecyclerView recyclerView, final ChannelEditItemView itemView, float targetX, float targetY) {
        // The context is cast to Activity to reach the window's decor view, which hosts the mirror
        // above all content during the flight.
        Activity activity = (Activity) recyclerView.getContext();
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView imageView = addMirrorView(decorView, recyclerView, itemView);
        // 蒙版在动画开始时才显示
        imageView.setVisibility(View.INVISIBLE);
        // 隐藏原view
        itemView.setVisibility(View.INVISIBLE);
        // 获取移动view坐标并计算差距
        int[] iStartLocation = new int[2];
        itemView.getLocationOnScreen(iStartLocation);
        int[] recSL = new int[2];
        recyclerView.getLocationOnScreen(recSL);
        float startX = iStartLocation[0];
        // targetX and targetY are relative to the grid, so the grid's screen origin is added. With
        // the grid at (0, 200), the cell at (300, 900) and a target of (150, 120), the spans are
        // -150 and -580, and the mirror moves from (300, 900) to (150, 320).
        float spanX = targetX + recSL[0] - startX;
        float startY = iStartLocation[1];
        float spanY = targetY + recSL[1] - startY;
        // 根据坐标创建动画并启动
        final Channel channel = itemView.getChannel();
        // A null value marks the channel as moving; rebinds during the flight replace it with the
        // cell they hide.
        mMovingChannelViewMap.put(channel, null);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("translationX", startX, startX + spanX),
                PropertyValuesHolder.ofFloat("translationY", startY, startY + spanY)).setDuration(ANIM_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On end, the mirror is dropped, the tapped view is shown again if it is still
                // hidden, and any cell stored by a rebind is revealed if it still shows the same
                // channel.
                decorView.removeView(imageView);
                //恢复可见性
                if (itemView.getVisibility() == View.INVISIBLE) {
                    itemView.setVisibility(View.VISIBLE);
                }

                // Removing the key ends the hiding rule for later binds.
                ChannelEditItemView channelEditItemView = mMovingChannelViewMap.remove(channel);
                if (channelEditItemView != null && channel.equals(channelEditItemView.getChannel())) {
                    //恢复alpha
                    channelEditItemView.setRealAlpha(1);
                    channelEditItemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imageView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Captures the view into a bitmap and adds it to the parent, sized to that bitmap; before any
     * translation it sits at the parent's origin, which startAnimation then offsets.
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap b = BitmapUtils.captureViewBitmap(view);
        mirrorView.setImageBitmap(b);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(b.getWidth(), b.getHeight());
        parent.addView(mirrorView, lp);
        return mirrorView;
    }

    /**
     * Rebuilds every row from the two lists in the fixed layout; own [A, B] and other [C] give the
     * rows: own hint, A, B, other hint, C. Both hint rows are always added, even when a list is
     * empty.
     */
    private void calculateItemData() {
        List<ItemData> list = new ArrayList<>();
        // 我的频道提示
        list.add(new ItemData(0, null));
        if (!ArrayUtils.isEmpty(mOwnChannelList)) {
            for (Channel item : mOwnChannelList) {
                ItemData itemData = new ItemData();
                itemData.setType(1);
                itemData.setData(item);
                list.add(itemData);
            }
        }
        // 其他频道提示
        list.add(new ItemData(2, null));
        if (!ArrayUtils.isEmpty(mRecChannelList)) {
            for (Channel item : mRecChannelList) {
                ItemData itemData = new ItemData();
                itemData.setType(3);
                itemData.setData(item);
                list.add(itemData);
            }
        }
        // Hands the new rows to the base adapter; the move methods notify the grid themselves
        // after this.
        setItemDataList(list);
    }

    /**
     * Only taps on own channels outside edit mode reach this listener, and it may be left null.
     */
    public void setOnClickOwnChannelListener(OnClickOwnChannelListener onClickOwnChannelListener) {
        mOnClickOwnChannelListener = onClickOwnChannelListener;
    }

}
