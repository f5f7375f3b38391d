/*
 * Row view for one day-listen entry, showing its duration as a number plus a unit text. setData
 * keeps the entry and formats its duration in seconds. A click on the row goes to a
 * DayListenRetryClickListener built with this view.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.model.DayListenInfo;

public class DayListenView extends LinearLayout {

    private TextView titleText;

    private TextView unitText;

    OnItemClickListener listener;

    //此项数据
    DayListenInfo item;

    public DayListenView(Context context) {
        this(context, null);
    }

    public DayListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen, this);
        titleText = findViewById(R.id.day_listen_time_text);
        unitText = findViewById(R.id.day_listen_unit_text);
        setOnClickListener(new DayListenRetryClickListener(this));
    }

    public void setData(DayListenInfo info) {
        // A null entry leaves the previous data and text as they were.
        if (info == null) {
            return;
        }
        item = info;

        titleText.setText("" + formatMinutes(info.getDuration()));
        // 7200 seconds is exactly where formatMinutes switches to hours, so number and unit agree:
        // 7199 gives 119 minutes, and 7200 gives 2 hours.
        if (info.getDuration() >= 7200) {
            unitText.setText("小时");
        } else {
            unitText.setText("分钟");
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 返回时长（不足两小时按分钟，否则按小时）
     *
     * @param seconds 秒数
     * @return 分钟或小时
     */
    private int formatMinutes(long seconds) {
        // Zero or negative input returns 0. Otherwise whole minutes are taken, 120 or more become
        // whole hours, and anything under 1 rounds up to 1: 30 gives 1, 5400 gives 90, 9000 gives
        // 2. parseInt throws NumberFormatException if the minute count exceeds the int range.
        if (seconds <= 0) {
            //出错
            return 0;
        }
        int min = Integer.parseInt(String.valueOf(seconds / 60));
        if (min >= 120) {
            min = Integer.parseInt(String.valueOf(min / 60));
        } else if (min < 1) {
            min = 1;
        }
        return min;
    }

    public interface OnItemClickListener {
        void onItemClick(DayListenInfo listener);
    }
}
