/*
 * Builds the default document set with a fixed id, order 0, an empty server id, a drawable
 * resource image URI (the later setImageUrl call wins) and the current time as update time.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

public class DefaultDocumentSetCreator {

	public static DocumentSet createDefaultSet() {
		DocumentSet defaultSet = new DocumentSet();
		defaultSet.setId("1620F99D1181B863141EAC3B13FFC464");
		defaultSet.setOrder(0L);
		defaultSet.setServerId("");
		defaultSet.setImageUrl("");
		defaultSet.setName("默认听单");
		defaultSet.setImageUrl("android.resource://com.iflytek.readassistant/drawable/ra_view_fg_default_document_set");
		defaultSet.setUpdateTime(System.currentTimeMillis());
		return defaultSet;
	}
}
