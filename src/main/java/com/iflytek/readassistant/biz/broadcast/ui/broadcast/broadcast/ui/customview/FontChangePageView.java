/*
 * Font-size page that inflates a seek bar and three labels and marks one label as selected.
 * Seek-bar changes and touches on the bar's parent go to helper listeners built with this view.
 * Callers set the starting position with setFontProgress and register an OnFontSizeChangeListener
 * to hear about changes.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体页面
 *
 */
public class FontChangePageView extends FrameLayout {
    public static final String TAG = "FontChangePageView";

    /**
     * Package-private, so classes in this package can reach the bar and the listener.
     */
    SeekBar seekBar;
    private List<TextView> fontLabels;
    OnFontSizeChangeListener listener;

    public FontChangePageView(Context context) {
        super(context);
        init(context);
    }

    public FontChangePageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_font_change_body, this);

        seekBar = (SeekBar) findViewById(R.id.seek_bar_font);

        // The index order is standard, big, huge, and setSelectedFont relies on it.
        fontLabels = new ArrayList<>();
        fontLabels.add((TextView) findViewById(R.id.tv_font_standard));
        fontLabels.add((TextView) findViewById(R.id.tv_font_big));
        fontLabels.add((TextView) findViewById(R.id.tv_font_huge));

        ViewGroup barParent = (ViewGroup) seekBar.getParent();
        barParent.setOnTouchListener(new FontPageTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new FontSeekBarListener(this));
    }

    /**
     * Progress is set immediately, and the runnable is posted to the bar's queue, so it runs on a
     * later UI-thread pass rather than inside this call.
     */
    public void setFontProgress(int progress){
        seekBar.setProgress(progress);
        seekBar.post(new FontChangeRunnable(this,progress));
    }

    /**
     * For index 0 to 2 exactly one label is selected; any other index clears all three.
     */
    public void setSelectedFont(int index) {
        for (int i = 0; i < fontLabels.size(); i++) {
             if(i == index){
                 fontLabels.get(i).setSelected(true);
             } else {
                 fontLabels.get(i).setSelected(false);
             }
        }
    }

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFontSizeChangeListener {
        void onFontSizeChanged(int selectedPos);
    }
}
