package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * Narrows the channels offered for a share according to where it was started.
 */
public interface ShareTargetFilter {
    /**
     * 过滤指定的渠道集合
     * 
     * @param context
     *            宿主context上下文
     * @param channelGroups
     *            被过滤的渠道
     * @param shareSource
     *            分享发起于
     */
    List<ShareChannel> filterTargets(Context context, List<ShareChannel> channelGroups, String shareSource);

    public abstract String getName();
}
