/*
 * Posted with a delay by scheduleMovedToMy to report the earlier move into my channels. The
 * target, the my-channel count read when this runs, is the last my channel's adapter position.
 */
package com.iflytek.readassistant.biz.channel.anim;

class NotifyMovedRunnable implements Runnable {
    final ChannelAdapter adapter;
    final int position;

    NotifyMovedRunnable(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemMoved(position,
                (adapter.myChannels.size() - 1) + 1);
    }
}
