/*
 * Wraps a SeekBar and a text bubble that shows the current progress and follows the thumb
 * horizontally. Touches on the seek bar's parent are forwarded to the bar. Each progress change
 * moves the bubble through updateBubble, and the OnSpeedChangeListener hears the value only when a
 * drag ends. setProgress sets the value in code and also posts a bubble update.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 播放速度调节View
 */
public class SpeedChangeView extends FrameLayout {
	public static final String TAG = "SpeechChangePageView";

	SeekBar seekBar;
	private TextView speedBubble;

	/**
	 * Cached window position of the seek bar; read again while it is null or its x is not
	 * positive.
	 */
	private int[] windowLocation;

	OnSpeedChangeListener listener;

	public SpeedChangeView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
		seekBar = (SeekBar) findViewById(R.id.view_seek_bar);
		speedBubble = (TextView) findViewById(R.id.speed_bubble);
		ViewGroup seekBarParent = (ViewGroup) seekBar.getParent();
		seekBarParent.setOnTouchListener(new SeekBarTouchForwarder(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
	}

	public void setProgress(int progress) {
		seekBar.setProgress(progress);
		// setProgress with an unchanged value fires no change callback, so the posted task still
		// places the bubble, and it runs after the current call returns.
		seekBar.post(new BubbleUpdateTask(this));
	}

	/**
	 * Centers the bubble over the thumb. left = windowX - bubbleWidth/2 + paddingLeft, and the
	 * thumb offset is (barWidth - 2*paddingLeft) * progress/max. For example, windowX 20, bubble
	 * 40, padding 10, width 220, progress 50, max 100 give left 10, offset 100 and x 110.
	 */
	final void updateBubble() {
		int paddingStart = seekBar.getPaddingLeft();

		int bubbleWidth = speedBubble.getWidth();

		// An x of zero or less is treated as not yet laid out and is measured again; once it is
		// positive the cached value is reused.
		if (windowLocation == null || windowLocation[0] <= 0) {
			windowLocation = new int[2];
			seekBar.getLocationInWindow(windowLocation);
		}
		int left = windowLocation[0] - bubbleWidth / 2 + paddingStart;
		int thumbSize = (int)((seekBar.getWidth() - 2 * paddingStart)
				* (seekBar.getProgress() * 1.0f / seekBar.getMax()));
		int translationX = left + thumbSize;
		speedBubble.setX(translationX);
		speedBubble.setText(seekBar.getProgress() + "");
	}

	public void setOnSpeedChangeListener (OnSpeedChangeListener listener) {
		this.listener = listener;
	}


	public interface OnSpeedChangeListener {
		void onSpeedChanged (int speed);
	}
}
