/*
 * Keeps the current body font mode in a process-wide singleton and applies it by passing its scale
 * from FontModeConstant to FontManager.changeFontSize. The two switch methods set mFontMode and
 * raise mIsSwitching, then refreshFontMode starts the change. MyFontChangeListener clears
 * mIsSwitching when loading ends, saves the mode on success, and reports the outcome to the
 * caller's listener on the UI handler. The in-memory mode starts from the value FontConfigHelper
 * last saved.
 */
package com.iflytek.readassistant.dependency.fontchange;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.fontchange.FontManager;
import com.iflytek.ys.common.fontchange.IFontChangeListener;
import com.iflytek.ys.core.thread.TaskRunner;

public final class FontModeHelper {
	
	private static final String TAG = "FontModeHelper";
	
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
	 */
	private static volatile FontModeHelper mInstance;

	private volatile String mFontMode = FontModeConstant.FONT_STANDARD;

	/**
	 * 可使用字号列表
	 */
	private volatile String[] mFontModes = new String[]{FontModeConstant.FONT_STANDARD, FontModeConstant.FONT_BIG,FontModeConstant.FONT_HUGE};

	/**
	 * Set before a change starts and cleared only by the load callbacks, so it stays true until
	 * FontManager reports back.
	 */
	private volatile boolean mIsSwitching = false;

	private FontModeHelper() {
		mFontMode = FontConfigHelper.getFontMode();
	}

	public static FontModeHelper getInstance() {
		if (null == mInstance) {
			synchronized (FontModeHelper.class) {
				if (null == mInstance) {
					mInstance = new FontModeHelper();
				}
			}
		}

		return mInstance;
	}

    /**
     * 切换字号模式.
     */
	public void switchFontMode(String fontMode, String logId, boolean isColor, OnFontChangeListener listener) {
		// mFontMode changes at once; the saved setting changes only when the load succeeds.
		mIsSwitching = true;
		mFontMode = fontMode;
		refreshFontMode(listener);
	}

	/**
	 * 自动切换字号模式
	 */
	public void auotSwitchFontMode(){
		mIsSwitching = true;
		// Worked example: HUGE gives position 2, and (2 + 1) % 3 = 0 selects STANDARD, so the
		// cycle goes STANDARD, BIG, HUGE, STANDARD. A mode outside the list, such as SMALL, counts
		// as position 0 and moves to BIG.
		int value = FontModeConstant.getProgress(FontModeHelper.getInstance().getFontMode());
		mFontMode = mFontModes[(value + 1) % mFontModes.length]; //循环切换到下一档字号
		FontModeHelper.getInstance().refreshFontMode(null);
		EventBusManager.getEventBus(EventBusType.SETTING).post(new EventFontSizeSet());

		// The statistic records the position of the mode before the switch, not after it.
		DataStatisticsHelper.recordOpEvent("FT06045", EventExtraBuilder.newBuilder()
				.setExtra("d_font", String.valueOf(value)));
	}

	/**
	 * 刷新字号模式
	 */
	public void refreshFontMode(OnFontChangeListener listener) {		
		// Each call makes a new callback that wraps the given listener, which may be null.
		FontManager.getInstance().changeFontSize(FontModeConstant.getScale(mFontMode),
				new MyFontChangeListener(listener));
	}

	/**
	 * 是否是默认字号模式
	 */
	public boolean isDefaultMode() {
		return FontModeConstant.FONT_STANDARD.equals(mFontMode);
	}

	/**
	 * 是否正在切换
	 */
	public boolean isSwitching() {
		return mIsSwitching;
	}

	public float getFontScale() {
		return FontModeConstant.getScale(mFontMode);
	}

	public String getFontMode() {
		return mFontMode;
	}

	public interface OnFontChangeListener {		
		void onSuccess();
		
		void onError();
	}

	/**
	 * Non-static so its callbacks can reset the outer mIsSwitching.
	 */
	class MyFontChangeListener implements IFontChangeListener {
		final OnFontChangeListener mListener;

		MyFontChangeListener(OnFontChangeListener listener) {
			mListener = listener;
		}
		
		@Override
		public void onLoadSuccess(final float scale) {
			mIsSwitching = false;
			// The mode to save comes from the scale FontManager reports, mapped back through
			// getMode, not from mFontMode.
			String mode = FontModeConstant.getMode(scale);
			FontConfigHelper.saveFontMode(mode);
			// Posted to the UI handler so listeners can touch views.
			TaskRunner.getUIHandler().post(new Runnable() {
				@Override
				public void run() {
					if (mListener != null) {
						mListener.onSuccess();
					}					
				}
			});
		}

		@Override
		public void onLoadStart(float scale) {

		}

		@Override
		public void onLoadFail(float scale) {
			// On failure nothing is saved, and mFontMode keeps the requested value.
			mIsSwitching = false;
			TaskRunner.getUIHandler().post(new Runnable() {
				@Override
				public void run() {
					if (mListener != null) {
						mListener.onError();
					}	
				}
			});
		}
	}
}
