/*
 * A list-item view that shows the total duration of one day-listen entry as a number followed by a
 * unit. Taps go to a DayListenViewClickListener built with this view, and info and callback are
 * package-private so other classes in the package can reach them.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.column.data.DayListenInfo;

public class DayListenView extends LinearLayout {
    DayListenInfo info;
    DayListenCallback callback;

    private TextView durationView;
    private TextView unitView;

    public DayListenView(Context context) {
        this(context, null);
    }

    public DayListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_day_listen, this);
        durationView = (TextView) findViewById(R.id.day_listen_duration);
        unitView = (TextView) findViewById(R.id.day_listen_duration_unit);

        setOnClickListener(new DayListenViewClickListener(this));
    }

    public final void setInfo(DayListenInfo dayListenInfo) {
        // A null entry is ignored, so the previous info and text stay on screen.
        if (dayListenInfo != null) {
            info = dayListenInfo;
            durationView.setText(new StringBuilder().append(getDuration(dayListenInfo)).toString());
            // The 7200-second threshold matches the 120-minute switch in getDuration: 7200 s gives
            // 2 with "小时", and 7199 s gives 119 with "分钟".
            unitView.setText(dayListenInfo.getDuration() >= 2 * 60 * 60 ? "小时" : "分钟");
        }
    }

    public final void setCallback(DayListenCallback callback) {
        this.callback = callback;
    }

    // 不足120分钟按分钟计，否则按小时计
    private int getDuration(DayListenInfo dayListenInfo) {
        // Treats the duration as seconds and converts it to whole minutes; 120 minutes or more
        // becomes whole hours, truncated. For example, 9000 s is 150 min, shown as 2; 30 s is 0
        // min, raised to 1; a non-positive value shows 0.
        long duration = dayListenInfo.getDuration();
        int temp = 0;
        if (duration <= 0) {
            temp = 0;
        } else {
            // The long quotient goes through a String into Integer.parseInt, which throws
            // NumberFormatException if it exceeds the int range.
            temp = Integer.parseInt(String.valueOf(duration / 60));
            if (temp >= 120) {
                temp = Integer.parseInt(String.valueOf(temp / 60));
            } else if (temp <= 0) {
                temp = 1;
            }
        }

        return temp;
    }

}
