/*
 * Holds the six font mode keys and their scale factors, plus lookups between mode, scale, slider
 * position and display name. Only STANDARD, BIG and HUGE have slider positions and display names;
 * the other modes map only to and from scales.
 */
package com.iflytek.readassistant.dependency.fontchange;

public class FontModeConstant {
	public final static String CUSTOM_FONT_MODE = "com.iflytek.readassistant.CUSTOM_FONT_MODE";
	//更小
	public static final String FONT_SMALLER = "font_smaler";
	//小
	public static final String FONT_SMALL = "font_small";
	//标准
	public final static String FONT_STANDARD = "font_standard";
	//比较大
	public static final String FONT_BIG = "font_big";
	//更大
	public static final String FONT_BIGGER = "font_bigger";
	//特大
	public static final String FONT_HUGE = "font_huge";

	//更小缩放比例
	public static final float SCALE_SMALLER = 0.6f;
	//小缩放比例
	public static final float SCALE_SMALL = 0.8f;
	//标准缩放比例
	public static final float SCALE_STANDARD = 1.0f;
	//较大缩放比例
	public static final float SCALE_BIG = 1.3125f;
	//更大 缩放比例
	public static final float SCALE_BIGGER = 1.4f;
	//特大缩放比例
	public static final float SCALE_HUGE = 1.5625f;

	/**
	 * 获得缩放比例
	 */
	public static float getScale(String mode) {
		// Uses constant.equals(mode), so a null mode matches nothing and returns SCALE_STANDARD.
		if (FONT_SMALLER.equals(mode)) {
			return SCALE_SMALLER;
		} else if (FONT_SMALL.equals(mode)) {
			return SCALE_SMALL;
		} else if (FONT_STANDARD.equals(mode)) {
			return SCALE_STANDARD;
		} else if (FONT_BIG.equals(mode)) {
			return SCALE_BIG;
		} else if (FONT_BIGGER.equals(mode)) {
			return SCALE_BIGGER;
		}  else if (FONT_HUGE.equals(mode)) {
			return SCALE_HUGE;
		}

		// Any unknown key gives 1.0, so the font is shown at normal size rather than failing.
		return SCALE_STANDARD;
	}

	/**
	 * 获得值
	 */
	public static int getProgress(String mode ) {
		// Positions 0, 1 and 2 match the order of the three-entry mode list in FontModeHelper and
		// the dialog items.
		if (FONT_STANDARD.equals(mode)) {
			return 0;
		} else if (FONT_BIG.equals(mode)) {
			return 1;
		} else if (FONT_HUGE.equals(mode)) {
			return 2;
		}
		// SMALLER, SMALL, BIGGER and unknown modes all give 0, the same as STANDARD; for example
		// getProgress(FONT_SMALL) returns 0.
		return 0;
	}

	/**
	 * 获得字号显示名称
	 */
	public static String getFontMode(String mode) {
		// Labels follow the three slider positions; any other mode gets the STANDARD label.
		if (FontModeConstant.FONT_STANDARD.equals(mode)) {
			return "小字号";
		} else if (FontModeConstant.FONT_BIG.equals(mode)) {
			return "中字号";
		} else if (FontModeConstant.FONT_HUGE.equals(mode)) {
			return "大字号";
		}

		//default
		return "小字号";
	}
	
	/**
	 * 通过缩放获得mode
	 * 
	 * @param scale 缩放比例
	 * @return mode
	 */
	public static String getMode(float scale) {
		// Uses exact float equality, so only the exact constant values match; for example a scale
		// of 1.3125f gives FONT_BIG, but 1.31f gives FONT_STANDARD.
		if (SCALE_SMALLER == scale) {
			return FONT_SMALLER;
		}else if (SCALE_SMALL == scale) {
			return FONT_SMALL;
		} else if (SCALE_STANDARD == scale) {
			return FONT_STANDARD;
		} else if (SCALE_BIG == scale) {
			return FONT_BIG;
		} else if (SCALE_BIGGER == scale) {
			return FONT_BIGGER;
		} else if (SCALE_HUGE == scale) {
			return FONT_HUGE;
		}

		//default
		return FONT_STANDARD;
	}

	/**
	 * 返回 mode
	 */
	public static String getModeByValue(int progress) {
		// Reverses getProgress for 0 to 2; negative or larger values give FONT_STANDARD.
		if ( progress == 0) {
			return FONT_STANDARD;
		} else if (progress == 1) {
			return FONT_BIG;
		} else if (progress == 2) {
			return FONT_HUGE;
		}

		//default
		return FONT_STANDARD;
	}
}
