/*
 * Backs a grid where the user manages two channel lists: a header row, my channels, a hint row,
 * then other channels, rebuilt into a flat item list after every data change. Click, long-press
 * and touch listeners in this package call back into it to move a channel between the lists or to
 * reorder my channels. Each move edits the lists in place and then sends a targeted move
 * notification. A fly animation moves a snapshot of the view across the window's decor view, and
 * animatingChannels tells the binders which channel's freshly bound view must stay hidden
 * meanwhile.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.channel.callback.ItemMoveListener;
import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的/其他频道列表adapter
 *
 */

public class ChannelAdapter extends MultiTypeAdapter implements
        ItemMoveListener {
    // 动画时长，单位ms
    private static final int ANIMATION_DURATION_MS = 500;
    //拖拽延迟
    private static final long DRAG_DELAY_MS = 100L;
	/**
	 * View type of each my-channel row; the header uses 0 and other channels use 3, each
	 * registered with its binder in registerBinders.
	 */
	private final int TYPE_MY_CHANNEL = 1;
	private final int TYPE_OTHER_HINT = 2;
	/**
	 * Held by reference and changed by the moves, so the list passed to setMyChannels changes with
	 * the user's edits; the same holds for otherChannels.
	 */
	List<Channel> myChannels;
    List<Channel> otherChannels;
    /**
     * Compared by equals in MyChannelBinder to mark the selected row.
     */
    Channel selectedChannel;
    /**
     * Read by every binder and listener on each bind or event; changed only by enterEditMode and
     * exitEditMode.
     */
    boolean editing;
    ItemTouchHelper itemTouchHelper;
    /**
     * May be null; MyChannelClickListener checks it before calling.
     */
    OnChannelClickListener channelClickListener;
    // ChannelEditItemView的map。Key：频道，Value：频道所对应的ChannelEditItemView
    Map<Channel, ChannelEditItemView> animatingChannels = new HashMap<Channel, ChannelEditItemView>();
	//触屏顿停时间
    long lastTouchTime;

    // 供同包的监听器调用私有方法
    static void requestMoveMyToOther(ChannelAdapter adapter, int position) {
        adapter.moveMyToOther(position);
    }

    static void requestMovedToMy(ChannelAdapter adapter, int position) {
        adapter.notifyMovedToMy(position);
    }

    public ChannelAdapter(ItemTouchHelper itemTouchHelper) {
        super();
        this.itemTouchHelper = itemTouchHelper;
        // Builds items before either channel list is set; the header and hint rows are added
        // whatever the lists hold.
        rebuildItems();
        registerBinders();
    }

    public void setMyChannels(List<Channel> myChannels) {
        this.myChannels = myChannels;
        rebuildItems();
    }

    public void setOtherChannels(List<Channel> otherChannels) {
        this.otherChannels = otherChannels;
        rebuildItems();
    }

    public void setSelectedChannel(Channel selectedChannel) {
        this.selectedChannel = selectedChannel;
        // The item list is unchanged, so a full rebind is enough to move the highlight.
        notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    final void enterEditMode() {
        editing = true;
        // A full rebind is needed because every row and the header label depend on editing.
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    final void exitEditMode() {
        editing = false;
        notifyDataSetChanged();
    }

    private void registerBinders() {
        // 0：头部，3：其他频道
        registerDelegate(0, new EditHeaderBinder(this));
        registerDelegate(TYPE_OTHER_HINT, new OtherChannelHintBinder(this));
        registerDelegate(TYPE_MY_CHANNEL, new MyChannelBinder(this));
        registerDelegate(3, new OtherChannelBinder(this));
    }

    /**
     * 我的频道移到其他频道中
     *
     * @param position
     */
    private void moveMyToOther(int position) {
        // Adapter position p maps to my-channel index p-1 because the header sits at 0; callers
        // pass positions of my-channel rows.
        int srcPosition = position - 1;
        if (srcPosition > myChannels.size() - 1) {
            return;
        }
        Channel channel = myChannels.get(srcPosition);
        myChannels.remove(srcPosition);
        otherChannels.add(0, channel);
        rebuildItems();
        // Example with five my channels: position 3 removes index 2, four remain, so the new row
        // is 4 + 2 = 6, the first other-channel slot, matching the add at index 0.
        notifyItemMoved(position, myChannels.size() + 2);
    }

    /**
     * 通知可以将其他频道向上移到我的频道中
     *
     * @param position
     */
    private void notifyMovedToMy(int position) {
        int newAdapterPos = moveOtherToMy(position);
        if (newAdapterPos == -1) {
            return;
        }
        // After the move this equals the new my-channel count, which is also the last my channel's
        // adapter position. With five my channels, tapping position 9 moves other index 2 and
        // notifies 9 to 6.
        int newListPos = myChannels.size() - 1 + 1;
        notifyItemMoved(newAdapterPos, newListPos);
    }

    /**
     * 延时通知可以将其他频道向上移到我的频道中
     *
     * @param position
     */
    final void scheduleMovedToMy(int position) {
        // The lists and items change now; only the notification waits ANIMATION_DURATION_MS, and
        // NotifyMovedRunnable reads the my-channel count when it runs.
        int newAdapterPos = moveOtherToMy(position);
        if (newAdapterPos == -1) {
            return;
        }
        TaskRunner.getMainHandler().postDelayed(
                new NotifyMovedRunnable(this, newAdapterPos), ANIMATION_DURATION_MS);
    }

    /**
     * 将其他频道向上移动到我的频道中
     *
     * @param position RecyclerView的adapter中item所在的位置
     * @return 传入的位置；位置不合法时返回-1
     */
    private int moveOtherToMy(int position) {
        // Other channels start at adapter position m+2, after the header, the m my channels and
        // the hint row. Example with m = 5: position 9 gives index 2. The same position is
        // returned so callers can notify from it.
        int srcPosition = position - myChannels.size() - 2;
        if (srcPosition < 0 || srcPosition > otherChannels.size() - 1) {
            return -1;
        }
        Channel channel = otherChannels.get(srcPosition);
        otherChannels.remove(srcPosition);
        // Appended at the end, so the channel lands at adapter position m+1, counted with the old
        // size.
        myChannels.add(channel);
        rebuildItems();
        return position;
    }

	@Override
	public int getItemMovementFlags(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
			return 0;
		}
		int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

		int position = viewHolder.getAdapterPosition();
        ItemData prevItem;

		// Out-of-range rows and fixed channels return 0, which blocks dragging. Header and hint
		// rows carry null data and keep all four directions; canMoveItems then rejects any move
		// outside my channels.
		if (position >= 0 && position <= items.size() - 1) {
			prevItem = items.get(position);
        } else {
            return 0;
        }

        // 如果是固定频道，则禁止拖动
        Object channelObj = prevItem.getData();
        if (channelObj instanceof Channel &&
                ((Channel) channelObj).isFixed()) {
            return 0;
        }

        return flags;
    }

    @Override
    public boolean canMoveItems(RecyclerView.ViewHolder srcHolder,
                                RecyclerView.ViewHolder targetHolder) {
        // Both target and source must map, position minus one, into my channels, and a fixed
        // channel may not be displaced; otherwise the move fails.
        int targetPosition = targetHolder.getAdapterPosition();
        int targetChannelPosition = targetPosition - 1;


        //条目合法性检查
        if (targetChannelPosition < 0 ||
                targetChannelPosition > myChannels.size() - 1) {
            return false;
        }

        // 固定频道不允许移动
        if (myChannels.get(targetChannelPosition).isFixed()) {
            return false;
        }

        int srcPosition = srcHolder.getAdapterPosition();

        int srcChannelPosition = srcPosition - 1;
        if (srcChannelPosition < 0 || srcChannelPosition > myChannels.size() - 1) {
            return false;
        }

        Channel channel = myChannels.get(srcChannelPosition);
        // Removes by equality, then inserts at the target index. Example: dragging from position 2
        // to 4 moves index 1 to index 3 and shifts the two channels between up by one.
        myChannels.remove(channel);
        myChannels.add(targetChannelPosition, channel);
        rebuildItems();
        // Data, items and view all reflect the swap before true is returned.
        notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    /**
     * 开始飞行动画
     *
     * @param recyclerView {@link RecyclerView}
     * @param view         执行动画的view
     * @param dstX         目标x坐标（相对于RecyclerView）
     * @param dstY         目标y坐标（相对于RecyclerView）
     */
    final void startFlyAnimation(final RecyclerView recyclerView, final ChannelEditItemView view,
                                  float dstX, float dstY) {
        // 获得decorView
        final ViewGroup decorView = (ViewGroup) (((Activity) recyclerView.getContext()).getWindow()
                .getDecorView());
        // The RecyclerView's context must be an Activity, because its decor view hosts the
        // snapshot. The snapshot and the original view both start hidden.
        ImageView iv = createDragImage(decorView, recyclerView, view);
        iv.setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);

        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        float startX = startLocation[0];
        float startY = startLocation[1];
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        // The destination is given relative to the RecyclerView and is shifted by its on-screen
        // location, so start and end are both screen coordinates; these are used directly as
        // translations inside the decor view.
        dstX = parentLocation[0] + dstX;
        dstY = parentLocation[1] + dstY;

        final Channel channel = view.getChannel();
        // The null value marks the channel as in flight; any binder that later binds a view for it
        // hides that view and stores it here.
        animatingChannels.put(channel, null);

        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("translationX", startX, dstX);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("translationY", startY, dstY);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv, xHolder, yHolder)
                .setDuration(ANIMATION_DURATION_MS);

        // The listener receives the decor view, snapshot, original view and channel when the
        // animator starts.
        animator.addListener(new RemoveViewAnimListener(this, decorView, iv, view, channel));
        animator.start();
    }

    // 该view用于动画，显示原始view的截图
    private ImageView createDragImage(ViewGroup parent, RecyclerView recyclerView, View view) {
        ImageView iv = new ImageView(recyclerView.getContext());
        // The snapshot sets the image's size, and the image is added without margins, so only its
        // translation positions it.
        Bitmap bitmap = BitmapUtils.viewToBitmapCache(view);
        iv.setImageBitmap(bitmap);
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmapW, bitmapH);
        parent.addView(iv, params);
        return iv;
    }

    /**
     * 添加adapter的列表数据
     */
    private void rebuildItems() {
        // Positions run header 0, my channels 1..m, hint m+1, other channels from m+2. Example
        // with two my and three other channels: header 0, my 1–2, hint 3, other 4–6, seven items
        // in all. The whole list is replaced on each call.
        List<ItemData> items = new ArrayList<ItemData>();

        //添加头部
        items.add(new ItemData(0, null));

        //添加my channel
        if (!CollectionUtils.isEmpty(myChannels)) {
            ItemData item;
            for (Channel ch : myChannels) {
                item = new ItemData();
                item.withType(TYPE_MY_CHANNEL);
                item.withData(ch);
                items.add(item);
            }
        }

        items.add(new ItemData(TYPE_OTHER_HINT, null));

        //添加其他频道
        if (!CollectionUtils.isEmpty(otherChannels)) {
            ItemData item;
            for (Channel ch : otherChannels) {
                item = new ItemData();
                item.withType(3);
                item.withData(ch);
                items.add(item);
            }
        }
        setItems(items);
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.channelClickListener = listener;
    }

    public interface OnChannelClickListener {
        /**
         * Called by MyChannelClickListener with the tapped channel when not in edit mode.
         */
        public void onChannelClick(Channel channel);
    }
}
