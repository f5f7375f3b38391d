/*
 * Stores whether the document list is shown in reverse order; reads give false until a value has
 * been set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 是否倒序help类
 *
 */
public class DocumentSortHelper {

	public static boolean isNeedReverse() {
		return IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_DOCUMENT_SORT", false);
	}

	public static void setNeedReverse(boolean isReverse) {
		IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_DOCUMENT_SORT", isReverse);
	}

}
