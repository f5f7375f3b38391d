/*
 * Maps a card layout code, "1" or "2", to vertical or horizontal, and getValue returns the code
 * again.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 卡片模板
 */
public enum CardsTemplate {
	vertical(Constants.TEMPLATE_VERTICAL), horizontal(Constants.TEMPLATE_HORIZONTAL);

	private final String mValue;

	private CardsTemplate(String value) {
		this.mValue = value;
	}

	public static CardsTemplate parseFromValue(String value) {
		// Empty input and any code other than "2" fall back to vertical, so an unknown code never
		// causes a failure.
		if (StringUtils.isEmpty(value)) {
			// 默认值为"1"
			return vertical;
		}
		if (Constants.TEMPLATE_HORIZONTAL.equals(value)) {
			return horizontal;
		} else {
			// 除"2"外，皆看作"1"处理
			return vertical;
		}
	}

	public String getValue() {
		return mValue;
	}

	private static class Constants {
		private static final String TEMPLATE_VERTICAL = "1";

		private static final String TEMPLATE_HORIZONTAL = "2";
	}
}
