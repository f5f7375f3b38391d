/*
 * Contract for narrowing a list of share channels by a filter key, identified by getId().
 */
package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

public interface IShareFilter {

    public String getId();

    public List<ShareChannel> filter(Context context, List<ShareChannel> shareChannels, String filterKey);
}
