/*
 * Maps a layout orientation to its string code and back. Only "2" gives horizontal; every other
 * value, including empty, gives vertical.
 */
package com.iflytek.readassistant.route.common.entities.model;

import com.iflytek.ys.core.util.StringUtils2;

public enum Orientation {
	vertical(OrientationCodes.VERTICAL_CODE), horizontal(OrientationCodes.HORIZONTAL_CODE);

	private final String code;

	private Orientation(String code) {
		this.code = code;
	}

	/**
	 * For example "2" gives horizontal, while "1", "3" or an empty code gives vertical.
	 */
	public static Orientation fromCode(String code) {
		if (StringUtils2.isEmpty((CharSequence) code)) {
			return vertical;
		} else if (OrientationCodes.HORIZONTAL_CODE.equals(code)) {
			return horizontal;
		}

		return vertical;
	}

	public String getCode() {
		return code;
	}

	private static class OrientationCodes {
		private static final String VERTICAL_CODE = "1";
		private static final String HORIZONTAL_CODE = "2";
	}
}
