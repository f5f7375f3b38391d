package com.iflytek.readassistant.route.localchannel;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.lbs.location.LocationData;

import java.util.List;

/**
 * 本地频道接口。
 *
 */
public interface LocalChannelRoute {

    /**
     * 判断频道是否为本地频道
     * @param channel
     * @return
     */
    public boolean isLocalChannel(Channel channel);

    /**
     * 获取当前的本地频道
     * @return
     */
    public Channel getCurrentChannel();

    /**
     * 获取优选的本地频道初始化字符串
     * @return
     */
    public List<String> getPreInitChannels();

    /**
     * 跳转到本地频道选择页
     * @param context
     */
    public void startLocalChannelSelectActivity(Context context);

    /**
     * 检测地理位置是否发生变化
     * @param context
     */
    public void checkLocationChange(Context context);

    /**
     * 更新本地频道地域信息
     */
    public void updateLocalChannel(LocationData locationData);

}
