package com.iflytek.readassistant.biz.channel.local.stickyheadersrecyclerview;

/**
 * An interface representing the visibility of an item.
 *
 * Implement this in your {@link RecyclerView.Adapter} to react to changes in visibility.
 */
public interface ItemVisibilityAdapter {

    /**
     * Checks if an item is visible
     *
     * @param position The item position
     * @return True if the position of the view is currently on the screen
     */
    boolean isPositionVisible(int position);

}
