/*
 * Handles clicks on the weather card and tells the source apart by view id. A click on the
 * background only records a statistics event. A click on the change-city button records its own
 * event and then opens the local channel selection screen, using the card's context.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;

/**
 * 天气卡片点击事件监听器
 */
class WeatherViewClickListener implements View.OnClickListener {
    /**
     * Held only so that its context can start the city selection activity.
     */
    final WeatherView weatherView;

    WeatherViewClickListener(WeatherView weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two card views fall through to default and do nothing.
        int id = v.getId();
        switch (id) {
            // 天气卡片
            case R.id.weather_card_bg_imageview:
                DataStatisticsHelper.recordOpEvent("FT03050");
                break;
            // 更换城市
            case R.id.weather_card_change_city_btn:
            	// 资讯统计-点击更换地点按钮
            	DataStatisticsHelper.recordOpEvent("FT03048");
				// The route module is looked up on each click, and the activity is started with
				// the context the card was built with.
				ModuleFactory.getModule(LocalChannelRoute.class)
						.startLocalChannelSelectActivity(weatherView.context);
            	break;
            default:
                break;
        }
    }
}
