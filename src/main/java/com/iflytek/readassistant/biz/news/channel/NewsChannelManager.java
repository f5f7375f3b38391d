package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NewsModuleImpl obtains a NewsChannel for each channel id through getChannel.
 */
public class NewsChannelManager {
}
