/*
 * Contract for a channel editing view driven by ChannelEditPresenter, with a pair of channel lists
 * as its data. It adds only the setting of the current channel.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

public interface IChannelEditView extends IPresenterView<ChannelEditPresenter, Pair<List<Channel>, List<Channel>>> {

    /**
     * 设置当前频道
     * @param channel 当前频道
     */
    void setCurrentChannel(Channel channel);
}
