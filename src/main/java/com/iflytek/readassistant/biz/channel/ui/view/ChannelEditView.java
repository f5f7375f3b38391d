/*
 * View contract for the channel edit page, typed on its presenter and on a pair of own and other
 * channels, plus a callback that marks the channel to jump to.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * 频道编辑页面的view
 */

public interface ChannelEditView
        extends MvpView<ChannelEditPresenter, Pair<List<Channel>,
        List<Channel>>> {

    void showJumpToChannel(Channel channel);
}
