/*
 * Draws group headers for a RecyclerView. A gap the height of the header is reserved above each
 * item that starts a group, and that group's header is drawn into the gap over the items. The
 * topmost visible item also gets a header that stays pinned at the top and is pushed upward when
 * the item below it begins a new group. Groups are runs of consecutive positions with the same
 * header id. One header ViewHolder is created per id, cached in headerCache, and rebound and
 * measured each time it is needed.
 */
package com.iflytek.readassistant.biz.channel.local.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.local.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组吸顶头：每组第一项上方留出头部位置并绘制头部，列表顶部始终绘制当前组的头部，
 * 下一组的头部到达时把它顶上去。分组由 adapter 的 getHeaderId 决定。
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Holds one holder per distinct header id for the life of the decoration; nothing here removes
     * entries.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderItemDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child that has no adapter position gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            // getHeaderView measures and lays out the header first, so getHeight returns its
            // current height.
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first visible child always gets a header, even in the middle of a group; later
            // children get one only if they start a group.
            boolean sticky = i == 0;
            if (!sticky && !isFirstInGroup(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int top;
            if (sticky) {
                // The pinned header sits in the item's own gap while that gap is on screen, and
                // otherwise clamps to the top: a child top of -50 with a 60px header gives max(0,
                // -110) = 0.
                top = Math.max(0, child.getTop() - header.getHeight());
                // 下一组的头部把当前吸顶头部顶上去
                if (i + 1 < childCount) {
                    // Only the second visible child is checked. If it starts a group, the pinned
                    // header is kept above that group's header: with next top 100 and 60px
                    // headers, the next header starts at 40 and the pinned one at min(0, 40-60) =
                    // -20, partly off screen.
                    View next = parent.getChildAt(i + 1);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)) {
                        int nextHeaderTop = next.getTop() - getHeaderView(parent, nextPosition).getHeight();
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                    }
                }
            } else {
                // A later group start draws its header directly in the gap reserved above it.
                top = child.getTop() - header.getHeight();
            }
            canvas.save();
            // The header was laid out at (0,0), so the translation positions it, and restore keeps
            // the shift off any later drawing.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; header ids A, A, B give true, false, true for
        // positions 0, 1, 2.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(headerId, holder);
        }
        // Binding runs on every call, cached holder or not, so the header shows the data of the
        // position asked for and its height reflects that data.
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // Headers created without layout params default to full width and content height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width excludes horizontal padding, matching the left-padding translation in onDrawOver;
        // Math.max keeps it non-negative before the parent has a width.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
        // An unspecified height lets the header take its natural height, and laying it out at the
        // origin makes getHeight valid and drawing start at (0,0).
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
