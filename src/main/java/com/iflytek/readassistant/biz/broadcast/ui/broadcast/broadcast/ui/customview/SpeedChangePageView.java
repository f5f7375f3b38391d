/*
 * Shows a speed SeekBar with a bubble that follows the thumb and displays the raw progress value.
 * The bubble moves on every progress change, while the listener learns the speed only when a drag
 * ends, and setCurrentSpeed moves the bar without notifying it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 变速广播控件
 */
public class SpeedChangePageView extends FrameLayout {

    public static final String TAG = "SpeechChangePageView";
    OnSpeedChangeListener mOnSpeedChangeListener;
    /**
     * 播放速度SeekBar
     */
    SeekBar mSpeedSeekBar;
    private TextView mSpeedBubble;
    private int[] mSeekBarLocation;

    public SpeedChangePageView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
        mSpeedSeekBar = (SeekBar) findViewById(R.id.view_seek_bar);
        mSpeedBubble = (TextView) findViewById(R.id.speed_bubble);

        // 将父容器的触摸事件转交给SeekBar，扩大SeekBar的触摸区域
        ViewGroup parent = (ViewGroup) mSpeedSeekBar.getParent();
        parent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSpeedSeekBar.dispatchTouchEvent(event);
                // Returning true consumes the down event, so the parent keeps receiving the move
                // and up events of the gesture and forwards each to the bar.
                return true;
            }
        });

        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports only the final position of a drag; programmatic setProgress never
                // reaches this callback.
                if (mOnSpeedChangeListener != null) {
                    mOnSpeedChangeListener.onSpeedChange(seekBar.getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateBubblePos();
            }
        });
    }

    /**
     * 设置当前的播放速度
     *
     * @param speed 当前播放速度
     */
    public void setCurrentSpeed(int speed) {
        mSpeedSeekBar.setProgress(speed);
        // Posted so the bubble is placed after layout, when widths and the window location are
        // known.
        mSpeedSeekBar.post(new Runnable() {
            @Override
            public void run() {
                updateBubblePos();
            }
        });
    }

    final void updateBubblePos() {
        int bubbleW = mSpeedBubble.getWidth();
        int paddingLeft = mSpeedSeekBar.getPaddingLeft();
        // The cached window location is retried while its x is 0 or less, as before the bar is
        // laid out.
        if (mSeekBarLocation == null || mSeekBarLocation[0] <= 0) {
            mSeekBarLocation = new int[2];
            mSpeedSeekBar.getLocationInWindow(mSeekBarLocation);
        }

        // Example: bar at window x 100, padding 20, bubble 40 wide, bar 440 wide, max 10, progress
        // 5: bubbleX 100, thumbPos 0.5, offset 200, so x becomes 300.
        int bubbleX = mSeekBarLocation[0] - bubbleW / 2 + paddingLeft;
        float thumbPos = mSpeedSeekBar.getProgress() * 1.0f / mSpeedSeekBar.getMax();
        int offset = (int) ((mSpeedSeekBar.getWidth() - 2 * paddingLeft) * thumbPos);
        mSpeedBubble.setX(bubbleX + offset);
        mSpeedBubble.setText("" + mSpeedSeekBar.getProgress());
    }

    // -------------------------------- interface ----------------------------------

    /**
     * 设置播放速度改变的回调监听
     */
    public void setOnSpeedChangeListener(OnSpeedChangeListener l) {
        mOnSpeedChangeListener = l;
    }

    /**
     * 当前播放速度改变( 手指手动改变 )的回调类
     */
    public interface OnSpeedChangeListener {
        void onSpeedChange(int speed);
    }
}
