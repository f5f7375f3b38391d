/*
 * Supplies the synchronous helper that AbstractAsyncDbHelper works through. It uses the helper
 * passed in, or, when that is null, one from SyncDbHelperFactory.createEmptyHelper built with the
 * given context.
 */
package com.iflytek.readassistant.biz.data.impl;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;

public class DefaultAsyncDbHelper<PARAM, DATA, DBDATA> extends AbstractAsyncDbHelper<PARAM, DATA, DBDATA> {

	protected AbstractSyncDbHelper<PARAM, DATA, DBDATA> mSyncDbHelper;

	public DefaultAsyncDbHelper(Context context, AbstractSyncDbHelper<PARAM, DATA, DBDATA> syncDbHelper) {
		mSyncDbHelper = syncDbHelper == null ?
				SyncDbHelperFactory.createEmptyHelper(context)
				: syncDbHelper;
	}

	@Override
	public AbstractSyncDbHelper<PARAM, DATA, DBDATA> getSyncDbHelper() {
		return mSyncDbHelper;
	}
}
