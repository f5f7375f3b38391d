/*
 * Shows one theme as an icon, a title and a one-line description, and opens the theme's detail
 * page when tapped. The constructor inflates the layout and attaches an EntryClickListener;
 * refreshData then stores the ThemeInfo for that listener and fills the views. The description
 * depends on the theme type: themes flagged as updating show a relative update time from
 * formatTime, and all others show a listener count.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 首页热门主题/专辑卡片
 */
public class ColumnHotThemeEntryView extends FrameLayout {
    private static final String TAG = "ColumnHotThemeEntryView";

    /**
     * Theme type value that selects the update-time description instead of the listener count.
     */
    private static final String UPDATE_FLAG = "1";
    /**
     * Millisecond thresholds for formatTime: 60,000, 3,600,000 and 86,400,000.
     */
    private static final long ONE_MINUTE_MS = 60 * 1000;
    private static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    private static final long ONE_DAY_MS = 24 * ONE_HOUR_MS;

    private ImageView iconView;

    private TextView titleView;

    private TextView descView;

    /**
     * Package-visible so EntryClickListener can read it. It is null until refreshData gets a
     * theme, and clicks do nothing while it is null.
     */
    ThemeInfo themeInfo;

    public ColumnHotThemeEntryView(
            @NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeEntryView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnHotThemeEntryView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);

        iconView = (ImageView) findViewById(R.id.special_card_item_icon_imageview);
        titleView = (TextView) findViewById(R.id.special_card_item_title_textview);
        descView = (TextView) findViewById(R.id.special_card_item_desc_textview);

        // The listener reads themeInfo from this view at click time, so it sees whatever
        // refreshData stored last.
        setOnClickListener(new EntryClickListener(this, context));
    }

    public void refreshData(ThemeInfo themeInfo) {
        // A null theme is ignored, so the view keeps showing, and opening, the previously bound
        // theme.
        if (themeInfo == null) {
            SdkLog.debug(TAG, "refreshData() | themeInfo is null");
            return;
        }
        this.themeInfo = themeInfo;

        String desc;
        if (UPDATE_FLAG.equals(themeInfo.getType())) {
            desc = formatTime(themeInfo.getUpdateTime()) + "更新";
        } else {
            // Non-update themes show the uv count formatted by TemplateViewUtils, followed by a
            // fixed suffix.
            desc = TemplateViewUtils.formatCount(themeInfo.getUv(), false, "0")
                    + "人听过";
        }
        descView.setText(desc);

        titleView.setText(themeInfo.getTitle());
        // The icon is loaded center-cropped as an ARGB_8888 bitmap, bypassing Glide's memory
        // cache, with the default theme drawable as both placeholder and error image.
        ImageLoader.with(getContext())
                .load(themeInfo.getImgUrl())
                .asBitmap()
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .skipMemoryCache(true)
                .into(iconView);
    }

    /**
     * timeDistance is an absolute timestamp in milliseconds, since it is subtracted from the
     * current time. Example: a time 3 h 20 min ago gives subTime 12,000,000, which passes the hour
     * test, and 12,000,000 / 3,600,000 truncates to 3, giving "3小时前". Each test is strict, so a
     * time exactly one day old yields "24小时前".
     */
    public String formatTime(long timeDistance) {
        long nowTime = System.currentTimeMillis();
        long subTime = nowTime - timeDistance;
        //相差时间大于一天
        if (subTime > ONE_DAY_MS) {
            return DateTimeUtils.formatDate(timeDistance, "MM月dd日");
        }

        //大于一小时
        if (subTime > ONE_HOUR_MS) {
            return subTime / ONE_HOUR_MS + "小时前";
        }

        //大于一分钟
        if (subTime > ONE_MINUTE_MS) {
            return subTime / ONE_MINUTE_MS + "分钟前";
        }

        //一分钟以内
        if (subTime > 0) {
            return "刚刚";
        }
        // Reached when subTime is zero or negative, that is, an update time at or after now; it
        // gets the same month-day date as times more than a day old.
        return DateTimeUtils.formatDate(timeDistance, "MM月dd日");
    }
}
