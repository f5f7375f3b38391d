/*
 * Weather card view that inflates its layout, looks up its child views and sends clicks on the
 * background and the change-city button to one shared listener. refreshData picks today's entry by
 * matching each forecast date against the current time, falls back to the first entry, and uses
 * the next entry as tomorrow. Today gets its temperatures with "℃", the full description and a
 * background image loaded through ImageLoader; tomorrow gets its temperatures, the short weather
 * text and an icon applied through the skin manager. Text and icons come from the shared
 * WeatherDescriptionHelper.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.weather.description.WeatherDescriptionHelper;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.List;

/**
 * 天气卡片
 */
public class WeatherView extends FrameLayout {
	private static final String TAG = "WeatherView";
	
	/**
	 * 温度单位
	 */
	private static final String TEMP_UNIT = "℃";
	

	/**
	 * Package-private so that WeatherViewClickListener can pass it when starting the city
	 * selection activity.
	 */
	Context context;
	
	/**
	 * 卡片背景
	 */
	private ImageView bgImageView;
	/**
	 * 更换城市
	 */
	private View changeCityButton;
	/**
	 * 今日温度
	 */
	private TextView todayTemperature;
	/**
	 * 今日最高温度
	 */
	private TextView todayHighestTemp;
	/**
	 * 今日最低温度
	 */
	private TextView todayLowestTemp;
	/**
	 * 今日气象描述
	 */
	private TextView todayDesc;
	/**
	 * 明日气象图标
	 */
	private ImageView tomorrowIcon;
	/**
	 * 明日最高温度
	 */
	private TextView tomorrowHighestTemp;
	/**
	 * 明日最低温度
	 */
	private TextView tomorrowLowestTemp;
	/**
	 * 明日气象描述
	 */
	private TextView tomorrowDesc;
	
	/**
	 * Both shorter constructors chain to the three-argument one, so initViews runs whichever one
	 * is used.
	 */
	public WeatherView(Context context) {
		this(context, null);
	}

	public WeatherView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) {
		// Passing this as the root attaches the inflated children to this FrameLayout, which is
		// why the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.ra_view_weather_card, this);
		
		bgImageView = findViewById(R.id.weather_card_bg_imageview);
		
		changeCityButton = findViewById(R.id.weather_card_change_city_btn);
		
		todayTemperature = findViewById(R.id.weather_card_today_temperature);
		todayHighestTemp = findViewById(R.id.weather_card_today_highest_temp);
		todayLowestTemp = findViewById(R.id.weather_card_today_lowest_temp);
		todayDesc = findViewById(R.id.weather_card_today_desc);
		
		tomorrowIcon = findViewById(R.id.weather_card_tomorrow_icon);
		tomorrowHighestTemp = findViewById(R.id.weather_card_tomorrow_highest_temp);
		tomorrowLowestTemp = findViewById(R.id.weather_card_tomorrow_lowest_temp);
		tomorrowDesc = findViewById(R.id.weather_card_tomorrow_desc);
		
		// The clickListener field initializer runs after super() and before this constructor body,
		// so the listener is already set when initViews is called.
		bgImageView.setOnClickListener(clickListener);
		changeCityButton.setOnClickListener(clickListener);
	}

	/**
	 * A null or empty list returns at once and leaves whatever the views showed before.
	 */
	public void refreshData(List<ForecastInfo> forecastInfoList) {
		SdkLog.debug(TAG, "refreshData() | forecastInfoList = " + forecastInfoList);
		if(CollectionUtils.isEmpty(forecastInfoList)){
			return;
		}
		// 只支持显示今日和明日的天气信息
        int todayNum = -1;
        long now = System.currentTimeMillis();
        // The first entry whose date falls on the current day wins, and a null entry met before
        // any match stops the whole refresh without changing any view.
        for (int i = 0; i < forecastInfoList.size(); i++) {
            ForecastInfo data = forecastInfoList.get(i);
            if (data != null) {
                if (DateTimeUtils.isSameDay(now, data.getDate())) {
                    todayNum = i;
                    break;
                }
            } else {
                return;
            }
        }
        // 返回日期错误时，以首位作为今日日期（属于异常处理）
        todayNum = todayNum < 0 ? 0 : todayNum;

        // Example: three entries and none dated today give todayNum 0, so entry 0 is today and
        // entry 1 is tomorrow; if today's match is the last entry, there is no tomorrow.
        ForecastInfo todayForecastInfo =  forecastInfoList.get(todayNum);
        ForecastInfo tomorrowForecastInfo = null;
        if (todayNum + 1 < forecastInfoList.size()) {
            tomorrowForecastInfo = forecastInfoList.get(todayNum + 1);
        }

		if(todayForecastInfo != null){
			todayTemperature.setText(todayForecastInfo.getTemperature() + TEMP_UNIT);
			todayHighestTemp.setText(todayForecastInfo.getHighestTemp() + TEMP_UNIT);
			todayLowestTemp.setText(todayForecastInfo.getLowestTemp() + TEMP_UNIT);

            todayDesc.setText(WeatherDescriptionHelper.getInstance().getDescription(todayForecastInfo));

            // Both disk and memory caching are turned off, so each refresh loads the image again;
            // the default weather drawable is shown while loading and if loading fails.
            String imageUrl = todayForecastInfo.getImageData() == null ? "" : todayForecastInfo.getImageData().getImageUrl();
            ImageLoader.with(getContext())
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ra_ic_weather_default)
                    .error(R.drawable.ra_ic_weather_default)
                    .into(bgImageView);
		}
		// Null when today is the last entry or the next entry is null; the tomorrow views then
		// keep their earlier content.
		if(tomorrowForecastInfo != null){
			tomorrowHighestTemp.setText(tomorrowForecastInfo.getHighestTemp() + TEMP_UNIT);
			tomorrowLowestTemp.setText(tomorrowForecastInfo.getLowestTemp() + TEMP_UNIT);
			tomorrowDesc.setText(WeatherDescriptionHelper.getInstance().getWeatherText(tomorrowForecastInfo));
			int iconRes = WeatherDescriptionHelper.getInstance().getWeatherIconRes(tomorrowForecastInfo);
            // The icon is set as a skin "src" attribute through the skin manager; for an unknown
            // weather code iconRes is 0.
            SkinManagerFactory.createSkinAttrBuilder(tomorrowIcon).addAttr("src", iconRes).applySkin(false);
		}
	}

	/**
	 * One listener instance is shared by both clickable children, which it tells apart by view id.
	 */
	private View.OnClickListener clickListener = new WeatherViewClickListener(this);
}
